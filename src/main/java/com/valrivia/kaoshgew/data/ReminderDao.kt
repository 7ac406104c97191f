/*
 * Lists reminders by due time, soonest first, and supports marking them done and clearing
 * completed ones.
 */
package com.valrivia.kaoshgew.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {

    @Query("SELECT * FROM reminders ORDER BY due_millis ASC")
    fun all(): Flow<List<ReminderEntity>>

    @Insert
    suspend fun insert(entity: ReminderEntity): Long

    @Query("UPDATE reminders SET done = :done WHERE id = :id")
    suspend fun setDone(id: Long, done: Boolean)

    @Query("DELETE FROM reminders WHERE id = :id")
    suspend fun delete(id: Long)

    /**
     * Room stores Boolean as an integer, so done = 1 matches completed reminders.
     */
    @Query("DELETE FROM reminders WHERE done = 1")
    suspend fun deleteDone()
}
