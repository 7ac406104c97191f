/*
 * One reminder with a title, a due time in milliseconds and a done flag that starts false.
 */
package com.valrivia.kaoshgew.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reminders")
data class ReminderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    @ColumnInfo(name = "due_millis") val dueMillis: Long,
    val done: Boolean = false
)
