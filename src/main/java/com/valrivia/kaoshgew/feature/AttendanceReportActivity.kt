/*
 * Shows a Compose screen that reports attendance marks for one month and lets the user share or
 * copy that report. ReportViewModel owns the data. The screen collects its ui state and redraws
 * every card from it, and the month arrows call back into the view model. The same report text in
 * ui.text appears in the body card, is sent by the share button and is copied by the copy button.
 * One inline message state, created once per composition, is shared by the share button and the
 * copy button, and InlineMessageHost displays it.
 */
package com.valrivia.kaoshgew.feature

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.MonthNavRow
import com.valrivia.kaoshgew.ui.common.ToolResultMetricsCard
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellInsetPaper
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * 出勤报表工具：展示所选月份的考勤标记统计并支持分享。
 */
class AttendanceReportActivity : ComponentActivity() {

    /**
     * Turns on edge-to-edge drawing before the content is set, so the first frame already lays out
     * behind the system bars. It then hosts the whole screen inside AppThemeHost.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
            // viewModel() returns a ReportViewModel tied to this activity, so it survives
            // configuration changes. collectAsState subscribes to vm.ui, and any new state
            // recomposes every card below.
            val vm: ReportViewModel = viewModel()
            val ui by vm.ui.collectAsState()

            // The share button and the copy button both write to this state, but messages only
            // appear where InlineMessageHost renders it inside the column.
            val msg = rememberInlineMessageHostState()

            // The shell passes its content an inner Modifier. The column chains fillMaxWidth and
            // verticalScroll onto it, so whatever the shell put in that modifier still applies to
            // the scrolling content.
            ScreenShellInsetPaper(
                title = "出勤报表",
                onBack = { finishWithSlide(this) },
                floatingActionButton = {
                    ExtendedFloatingActionButton(
                        onClick = {
                            shareReport(ui.text)
                            msg.show("已打开系统分享面板", InlineMessageTone.Success)
                        },
                        icon = { Icon(Icons.Default.Share, contentDescription = null) },
                        text = { Text("分享") },
                    )
                },
            ) { inner ->
                Column(
                    modifier = inner
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    InlineMessageHost(state = msg)
                    // The arrows only ask the view model to move the month. The new yearMonth and
                    // counts come back through vm.ui, so this row and every stat redraw together.
                    MonthNavRow(
                        yearMonth = ui.yearMonth,
                        onPrev = { vm.prevMonth() },
                        onNext = { vm.nextMonth() },
                        modifier = Modifier.padding(bottom = 4.dp),
                    )
                    Text(
                        text = "以下为所选月份在考勤日历中的标记汇总。",
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    ToolSectionCard(title = "本月概览") {
                        // Both values are shown as given, with the unit appended; for example, a
                        // marked value of 18 renders as "18 天".
                        ToolResultMetricsCard(
                            firstLabel = "已标记天数",
                            firstValue = "${ui.marked} 天",
                            secondLabel = "未标记天数",
                            secondValue = "${ui.unmarked} 天",
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Each MiniStatCard gets Modifier.weight(1f), so the two cards in a
                            // row split its width evenly.
                            MiniStatCard(
                                label = "正常",
                                value = "${ui.normal} 天",
                                accent = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.weight(1f),
                            )
                            MiniStatCard(
                                label = "请假",
                                value = "${ui.leave} 天",
                                accent = MaterialTheme.colorScheme.secondary,
                                modifier = Modifier.weight(1f),
                            )
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            MiniStatCard(
                                label = "缺勤",
                                value = "${ui.absent} 天",
                                accent = MaterialTheme.colorScheme.error,
                                modifier = Modifier.weight(1f),
                            )
                            MiniStatCard(
                                label = "加班日",
                                value = "${ui.overtimeDay} 天",
                                accent = MaterialTheme.colorScheme.tertiary,
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                    ToolSectionCard(title = "占比条") {
                        // Every bar receives the same ui.monthDays next to its own count, so all
                        // five share one reference length. In a 31-day month with 20 normal days,
                        // this call is StatBar("正常", 20, 31, primary).
                        StatBar("正常", ui.normal, ui.monthDays, MaterialTheme.colorScheme.primary)
                        StatBar("请假", ui.leave, ui.monthDays, MaterialTheme.colorScheme.secondary)
                        StatBar("缺勤", ui.absent, ui.monthDays, MaterialTheme.colorScheme.error)
                        StatBar("加班日", ui.overtimeDay, ui.monthDays, MaterialTheme.colorScheme.tertiary)
                        StatBar("未标记", ui.unmarked, ui.monthDays, MaterialTheme.colorScheme.outline)
                    }
                    ToolSectionCard(title = "报表正文") {
                        // The text shown here is exactly the string that is shared and copied, so
                        // the user sees what they will send.
                        Text(
                            text = ui.text,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                    CopyTextButton(
                        textToCopy = ui.text,
                        label = "复制报表",
                        onCopied = { msg.show("已复制报表到剪贴板", InlineMessageTone.Success) },
                    )
                }
            }
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the report title as the subject and the body as
     * the text. Wrapping it in createChooser opens the system picker every time instead of going
     * straight to a default app.
     */
    private fun shareReport(body: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "出勤报表")
            putExtra(Intent.EXTRA_TEXT, body)
        }
        startActivity(Intent.createChooser(send, "分享出勤报表"))
    }
}
