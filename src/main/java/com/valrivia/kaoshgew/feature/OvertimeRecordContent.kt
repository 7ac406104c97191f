/*
 * Renders the overtime screen and builds a plain-text summary of records for copying and sharing.
 * OvertimeRecordContent owns the screen state (the view model's record flow, the inline message
 * host, the hours filter, the record being edited and the add-dialog flag) and passes it down to
 * OvertimeRecordsContent, which draws the filter chips, the summary actions and the record list.
 * The add dialog shows while show is true, and the edit dialog shows while editing holds a record,
 * which a row's edit callback sets. Both dialogs validate the hours text the same way before
 * calling the view model, and both report results through the shared message host.
 */
package com.valrivia.kaoshgew.feature

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.EmptyListHint
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellStage
import com.valrivia.kaoshgew.ui.layout.StageTone
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Shared by every summary line; the zone is read once, when the file's top-level values are
 * initialised, so a later change of device zone is not reflected.
 */
private val overtimeFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())

/**
 * Converts epoch milliseconds to local time at minute precision; seconds and milliseconds are
 * dropped.
 */
internal fun formatMillis(millis: Long): String = overtimeFmt.format(Instant.ofEpochMilli(millis))

/**
 * Summary layout is a header, the row count, the total of all rows, then at most the first 30
 * rows, so the total can include rows that are not listed.
 */
internal fun buildOvertimeSummary(rows: List<OvertimeRecordEntity>): String = buildString {
    append("【加班记录摘要】\n")
    append("条目数：${rows.size}\n")
    // Hours are summed as Double and printed with one decimal in the default locale, e.g. 2.5 and
    // 1.25 sum to 3.75 and print as 3.8.
    append("合计小时：%.1f 小时\n\n".format(rows.sumOf { it.hours.toDouble() }))
    // Rows keep the order they arrive in; with 45 rows, 30 are listed and the last line reports 15
    // omitted.
    rows.take(30).forEach { r ->
        append(formatMillis(r.dateMillis)).append("  ").append(r.hours).append(" 小时")
        // A note made only of whitespace adds nothing to the line.
        if (r.note.isNotBlank()) append("  ").append(r.note)
        append('\n')
    }
    if (rows.size > 30) append("…已省略后续 ${rows.size - 30} 条\n")
}

/**
 * The whole overtime screen: the list below, the add dialog opened by the FAB and the edit dialog
 * opened by a row's edit button.
 */
@Composable
fun OvertimeRecordContent(activity: OvertimeRecordActivity) {
    // rows below recomposes the screen each time the view model's items state flow emits.
    val vm: OvertimeViewModel = viewModel()
    val rows = vm.items.collectAsState()
    val msg = rememberInlineMessageHostState()
    // null means no filter; an Int is the minimum hours a row needs in order to be listed.
    val hoursFilter = remember { mutableStateOf<Int?>(null) }
    // Non-null exactly while the edit dialog is open, holding the record being edited.
    val editing = remember { mutableStateOf<OvertimeRecordEntity?>(null) }
    // The FAB receives this flag, while HideDialogClick, CancelButton and a successful SaveClick
    // clear it.
    val show = remember { mutableStateOf(false) }
    ScreenShellStage(
        title = "加班记录",
        tone = StageTone.Overtime,
        onBack = remember(activity) { OvertimeRecordFinishAction(activity) },
        floatingActionButton = { OvertimeRecordFab(show) },
    ) { outer ->
        OvertimeRecordsContent(outer, msg, hoursFilter, rows, activity, editing, vm)
    }
    // The field states are remembered inside this branch, so they leave the composition when the
    // dialog closes and the next add starts empty.
    if (show.value) {
        val hours = remember { mutableStateOf("") }
        val note = remember { mutableStateOf("") }
        AppAlertDialog(
            onDismissRequest = HideDialogClick(show),
            confirmButton = SaveButton(msg, vm, hours, note, show),
            dismissButton = CancelButton(show),
            title = { Text("新增加班") },
            text = { OvertimeFormContent(hours, note) },
        )
    }
    // The fields start from the record's values and are keyed on its id, so opening another record
    // reloads them while recomposition keeps the typed text.
    editing.value?.let { e ->
        val hours = remember(e.id) { mutableStateOf(e.hours.toString()) }
        val note = remember(e.id) { mutableStateOf(e.note) }
        AppAlertDialog(
            onDismissRequest = { cancelEditing(editing) },
            confirmButton = {
                DialogPrimaryTextButton(text = "保存修改", onClick = {
                    val h = hours.value.toFloatOrNull()
                    if (h == null || h <= 0) {
                        // Same rule as SaveClick: unparseable, zero or negative hours such as
                        // "abc" or "0" are rejected and the dialog stays open.
                        msg.show("小时数请输入大于 0 的数字", InlineMessageTone.Danger)
                    } else {
                        // Only the id, the new hours and the trimmed note go to the view model.
                        vm.update(e.id, h, note.value.trim())
                        msg.show("已保存修改", InlineMessageTone.Success)
                        cancelEditing(editing)
                    }
                })
            },
            dismissButton = { EditingCancelButton(editing) },
            title = { Text("修改加班记录") },
            text = { OvertimeFormContent(hours, note) },
        )
    }
}

/**
 * Both the summary and the list use the same filtered rows, so copied or shared text matches what
 * is on screen, apart from the 30-row cap.
 */
@Composable
fun OvertimeRecordsContent(
    outer: Modifier,
    msg: InlineMessageHostState,
    hoursFilter: MutableState<Int?>,
    rows: State<List<OvertimeRecordEntity>>,
    activity: OvertimeRecordActivity,
    editing: MutableState<OvertimeRecordEntity?>,
    vm: OvertimeViewModel,
) {
    Column(
        outer
            .padding(horizontal = ModuleVisualTokens.gutter, vertical = 0.dp),
    ) {
        // Messages from both dialogs and from row deletion appear here.
        InlineMessageHost(msg)
        Spacer(Modifier.height(6.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The chips get the filter state, and changing it re-filters the rows below.
            OvertimeRecordHoursChips(hoursFilter)
        }
        Spacer(Modifier.height(10.dp))
        val list = rows.value
        // The hint depends on the unfiltered list, so a filter that excludes every row shows the
        // summary actions over an empty list rather than the hint.
        if (list.isEmpty()) {
            EmptyListHint(
                "暂无加班登记，点击右下角添加。",
            )
        } else {
            // Only rows at or above the selected hours threshold are shown
            val filtered =
                list.filter { r ->
                    hoursFilter.value == null || r.hours >= hoursFilter.value!!
                }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Rebuilt on each recomposition from the currently filtered rows.
                val summary = buildOvertimeSummary(filtered)
                CopyTextButton(summary, "复制摘要", {
                    msg.show("已复制到剪贴板", InlineMessageTone.Success)
                })
                TextButton(
                    onClick = {
                        val i =
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                // Rebuilt at click time from the same filtered rows, so the shared
                                // text equals the copied summary.
                                putExtra(Intent.EXTRA_TEXT, buildOvertimeSummary(filtered))
                            }
                        activity.startActivity(Intent.createChooser(i, "分享加班摘要"))
                    },
                ) { Text("分享文本") }
            }
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.listItemSpacing),
            ) {
                // Keying by id lets row state follow its record when filtering or deletion shifts
                // positions; LazyColumn throws if two rows share an id.
                items(filtered, key = { it.id }) { row ->
                    OvertimeRecordHostCard(
                        row = row,
                        onEdit = { editing.value = row },
                        onDelete = {
                            vm.delete(row.id)
                            msg.show("已删除该条登记", InlineMessageTone.Info)
                        },
                    )
                }
            }
        }
    }
}
