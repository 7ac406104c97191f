/*
 * Reads and saves the single project deadline row.
 */
package com.valrivia.kaoshgew.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ProjectDao {

    /**
     * Emits null until a row with id 1 exists.
     */
    @Query("SELECT * FROM project_deadline WHERE id = 1 LIMIT 1")
    fun deadline(): Flow<ProjectDeadlineEntity?>

    /**
     * Replaces the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ProjectDeadlineEntity)
}
