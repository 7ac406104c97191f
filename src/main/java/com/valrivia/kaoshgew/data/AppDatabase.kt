/*
 * Declares the Room database with six tables, one per listed entity, and exposes one DAO per
 * table; callers get a DAO here, and every read and write goes through it.
 */
package com.valrivia.kaoshgew.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room 数据库。
 */
@Database(
    entities = [
        AttendanceDayEntity::class,
        LeaveRecordEntity::class,
        OvertimeRecordEntity::class,
        ExpenseEntity::class,
        ProjectDeadlineEntity::class,
        ReminderEntity::class
    ],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun attendanceDayDao(): AttendanceDayDao

    abstract fun leaveDao(): LeaveDao

    abstract fun overtimeDao(): OvertimeDao

    abstract fun expenseDao(): ExpenseDao

    abstract fun projectDao(): ProjectDao

    abstract fun reminderDao(): ReminderDao
}
