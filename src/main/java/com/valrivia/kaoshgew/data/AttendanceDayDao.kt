/*
 * Stores one attendance row per epoch day, which is the primary key.
 */
package com.valrivia.kaoshgew.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 考勤日历 DAO
 */
@Dao
interface AttendanceDayDao {

    /**
     * Both bounds are inclusive, e.g. 100 to 106 returns up to seven days.
     */
    @Query("SELECT * FROM attendance_days WHERE date_epoch_day BETWEEN :startEpoch AND :endEpoch ORDER BY date_epoch_day")
    fun range(startEpoch: Long, endEpoch: Long): Flow<List<AttendanceDayEntity>>

    /**
     * An existing row for the same day is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: AttendanceDayEntity)

    @Query("DELETE FROM attendance_days WHERE date_epoch_day = :epochDay")
    suspend fun deleteDay(epochDay: Long)
}
