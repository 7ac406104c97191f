/*
 * Renders the monthly expense screen body as a column with a message area, a month switcher, the
 * month's total, category filter chips, and either an empty hint or the filtered rows with copy
 * and CSV export actions. All inputs arrive as state holders and are read with .value during
 * composition, so a change to the month, total, rows or filter recomposes the body. The chips
 * write catFilter, and the filter step reads it back to build one list. That same list feeds the
 * copied summary, the exported CSV and the LazyColumn, and results are reported through msg.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope

import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.EmptyListHint
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.MonthNavRow

import java.io.IOException
import java.time.YearMonth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the state holders themselves, not their values, so each invoke sees current values.
 */
internal class ExpenseRecordBodyContent(
    private val msg: InlineMessageHostState,
    private val yearMonth: State<YearMonth>,
    private val vm: ExpenseViewModel,
    private val monthTotal: State<Double>,
    private val catFilter: MutableState<String?>,
    private val rows: State<List<ExpenseEntity>>,
    private val activity: ExpenseRecordActivity,
    private val editing: MutableState<ExpenseEntity?>,
) {
    @Composable
    operator fun invoke(outer: Modifier) {
        // The caller's modifier comes first and the gutter padding is added after it, so the
        // padding sits inside whatever size the caller set.
        Column(modifier = outer.padding(ModuleVisualTokens.gutter)) {
            InlineMessageHost(state = msg)
            // The arrows only ask the view model to shift by one month; the displayed month comes
            // back through yearMonth.
            MonthNavRow(
                yearMonth = yearMonth.value,
                onPrev = { vm.shiftMonth(-1) },
                onNext = { vm.shiftMonth(1) },
            )
            Spacer(Modifier.height(8.dp))
            // Formats to two decimals, so 1234.5 shows as 1234.50; the value comes from
            // monthTotal, not the filtered list, so chip selection does not change it here.
            Text(
                text = "本月支出：${"%.2f".format(monthTotal.value)} 元",
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.height(10.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Every chip compares against this snapshot; a click writes catFilter, which
                // recomposes the row with the new selection.
                val selected = catFilter.value
                // A null filter means no category restriction and marks only this chip selected.
                item {
                    FilterChip(
                        selected = selected == null,
                        onClick = { catFilter.value = null },
                        label = { Text("全部") },
                    )
                }
                items(ExpenseCategories.all) { c ->
                    FilterChip(
                        selected = selected == c,
                        onClick = { catFilter.value = c },
                        label = { Text(c) },
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            val catSel = catFilter.value
            // "其他" matches every category other than "材料" and "人工"
            val list =
                rows.value.filter { e ->
                    catSel == null || (if (catSel == "其他") {
                        e.category != "材料" && e.category != "人工"
                    } else {
                        e.category == catSel
                    })
                }
            // Emptiness is judged after filtering, so a category with no matches shows this hint
            // even when the month has other expenses.
            if (list.isEmpty()) {
                EmptyListHint(
                    message =
                        "${yearMonth.value.year}年${yearMonth.value.monthValue}月暂无费用，切换月份或点击右下角记一笔。"
                )
            } else {
                // Built from the filtered list, so the copied text contains only the rows
                // currently shown.
                val plainSummary = buildExpenseSummary(yearMonth.value, list)
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    CopyTextButton(
                        textToCopy = plainSummary,
                        label = "复制摘要",
                        onCopied = {
                            msg.show("已复制摘要", InlineMessageTone.Success)
                        },
                    )
                    TextButton(
                        onClick = {
                            activity.lifecycleScope.launch {
                                try {
                                    val shareFile =
                                        withContext(Dispatchers.IO) {
                                            ExportFiles.write(
                                                activity,
                                                "expenses_${yearMonth.value.year}${
                                                    yearMonth.value.monthValue.toString().padStart(2, '0')
                                                }.csv",
                                                buildExpenseCsv(list).encodeToByteArray(),
                                            )
                                        }
                                    // Runs only after the write returns; a failed write skips the
                                    // share and the success message and shows the failure instead.
                                    ExportFiles.shareFile(
                                        activity,
                                        shareFile,
                                        "月度费用汇总",
                                        mime = "text/csv",
                                        chooserTitle = "导出费用 CSV",
                                    )
                                    msg.show("已生成 CSV，可选择应用分享或另存", InlineMessageTone.Success)
                                } catch (e: IOException) {
                                    // Only IOException is caught; its message is appended to the
                                    // failure text.
                                    msg.show("导出失败：${e.message}", InlineMessageTone.Danger)
                                }
                            }
                        },
                        content = {
                            Text(
                                text = "导出 CSV",
                                style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium),
                            )
                        },
                    )
                }
                // Gets the same filtered list plus the message host, editing state and view model
                // for row actions.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.listItemSpacing),
                    content = ExpenseRecordListContent(list, msg, activity, editing, vm),
                )
            }
        }
    }
}
