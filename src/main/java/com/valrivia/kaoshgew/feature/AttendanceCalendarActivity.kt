/*
 * Shows one month of attendance as a Monday-first grid, colours each day by its stored status, and
 * lets the user set or clear a day's status or copy a text summary of the month. The activity
 * hosts the Compose content. AttendanceCalendarScreen reads the month and the day map from
 * CalendarViewModel as state and sends month navigation and writes back through the view model. It
 * keeps the tapped day locally; while that is set, StatusDialog is shown, and its save and clear
 * callbacks write the change and then reset the selection. LegendRow and CalendarGrid repeat the
 * same four colour values, so a change to one must be made in both.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valrivia.kaoshgew.data.AttendanceDayEntity
import com.valrivia.kaoshgew.data.AttendanceStatus
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.MonthNavRow
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellHeroCard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * 考勤日历：按月查看并标记每日状态。
 */
class AttendanceCalendarActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绘制到系统栏区域
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // The activity itself is passed in so the screen's back action can close it with
                // finishWithSlide.
                AttendanceCalendarScreen(this)
            }
        }
    }
}

@Composable
private fun AttendanceCalendarScreen(activity: AttendanceCalendarActivity) {
    // With no owner given, viewModel() uses the activity as its store owner, so the month and map
    // survive recomposition and configuration changes.
    val vm: CalendarViewModel = viewModel()
    // dayMap is keyed by epochDay, the same key CalendarGrid reports on click and the dialog looks
    // up.
    val ym by vm.yearMonth.collectAsState()
    val dayMap by vm.dayMap.collectAsState()
    // 当前选中日期（epochDay），非空时显示状态弹窗
    val selected = remember { mutableStateOf<Long?>(null) }
    val message = rememberInlineMessageHostState()
    // Keyed on the activity so the same lambda instance is reused across recompositions instead of
    // a new one being built each time.
    val closeAttendance = remember(activity) {
        {
            activity.finishWithSlide()
        }
    }

    ScreenShellHeroCard(title = "考勤日历", onBack = closeAttendance) { contentModifier ->
        Column(
            // Scrolls, so every week of the grid can be reached on a short screen.
            modifier = contentModifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InlineMessageHost(state = message, modifier = Modifier.padding(horizontal = 4.dp))
            // Only asks the view model to change month; the new month and its day map then arrive
            // through the collected state.
            MonthNavRow(
                ym,
                { vm.prevMonth() },
                { vm.nextMonth() },
                Modifier.padding(horizontal = 4.dp)
            )

            Spacer(Modifier.height(12.dp))

            // 图例说明
            ToolSectionCard(title = "图例") {
                // These label texts must match LegendRow's when branches character for character,
                // or the swatch falls back to transparent.
                LegendRow("标色块", "正常")
                LegendRow("标色块", "请假（不影响工资）")
                LegendRow("标色块", "加班日（需写加班金额）")
                LegendRow("标色块", "缺勤（扣工资）")
            }

            // 本月摘要
            run {
                // Every entry in dayMap counts as a marked day, including any status outside the
                // four counted below.
                val days = dayMap.values
                val normal = days.count { it.status == AttendanceStatus.NORMAL }
                val leave = days.count { it.status == AttendanceStatus.LEAVE }
                val absent = days.count { it.status == AttendanceStatus.ABSENT }
                val overtime = days.count { it.status == AttendanceStatus.OVERTIME_DAY }
                // For example, a 31-day month with 20 stored entries reports 11 unmarked days.
                val unmarked = ym.lengthOfMonth() - days.size
                // Rebuilt on every recomposition, so the copied text always reflects the current
                // map and month.
                val summary = buildString {
                    append("【${ym.year}年${ym.monthValue}月 考勤摘要】\n")
                    append("正常：${normal} 天\n")
                    append("请假：${leave} 天\n")
                    append("缺勤：${absent} 天\n")
                    append("加班日：${overtime} 天\n")
                    append("未标记：${unmarked} 天\n")
                }
                CopyTextButton(
                    textToCopy = summary,
                    label = "复制本月摘要",
                    onCopied = { message.show("已复制本月考勤摘要", InlineMessageTone.Success) }
                )
            }

            // 星期标题行
            WeekdayRow()
            Spacer(Modifier.height(8.dp))
            // 月历网格
            CalendarGrid(
                yearMonth = ym,
                dayMap = dayMap,
                onDayClick = { epoch -> selected.value = epoch }
            )
        }
    }

    // 设置/清除某天状态的弹窗
    val epoch = selected.value
    // Drawn after the shell so the dialog sits above the screen content; a non-null selection is
    // the only thing that opens it.
    if (epoch != null) {
        val day = LocalDate.ofEpochDay(epoch)
        // A null status means the day has no stored entry, so the dialog opens with nothing
        // preselected.
        val status = dayMap[epoch]?.status
        // Each callback clears the selection last, which closes the dialog; the save message shows
        // the enum constant's name through string interpolation.
        StatusDialog(
            dateLabel = day.format(DateTimeFormatter.ofPattern("yyyy年M月d日")),
            initiallySelected = status,
            onDismiss = { selected.value = null },
            onSave = { st ->
                vm.setDay(epoch, st)
                message.show("已保存当日状态：$st", InlineMessageTone.Success)
                selected.value = null
            },
            onClear = {
                vm.clearDay(epoch)
                message.show("已清除当日标记", InlineMessageTone.Info)
                selected.value = null
            }
        )
    }
}

@Composable
private fun LegendRow(kind: String, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 6.dp)) {
        Box(
            modifier = Modifier
                .size(18.dp),
            contentAlignment = Alignment.Center
        ) {
            // The colour is chosen from the label text, not from an AttendanceStatus, so any
            // unknown kind or label draws an invisible swatch.
            val color = when (kind) {
                "标色块" -> when (label) {
                    "正常" -> Color(0xFFE6F6EA)
                    "请假（不影响工资）" -> Color(0xFFFFF3CD)
                    "加班日（需写加班金额）" -> Color(0xFFE3F2FD)
                    "缺勤（扣工资）" -> Color(0xFFFCE8E8)
                    else -> Color.Transparent
                }
                else -> Color.Transparent
            }
            // A 12dp rounded swatch is centred in the 18dp box, giving the legend the same shape
            // style as the grid cells.
            Box(modifier = Modifier.size(12.dp).clip(RoundedCornerShape(3.dp)).background(color))
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/** 星期标题行，周一在前。 */
@Composable
private fun WeekdayRow() {
    // Each label takes weight 1f, so the seven columns line up with the seven equal-width cells of
    // each grid row.
    Row(Modifier.fillMaxWidth()) {
        listOf("一", "二", "三", "四", "五", "六", "日").forEach {
            Text(
                text = it,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * 月历网格：周一在前，每天按已存状态着色（颜色同图例），点击回传该天的 epochDay。
 */
@Composable
private fun CalendarGrid(
    yearMonth: YearMonth,
    dayMap: Map<Long, AttendanceDayEntity>,
    onDayClick: (Long) -> Unit
) {
    // Blank cells before the 1st: none when the month starts on a Monday, six on a Sunday.
    val lead = yearMonth.atDay(1).dayOfWeek.value - 1
    // Leading nulls pad the first week. For example, a month starting on a Wednesday gives lead 3
    // - 1 = 2 blank cells before day 1.
    val cells = List(lead) { null } + (1..yearMonth.lengthOfMonth()).map { yearMonth.atDay(it) }
    // Only the last chunk can be shorter than seven. For example, a 31-day month starting on a
    // Saturday has 5 + 31 = 36 cells, so it gets six rows and a last row with one day.
    cells.chunked(7).forEach { week ->
        Row(Modifier.fillMaxWidth()) {
            for (i in 0 until 7) {
                // getOrNull turns the missing positions of a short last week into blank cells, so
                // every row still lays out seven equal columns.
                val day = week.getOrNull(i)
                Box(
                    modifier = Modifier.weight(1f).aspectRatio(1f).padding(2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (day != null) {
                        // Converted to epochDay so it matches the dayMap key and the value the
                        // dialog later turns back into a date.
                        val epoch = day.toEpochDay()
                        // The else branch covers unmarked days, where the lookup is null, as well
                        // as any status other than these four.
                        val color = when (dayMap[epoch]?.status) {
                            AttendanceStatus.NORMAL -> Color(0xFFE6F6EA)
                            AttendanceStatus.LEAVE -> Color(0xFFFFF3CD)
                            AttendanceStatus.OVERTIME_DAY -> Color(0xFFE3F2FD)
                            AttendanceStatus.ABSENT -> Color(0xFFFCE8E8)
                            else -> Color.Transparent
                        }
                        // Only real dates get a clickable box; the blank padding cells render
                        // nothing and cannot be tapped.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                                .background(color)
                                .clickable { onDayClick(epoch) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = "${day.dayOfMonth}", style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        }
    }
}
