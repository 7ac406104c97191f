/*
 * Loads and edits one calendar month of attendance records for the UI. The current month is held
 * in a mutable flow. Each change to it cancels the previous database query and starts a new one
 * for the new month's days. The results are keyed by epoch day. Writes and deletes are launched in
 * the view model's coroutine scope.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.AttendanceDayDao
import com.valrivia.kaoshgew.data.AttendanceDayEntity
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CalendarViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast requires the app's Application to be KaoshgewApp, or construction throws
     * ClassCastException.
     */
    private val dao: AttendanceDayDao =
        (application as KaoshgewApp).database.attendanceDayDao()

    private val ymFlow = MutableStateFlow(YearMonth.now())

    val yearMonth: StateFlow<YearMonth> = ymFlow.asStateFlow()

    val dayMap: StateFlow<Map<Long, AttendanceDayEntity>> = ymFlow
        .flatMapLatest { ym ->
            val start = ym.atDay(1).toEpochDay()
            val end = ym.atEndOfMonth().toEpochDay()
            // associateBy keeps the last entity when two share a dateEpochDay.
            dao.range(start, end).map { list -> list.associateBy { it.dateEpochDay } }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * YearMonth arithmetic rolls the year, so one month before January gives the previous year's
     * December.
     */
    fun prevMonth() { ymFlow.value = ymFlow.value.minusMonths(1) }
    fun nextMonth() { ymFlow.value = ymFlow.value.plusMonths(1) }

    fun setDay(epochDay: Long, status: String) {
        viewModelScope.launch { dao.upsert(AttendanceDayEntity(epochDay, status)) }
    }

    fun clearDay(epochDay: Long) {
        viewModelScope.launch { dao.deleteDay(epochDay) }
    }
}
