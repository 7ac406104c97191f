/*
 * One overtime entry: a date in milliseconds, the hours worked as a Float, and a note.
 */
package com.valrivia.kaoshgew.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "overtime_records")
data class OvertimeRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "date_millis") val dateMillis: Long,
    val hours: Float,
    val note: String = ""
)
