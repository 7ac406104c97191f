package com.valrivia.kaoshgew.ui.main

/**
 * Every field defaults to zero or false, so an empty snapshot reads as no records and no project
 * deadline.
 */
data class HubSnapshot(
    val expenseCount: Int = 0,
    val overtimeEntries: Int = 0,
    val overtimeTotalHours: Float = 0f,
    val pendingReminders: Int = 0,
    val leaveCount: Int = 0,
    val attendanceDaysThisMonth: Int = 0,
    val hasProjectDeadline: Boolean = false,
    /** End of the project deadline in epoch millis; 0 when none is set. */
    val projectEndMillis: Long = 0L,
)
