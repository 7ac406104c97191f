/*
 * Renders one main tab as a single LazyColumn: a card with the tab panel's summary and snapshot
 * figures, the panel's status line, one row per feature of that tab, and a closing card with the
 * panel's notes. How the rows are drawn depends on the tab. 工地 gets timeline rows with a dot and
 * connector, 考勤 gets list items that carry a content type, and the other tabs get outlined cards.
 * Every row opens its feature by passing an activity class to onPrimaryNavigate. hubSnapshotLines
 * and hubDaysLeft turn the HubSnapshot numbers into text.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** 时间线行与功能项一一对应。 */
typealias HubTimelineDisplayRow = HubFeature

/**
 * One tab's page: its panel with the snapshot numbers, its features, then the panel's notes.
 * 工地 lists its features as a timeline; the other tabs as outlined rows.
 */
@Composable
fun HubPrimaryPage(
    tab: MainTab,
    snapshot: HubSnapshot,
    paddingValues: PaddingValues,
    onPrimaryNavigate: (Class<out ComponentActivity>) -> Unit,
) {
    // The panel and features are recomputed from the tab on each composition; all three renderers
    // below are built over the same list, but each tab uses only one of them.
    val panel = hubTabPanel(tab)
    val features = featuresFor(tab)
    val listItem = HubFeatureListItem(features, onPrimaryNavigate)
    val outlinedItem = HubFeatureOutlinedItem(features, onPrimaryNavigate)
    val timelineItem = HubSiteTimelineItem(features, features, onPrimaryNavigate)
    val colors = MaterialTheme.colorScheme
    // LazyColumn needs every item key to be distinct, and two features that yield the same key
    // would throw at runtime.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item {
            ToolSectionCard(title = panel.moduleTitle) {
                Text(panel.summary, style = MaterialTheme.typography.bodyLarge)
                // This list is empty for 算量 and 我的, so their card shows only the summary.
                hubSnapshotLines(tab, snapshot).forEach {
                    Text(it, color = colors.primary, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        item {
            Text(panel.statusLine, color = colors.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
        }
        // Each branch emits features.size items and hands the index to its renderer; only 考勤 also
        // sets a content type.
        when (tab) {
            MainTab.Site -> items(features.size, key = HubItemKeyAt(HubFeatureTitleSelector, features)) {
                timelineItem(this, it)
            }
            MainTab.Attendance -> items(
                features.size,
                key = HubIndexedKey(HubFeatureTitleKey, features),
                contentType = HubIndexedContentType(features),
            ) {
                listItem(this, it)
            }
            else -> items(features.size, key = HubIndexedKey(HubFeatureTitleKey, features)) {
                outlinedItem(this, it)
            }
        }
        item {
            ToolSectionCard(title = "模块说明") {
                Text(panel.positioning, style = MaterialTheme.typography.bodyMedium)
                (panel.shortFeatures + panel.shortPrivacy).forEach {
                    // Feature notes and privacy notes share one bullet list, and the steps that
                    // follow are numbered from 1, so index 0 prints as "1.".
                    Text("• $it", style = MaterialTheme.typography.bodySmall)
                }
                panel.shortSteps.forEachIndexed { i, step ->
                    Text("${i + 1}. $step", style = MaterialTheme.typography.bodySmall)
                }
                panel.emphasis?.let { Text(it, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}

/** The snapshot numbers that belong to a tab, one line each; 算量 and 我的 keep no records. */
private fun hubSnapshotLines(tab: MainTab, s: HubSnapshot): List<String> =
    when (tab) {
        // Overtime hours keep one decimal, for example 3.0 or 7.5, while the counts print as plain
        // integers.
        MainTab.Attendance -> listOf(
            "本月已记考勤 ${s.attendanceDaysThisMonth} 天",
            "加班记录 ${s.overtimeEntries} 条，共 ${"%.1f".format(s.overtimeTotalHours)} 小时",
            "请假记录 ${s.leaveCount} 条",
        )
        // projectEndMillis is read only when a deadline is set; otherwise the placeholder text
        // takes the countdown's place.
        MainTab.Site -> listOf(
            if (s.hasProjectDeadline) "工期剩余 ${hubDaysLeft(s.projectEndMillis)} 天" else "尚未设置工期",
            "待完成提醒 ${s.pendingReminders} 条",
            "费用记录 ${s.expenseCount} 笔",
        )
        // The when has no else, so a new MainTab value will not compile until it gets a branch
        // here.
        MainTab.Measure, MainTab.Mine -> emptyList()
    }

/** Calendar days from today to the deadline, as the countdown screen counts them; 0 once passed. */
private fun hubDaysLeft(endMillis: Long): Long {
    val zone = ZoneId.systemDefault()
    // Both ends become dates in the device zone, so the time of day is ignored: any deadline
    // tomorrow gives 1, and yesterday gives −1, which coerceAtLeast turns into 0.
    val end = Instant.ofEpochMilli(endMillis).atZone(zone).toLocalDate()
    return ChronoUnit.DAYS.between(LocalDate.now(zone), end).coerceAtLeast(0L)
}

/** 描边功能行：图标、标题与说明；整行可点。 */
@Composable
internal fun HubFeatureOutlined(feature: HubFeature, action: () -> Unit) {
    OutlinedCard(onClick = action, modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative because the title beside it already names the feature.
            Icon(feature.icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(feature.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Text(
                    feature.subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** 时间线行：左侧圆点，非末项向下连线。 */
@Composable
internal fun HubSiteTimelineRow(isLast: Boolean, content: HubSiteTimelineRowContent) {
    val line = MaterialTheme.colorScheme.primary
    // IntrinsicSize.Min makes the row as tall as its content, which lets the 12 dp column below
    // fill that height.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Column(
            modifier = Modifier.width(12.dp).fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(Modifier.padding(top = 22.dp).size(10.dp).background(line, CircleShape))
            if (!isLast) {
                // weight(1f) stretches the connector over all the height left under the dot, so
                // consecutive rows join into one line; the last row stops at its dot.
                Box(Modifier.width(2.dp).weight(1f).background(line.copy(alpha = 0.3f)))
            }
        }
        content()
    }
}

/** 时间线行的内容：该项的描边功能行。 */
internal class HubSiteTimelineRowContent(
    private val feature: HubFeature,
    private val onOpen: (Class<out ComponentActivity>) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // HubFeatureOpenAction pairs this feature with onOpen to make the card's click action.
        HubFeatureOutlined(feature, HubFeatureOpenAction(onOpen, feature))
    }
}
