/*
 * Lays out the leave-records screen: an inline message host, a horizontal strip of type filters
 * bound to typeFilter, then the records narrowed by that filter. When filtered records remain, it
 * offers copy, share and CSV export over exactly that filtered list, then lists each record
 * through leaveRecordItems with editing, vm and msg. All of these actions report back through the
 * same msg host. Reading rows and typeFilter during composition means a change to either
 * recomposes this content.
 */
package com.valrivia.kaoshgew.feature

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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.EmptyListHint
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

@Composable
internal fun LeaveRecordsContent(
    outer: Modifier,
    msg: InlineMessageHostState,
    typeFilter: MutableState<String?>,
    rows: State<List<LeaveRecordEntity>>,
    activity: LeaveManagementActivity,
    editing: MutableState<LeaveRecordEntity?>,
    vm: LeaveViewModel,
) {
    Column(
        modifier =
            outer.padding(
                horizontal = ModuleVisualTokens.gutter,
                vertical = 0.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The message host sits above the filters, so success and error notices from the actions
        // below appear here.
        InlineMessageHost(msg)
        Spacer(Modifier.height(6.dp))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // typeFilterItems receives the MutableState itself, so the filter chips can both read
            // and change the current filter.
            typeFilterItems(typeFilter)
        }
        Spacer(Modifier.height(10.dp))
        // A null filter keeps every row; otherwise only rows whose type equals the filter string
        // exactly are kept. For example, filter "病假" with types [事假, 病假] leaves one row.
        val list =
            rowsOf(rows).filter { r ->
                typeFilterOf(typeFilter) == null || r.type == typeFilterOf(typeFilter)
            }
        // Empty is checked after filtering, so a filter that matches nothing shows this hint even
        // when rows exist.
        if (list.isEmpty()) {
            EmptyListHint("暂无请假记录，点击右下角添加。")
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The summary text is rebuilt from the filtered list on each composition; the
                // onCopied lambda is remembered per msg instance.
                CopyTextButton(
                    textToCopy = buildLeaveSummary(list),
                    label = "复制摘要",
                    onCopied =
                        remember(msg) {
                            { msg.show("已复制请假摘要到剪贴板", InlineMessageTone.Success) }
                        },
                )
                // A new ShareLeaveAction is built on each composition, carrying the current
                // filtered list.
                TextButton(onClick = ShareLeaveAction(list, activity, msg)) { Text("分享文本") }
                // CSV export gets the filtered list, not all rows, plus msg for reporting the
                // result.
                TextButton(
                    onClick = { exportLeaveCsvToDownloads(activity, list, msg) },
                ) {
                    Text("导出 CSV")
                }
            }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.listItemSpacing)) {
                leaveRecordItems(list, editing, vm, msg)
            }
        }
    }
}

/**
 * Reads State.value, so calling this during composition subscribes the caller to list changes.
 */
internal fun rowsOf(rows: State<List<LeaveRecordEntity>>): List<LeaveRecordEntity> = rows.value

/**
 * Returns the current filter; null means no type filter.
 */
internal fun typeFilterOf(typeFilter: MutableState<String?>): String? = typeFilter.value
