/*
 * Manages overtime hour entries and exposes running hour totals as Flows, both overall and for an
 * inclusive time range.
 */
package com.valrivia.kaoshgew.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface OvertimeDao {

    @Query("SELECT * FROM overtime_records ORDER BY date_millis DESC")
    fun all(): Flow<List<OvertimeRecordEntity>>

    /**
     * COALESCE yields 0 when there are no rows, so the Flow never emits null.
     */
    @Query("SELECT COALESCE(SUM(hours), 0) FROM overtime_records")
    fun totalHoursFlow(): Flow<Float>

    @Query("SELECT COALESCE(SUM(hours), 0) FROM overtime_records WHERE date_millis BETWEEN :startMs AND :endMs")
    fun totalHoursBetweenFlow(startMs: Long, endMs: Long): Flow<Float>

    @Insert
    suspend fun insert(entity: OvertimeRecordEntity): Long

    /**
     * Only hours and note change, and the entry keeps its date.
     */
    @Query("UPDATE overtime_records SET hours = :hours, note = :note WHERE id = :id")
    suspend fun update(id: Long, hours: Float, note: String)

    @Query("DELETE FROM overtime_records WHERE id = :id")
    suspend fun delete(id: Long)
}
