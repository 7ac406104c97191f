/*
 * Summarises attendance for one selected month. The month in ymFlow drives flatMapLatest, which
 * switches to that month's day-range attendance query and millisecond-range overtime query. The
 * two are combined into counts and hours and exposed as a StateFlow. prevMonth and nextMonth only
 * replace the month, so the previous month's queries are cancelled and the new ones start.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.AttendanceStatus
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

class WorkHoursViewModel(application: Application) : AndroidViewModel(application) {

    private val db = (application as KaoshgewApp).database

    private val ymFlow = MutableStateFlow(YearMonth.now())

    val yearMonth: StateFlow<YearMonth> = ymFlow.asStateFlow()

    val uiState: StateFlow<WorkHoursUi> = ymFlow.flatMapLatest { ym ->
        val startDay = ym.atDay(1).toEpochDay()
        val endDay = ym.atEndOfMonth().toEpochDay()
        // Overtime is keyed by milliseconds rather than epoch days, so it gets its own bounds in
        // the system time zone.
        val (startMs, endMs) = monthMillisRange(ym)
        combine(
            db.attendanceDayDao().range(startDay, endDay),
            db.overtimeDao().totalHoursBetweenFlow(startMs, endMs),
        ) { days, ot ->
            var effectiveHours = 0f
            var overtimeDays = 0
            var normalDays = 0
            var leaveDays = 0
            var absentDays = 0
            for (d in days) {
                // The when covers every status without an else branch, so a new status needs its
                // own branch here.
                when (d.status) {
                    AttendanceStatus.NORMAL -> {
                        normalDays++
                        effectiveHours += 8f
                    }
                    AttendanceStatus.LEAVE -> leaveDays++
                    AttendanceStatus.ABSENT -> absentDays++
                    AttendanceStatus.OVERTIME_DAY -> {
                        overtimeDays++
                        effectiveHours += 10f
                    }
                }
            }
            WorkHoursUi(
                effectiveHours = effectiveHours,
                overtimeHours = ot,
                normal = normalDays,
                leave = leaveDays,
                absent = absentDays,
                otDay = overtimeDays,
            )
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        WorkHoursUi(),
    )

    /**
     * YearMonth carries the year, so January minus one month gives December of the previous year.
     */
    fun prevMonth() {
        ymFlow.value = ymFlow.value.minusMonths(1)
    }

    fun nextMonth() {
        ymFlow.value = ymFlow.value.plusMonths(1)
    }

    private fun monthMillisRange(ym: YearMonth): Pair<Long, Long> {
        val zone = ZoneId.systemDefault()
        val start = ym.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        // The end bound is the first instant of the following month, the same instant the next
        // month's range starts at.
        val end = ym.plusMonths(1).atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        return start to end
    }
}
