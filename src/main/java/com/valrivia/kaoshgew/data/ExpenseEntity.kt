/*
 * One expense row: a timestamp in milliseconds, an amount, a category and an optional note.
 */
package com.valrivia.kaoshgew.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leave id at 0 so that insert generates it.
 */
@Entity(tableName = "expenses")
data class ExpenseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "date_millis") val dateMillis: Long,
    val amount: Double,
    val category: String,
    val note: String = ""
)
