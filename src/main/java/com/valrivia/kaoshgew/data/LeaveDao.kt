/*
 * Lists, inserts, updates and deletes leave records, with the list ordered by start time, newest
 * first.
 */
package com.valrivia.kaoshgew.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LeaveDao {

    @Query("SELECT * FROM leave_records ORDER BY start_millis DESC")
    fun all(): Flow<List<LeaveRecordEntity>>

    @Insert
    suspend fun insert(entity: LeaveRecordEntity): Long

    /**
     * Rewrites every column except id, and a missing id changes no row.
     */
    @Query("UPDATE leave_records SET start_millis = :start, end_millis = :end, type = :type, note = :note WHERE id = :id")
    suspend fun update(id: Long, start: Long, end: Long, type: String, note: String)

    @Query("DELETE FROM leave_records WHERE id = :id")
    suspend fun delete(id: Long)
}
