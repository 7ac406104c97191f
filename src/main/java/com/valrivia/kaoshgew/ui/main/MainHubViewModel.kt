/*
 * Builds one live HubSnapshot from the app database: reminders and the project deadline are merged
 * first, then joined with expenses, overtime, leave and this month's attendance days. Any source
 * emission rebuilds the whole snapshot from the latest values of all six sources. Collection runs
 * while the flow is observed and stops five seconds after the last subscriber leaves.
 */
package com.valrivia.kaoshgew.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.AppDatabase
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class MainHubViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Throws ClassCastException if the Application is not KaoshgewApp.
     */
    private val db: AppDatabase = (application as KaoshgewApp).database

    // Epoch-day bounds of the current month.
    private val monthEpochRange: Pair<Long, Long> = YearMonth.now(ZoneId.systemDefault()).let { month ->
        month.atDay(1).toEpochDay() to month.atEndOfMonth().toEpochDay()
    }
    /**
     * Computed once at construction, so the range stays on the creation month even if the
     * ViewModel outlives it.
     */
    private val startEp = monthEpochRange.first
    private val endEp = monthEpochRange.second

    /**
     * Pre-combined because combine takes at most five flows typed directly; a deadline counts only
     * when present with positive endMillis, else its end is 0.
     */
    private val reminderDeadlinePair: Flow<Pair<Int, Long>> =
        combine(
            db.reminderDao().all(),
            db.projectDao().deadline(),
        ) { reminders, deadline ->
            reminders.count { !it.done } to (deadline?.endMillis?.takeIf { it > 0L } ?: 0L)
        }

    /**
     * Hours are summed as Double and then narrowed to Float, and a zero deadline value sets
     * hasProjectDeadline false. Until the first emission, subscribers see the default
     * HubSnapshot().
     */
    val snapshot: StateFlow<HubSnapshot> = combine(
        reminderDeadlinePair,
        db.expenseDao().all(),
        db.overtimeDao().all(),
        db.leaveDao().all(),
        db.attendanceDayDao().range(startEp, endEp),
    ) { (activeReminders, deadlineMillis), expenses, overtimes, leaves, days ->
        HubSnapshot(
            expenseCount = expenses.size,
            overtimeEntries = overtimes.size,
            overtimeTotalHours = overtimes.sumOf { it.hours.toDouble() }.toFloat(),
            pendingReminders = activeReminders,
            hasProjectDeadline = deadlineMillis > 0L,
            projectEndMillis = deadlineMillis,
            leaveCount = leaves.size,
            attendanceDaysThisMonth = days.size,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        HubSnapshot(),
    )
}
