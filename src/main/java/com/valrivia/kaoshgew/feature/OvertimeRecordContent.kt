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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.EmptyListHint
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

/**
 * Shows overtime rows, hours filter chips, copy and share actions for the summary, and per-row
 * edit and delete; a null hoursFilter shows every row.
 */
@Composable
fun OvertimeRecordContent(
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
        InlineMessageHost(msg)
        Spacer(Modifier.height(6.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OvertimeRecordHoursChips(hoursFilter)
        }
        Spacer(Modifier.height(10.dp))
        val list = rows.value
        // The empty hint tests the unfiltered list, so a filter that matches nothing shows an
        // empty list with the summary buttons, not this hint.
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
                // Copy and share both summarise the filtered rows, so the text matches what is on
                // screen.
                val summary = buildOvertimeSummary(filtered)
                CopyTextButton(summary, "复制摘要", {
                    msg.show("已复制到剪贴板", InlineMessageTone.Success)
                })
                TextButton(
                    onClick = {
                        val i =
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                // The summary is rebuilt at click time from the same filtered list
                                // captured in this composition.
                                putExtra(Intent.EXTRA_TEXT, buildOvertimeSummary(filtered))
                            }
                        activity.startActivity(Intent.createChooser(i, "分享加班摘要"))
                    },
                ) { Text("分享文本") }
            }
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.listItemSpacing),
            ) {
                // Keying by id keeps item state tied to its record when rows are removed or the
                // filter changes.
                items(filtered, key = { it.id }) { row ->
                    OvertimeRecordHostCard(
                        row = row,
                        onEdit = { editing.value = row },
                        onDelete = {
                            vm.delete(row)
                            msg.show("已删除该条登记", InlineMessageTone.Neutral)
                        },
                    )
                }
            }
        }
    }
}
