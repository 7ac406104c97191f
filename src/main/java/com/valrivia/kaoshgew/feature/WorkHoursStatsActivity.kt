/*
 * Shows one month's work-hour totals and day counts inside a headed shell whose back action closes
 * the activity with a slide. The screen collects two flows from WorkHoursViewModel, the selected
 * month and a WorkHoursUi snapshot, and recomposes whenever either emits. The month row's arrows
 * call the view model's prevMonth and nextMonth. StatChipRow turns the snapshot's hours into three
 * formatted cards, and StatBar draws each day count as a share of the month's length.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.MonthNavRow
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.layout.ScreenShellSplitHeader
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * 工时统计：按自然月汇总考勤日历的天数与加班记录的小时。
 */
class WorkHoursStatsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is switched on before setContent, so the shell's layout, not the system
        // bars, decides where content starts.
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // The shell hands its content a Modifier, which becomes the root modifier of the
                // screen's scrolling column.
                ScreenShellSplitHeader(
                    title = "工时统计",
                    subtitle = "标准工时、请假、旷工与加班日",
                    onBack = { finishWithSlide() },
                ) { inner ->
                    WorkHoursStatsScreen(inner)
                }
            }
        }
    }
}

@Composable
private fun WorkHoursStatsScreen(modifier: Modifier) {
    // The month and figures live in the view model, so they survive rotation.
    val vm: WorkHoursViewModel = viewModel()
    // collectAsState turns each flow into Compose state, so a new month or a new snapshot redraws
    // the screen.
    val ym by vm.yearMonth.collectAsState()
    val ui by vm.uiState.collectAsState()
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The arguments are the month, then the backward callback, then the forward callback.
        MonthNavRow(ym, { vm.prevMonth() }, { vm.nextMonth() })
        StatChipRow(ui)
        // Each bar is measured against the month's day count, as in the attendance report.
        ToolSectionCard(title = "天数分布") {
            // The denominator is the month's day count: in a 28-day month, 14 normal days fill
            // half the bar.
            StatBar("正常", ui.normal, ym.lengthOfMonth(), colors.primary)
            StatBar("请假", ui.leave, ym.lengthOfMonth(), colors.secondary)
            StatBar("缺勤", ui.absent, ym.lengthOfMonth(), colors.error)
            StatBar("加班日", ui.otDay, ym.lengthOfMonth(), colors.tertiary)
        }
    }
}

@Composable
internal fun StatChipRow(ui: WorkHoursUi) {
    val colors = MaterialTheme.colorScheme
    // The total adds the raw hours before rounding, so 0.04 and 0.04 show as 0.0 h each but sum to
    // 0.1 h; each title doubles as the LazyRow key and must stay unique.
    val items = listOf(
        Triple("有效工时", "${"%.1f".format(ui.effectiveHours)} h", colors.primary),
        Triple("当月加班", "${"%.1f".format(ui.overtimeHours)} h", colors.secondary),
        Triple("合计", "${"%.1f".format(ui.effectiveHours + ui.overtimeHours)} h", colors.tertiary),
    )

    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        // Each Triple is destructured as title, value and accent colour, in that order.
        items(items, key = { it.first }) { (title, value, accent) ->
            MiniStatCard(label = title, value = value, accent = accent)
        }
    }
}

@Composable
internal fun MiniStatCard(
    label: String,
    value: String,
    accent: Color,
    modifier: Modifier = Modifier.width(ModuleVisualTokens.statMiniCardWidth),
) {
    // The accent colour tints only the 45% alpha border and the value text; the container colour
    // is the same for every card.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.96f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = ModuleVisualTokens.elevationLow),
        border = BorderStroke(ModuleVisualTokens.border, accent.copy(alpha = 0.45f))
    ) {
        Column(modifier = Modifier.padding(ModuleVisualTokens.cardPadding)) {
            Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.height(8.dp))
            Text(value, style = MaterialTheme.typography.titleLarge, color = accent)
        }
    }
}

@Composable
internal fun StatBar(label: String, count: Int, denom: Int, color: Color) {
    // With 10 days in a 31-day month this gives about 0.32; a count above the day count is clamped
    // to a full bar, and a negative count to an empty one.
    val percent = (count.toFloat() / denom).coerceIn(0f, 1f)
    Column(Modifier.fillMaxWidth()) {
        Text("$label：$count 天", style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(4.dp))
        LinearProgressIndicator(
            progress = { percent },
            modifier = Modifier.fillMaxWidth(),
            color = color,
            trackColor = MaterialTheme.colorScheme.surfaceVariant
        )
    }
}
