/*
 * One leave record from start to end in milliseconds, with a type and a note; an id of 0 is
 * generated on insert.
 */
package com.valrivia.kaoshgew.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "leave_records")
data class LeaveRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "start_millis") val startMillis: Long,
    @ColumnInfo(name = "end_millis") val endMillis: Long,
    val type: String,
    val note: String = ""
)
