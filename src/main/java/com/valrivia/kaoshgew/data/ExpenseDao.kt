/*
 * Queries and edits expense rows; list and total queries return Flows, which Room re-emits when
 * the expenses table changes.
 */
package com.valrivia.kaoshgew.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ExpenseDao {

    @Query("SELECT * FROM expenses ORDER BY date_millis DESC")
    fun all(): Flow<List<ExpenseEntity>>

    /**
     * Bounds are inclusive millisecond timestamps, and the newest rows come first.
     */
    @Query("SELECT * FROM expenses WHERE date_millis BETWEEN :startMs AND :endMs ORDER BY date_millis DESC")
    fun between(startMs: Long, endMs: Long): Flow<List<ExpenseEntity>>

    /**
     * COALESCE turns the NULL sum of an empty table into 0.
     */
    @Query("SELECT COALESCE(SUM(amount), 0) FROM expenses")
    fun totalAmountFlow(): Flow<Double>

    @Query("SELECT COALESCE(SUM(amount), 0) FROM expenses WHERE date_millis BETWEEN :startMs AND :endMs")
    fun totalAmountBetweenFlow(startMs: Long, endMs: Long): Flow<Double>

    /**
     * Returns the row id generated for the new entity.
     */
    @Insert
    suspend fun insert(entity: ExpenseEntity): Long

    /**
     * The date is left unchanged, and an id with no row updates nothing.
     */
    @Query("UPDATE expenses SET amount = :amount, category = :category, note = :note WHERE id = :id")
    suspend fun update(id: Long, amount: Double, category: String, note: String)

    @Query("DELETE FROM expenses WHERE id = :id")
    suspend fun delete(id: Long)
}
