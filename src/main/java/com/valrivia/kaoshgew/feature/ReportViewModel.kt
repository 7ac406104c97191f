/*
 * Builds a monthly attendance summary for the report screen. The selected month lives in ymFlow,
 * and each change restarts a query for the day records from the month's first to its last epoch
 * day. Each list that query emits is tallied by status into a ReportUi holding counts and a
 * shareable text. prevMonth and nextMonth are the only writers of the month. The result is shared
 * as a StateFlow that keeps running for 5 seconds after the last subscriber leaves, and it starts
 * from an empty report for the current month with every day unmarked.
 */
package com.valrivia.kaoshgew.feature

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.data.AttendanceStatus
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class ReportViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = (application as KaoshgewApp).database.attendanceDayDao()
    /**
     * Starts at the month current when the view model is created; the UI reads it only through
     * yearMonth.
     */
    private val ymFlow = MutableStateFlow(YearMonth.now())
    val yearMonth = ymFlow.asStateFlow()

    data class ReportUi(
        val yearMonth: YearMonth,
        val monthDays: Int,
        val marked: Int,
        val unmarked: Int,
        val normal: Int,
        val leave: Int,
        val absent: Int,
        val overtimeDay: Int,
        val text: String
    )

    /**
     * transformLatest cancels the collection for the previous month when the month changes, so a
     * late emission from an old month cannot replace the new month's report.
     */
    val ui: StateFlow<ReportUi> =
        ymFlow.transformLatest { ym ->
            val start = ym.atDay(1).toEpochDay()
            // Both bounds are epoch days, so in a 30-day month end is start plus 29.
            val end = ym.atEndOfMonth().toEpochDay()
            emitAll(dao.range(start, end).map { list ->
                val ymTitle = ym.format(DateTimeFormatter.ofPattern("yyyy年MM月"))
                // Counters are rebuilt from zero for every list the query emits, so each report
                // reflects only the latest data.
                var normal = 0; var leave = 0; var absent = 0; var ot = 0
                list.forEach {
                    // The when branches cover the four statuses, and each record adds one to
                    // exactly one counter.
                    when (it.status) {
                        AttendanceStatus.NORMAL -> normal++
                        AttendanceStatus.LEAVE -> leave++
                        AttendanceStatus.ABSENT -> absent++
                        AttendanceStatus.OVERTIME_DAY -> ot++
                    }
                }
                val monthDays = ym.lengthOfMonth()
                // Every record in the list counts as one marked day.
                val marked = list.size
                // The unmarked count is clamped at zero if the list holds more records than the
                // month has days; for example, 22 records in a 30-day month give 8 unmarked days.
                val unmarked = (monthDays - marked).coerceAtLeast(0)
                val text = buildString {
                    appendLine("【$ymTitle 出勤报表】")
                    appendLine("正常出勤：$normal 天")
                    appendLine("请假：$leave 天")
                    appendLine("缺勤：$absent 天")
                    appendLine("标记为加班日：$ot 天")
                    appendLine("未标记天数：$unmarked（可在日历中补录）")
                    appendLine()
                    appendLine("提示：本报表为应用内统计汇总，不代表用人单位最终薪资核算结果。")
                }
                ReportUi(
                    yearMonth = ym,
                    monthDays = monthDays,
                    marked = marked,
                    unmarked = unmarked,
                    normal = normal,
                    leave = leave,
                    absent = absent,
                    overtimeDay = ot,
                    text = text
                )
            })
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ReportUi(
            yearMonth = YearMonth.now(), monthDays = YearMonth.now().lengthOfMonth(),
            marked = 0, unmarked = YearMonth.now().lengthOfMonth(),
            normal = 0, leave = 0, absent = 0, overtimeDay = 0, text = ""
        ))

    /**
     * YearMonth arithmetic rolls over years, so going back from January gives December of the
     * previous year; writing the value triggers a new query in ui.
     */
    fun prevMonth() { ymFlow.value = ymFlow.value.minusMonths(1) }
    fun nextMonth() { ymFlow.value = ymFlow.value.plusMonths(1) }
}
