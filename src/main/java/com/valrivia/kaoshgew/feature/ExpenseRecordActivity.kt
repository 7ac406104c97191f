package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.InlineMessageDuration
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellIslandHeader

import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Times are rendered in the device's current zone, so the same stored millis can show a different
 * day or hour if the zone changes.
 */
private val expFmt: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())

/**
 * Builds a plain-text month summary from the given list; amounts are formatted with two decimals
 * and are not rounded before summing.
 */
private fun buildExpenseSummary(month: YearMonth, list: List<ExpenseEntity>): String {
    val total = list.sumOf { it.amount }
    val mat = list.filter { it.category == "材料" }.sumOf { it.amount }
    val lab = list.filter { it.category == "人工" }.sumOf { it.amount }
    // "Other" is everything that is neither 材料 nor 人工, taken as the remainder so the three parts
    // always add up to the total; e.g. total 500, 材料 200, 人工 120 gives other 180.
    val other = total - mat - lab
    return buildString {
        appendLine("【${month.year}年${month.monthValue}月 费用记录摘要】")
        appendLine("条目数：${list.size}")
        appendLine("合计：${"%.2f".format(total)} 元")
        appendLine("材料：${"%.2f".format(mat)} 元")
        appendLine("人工：${"%.2f".format(lab)} 元")
        appendLine("其他：${"%.2f".format(other)} 元")
        appendLine()
        // Only the first 30 entries are listed so the summary stays short; the counts and sums
        // above still cover the whole list, and a trailing line reports how many entries were left
        // out.
        list.take(30).forEach { e ->
            append(expFmt.format(Instant.ofEpochMilli(e.dateMillis)))
            append("  ")
            append(e.category)
            append("  ")
            append("%.2f 元".format(e.amount))
            if (e.note.isNotBlank()) append("（${e.note}）")
            appendLine()
        }
        // With 45 entries this prints "…已省略后续 15 条"; with 30 or fewer nothing is added.
        if (list.size > 30) appendLine("…已省略后续 ${list.size - 30} 条")
    }
}

@Composable
internal fun ExpenseRecordActivity.ExpenseRecordContent() {
    val vm: ExpenseViewModel = viewModel()
    val items by vm.items.collectAsState()
    val monthTotal by vm.monthTotal.collectAsState()
    val ym by vm.yearMonth.collectAsState()

    var showAddDialog by remember { mutableStateOf(false) }
    var selectedExpense by remember { mutableStateOf<ExpenseEntity?>(null) }
    val inlineMessage = rememberInlineMessageHostState()
    var pendingMessageAfterClose by remember { mutableStateOf<String?>(null) }

    ScreenShellIslandHeader(
        title = "费用记录",
        subtitle = "按月查看 · 导出为当月 CSV · 左色条区分类别",
        onBack = { finish() },
        topContent = {
            InlineMessageHost(
                hostState = inlineMessage,
                modifier = Modifier.fillMaxWidth(),
                duration = InlineMessageDuration.Medium,
            )
        },
        filterContent = {
            Button(onClick = { showAddDialog = true }, shape = RoundedCornerShape(6.dp)) {
                Text("+ 记一笔")
            }
        }
    ) {
        // The export builds a CSV by putting the header line first and then one line per row, each
        // ended with a newline.
        MonthScopeActionBar(
            vm = vm,
            ym = ym,
            onNotify = { msg -> inlineMessage.showInfo(msg) },
        ) {
            exportCsv(
                vm = vm,
                items = items,
                onNotify = { msg -> inlineMessage.showInfo(msg) },
                fileNameBuilder = { it.expenseCsvFileName() },
            ) { header, rows ->
                buildString {
                    appendLine(header)
                    rows.forEach(::appendLine)
                }
            }
        }
        // The empty placeholder replaces the whole list, so the month label and totals only appear
        // when the month has entries.
        if (items.isEmpty()) {
            EmptyPlaceholder("本月暂无费用记录")
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                contentPadding = PaddingValues(bottom = BottomActionSpace),
            ) {
                item {
                    MonthLabel(ym)
                }
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The total shown comes from the view model's own month total, not from
                        // summing the listed items here.
                        StatCard(label = "合计", value = "%.2f 元".format(monthTotal), modifier = Modifier.weight(1f))
                        StatCard(label = "条目数", value = "${items.size}", modifier = Modifier.weight(1f))
                    }
                }
                // Keying rows by id keeps each row's state and position stable when the list is
                // re-sorted or an entry is edited; ids must be unique within the month.
                items(items, key = { it.id }) { e ->
                    val accentColor = when (e.category) {
                        "材料" -> Color(0xFF4C6FFF)
                        "人工" -> Color(0xFF2E7D32)
                        else -> Color(0xFF9E9E9E)
                    }

                    CardRow(
                        title = "${e.category}  ·  ${"%.2f".format(e.amount)} 元",
                        subtitle = buildString {
                            append(expFmt.format(Instant.ofEpochMilli(e.dateMillis)))
                            if (e.note.isNotBlank()) append("  ·  ${e.note}")
                        },
                        modifier = Modifier.drawBehind {
                            drawRect(
                                color = accentColor,
                                size = androidx.compose.ui.geometry.Size(4.dp.toPx(), size.height)
                            )
                        },
                        onClick = {
                            selectedExpense = e
                        },
                    )
                }
            }
        }
    }

    if (showAddDialog) {
        // These defaults live only while the dialog is shown, so reopening it starts again from
        // 120, 材料 and an empty note.
        var amount by remember { mutableStateOf("120") }
        var category by remember { mutableStateOf("材料") }
        var note by remember { mutableStateOf("") }
        AppAlertDialog(
            onDismiss = { showAddDialog = false },
            title = { Text("记一笔费用") },
            text = {
                var dd by remember { mutableStateOf(false) }
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("类别", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Box {
                        Button(onClick = { dd = true }) {
                            Text(category)
                        }
                        DropdownMenu(expanded = dd, onDismissRequest = { dd = false }) {
                            ExpenseCategories.all.forEach { c ->
                                DropdownMenuItem(text = { Text(c) }, onClick = { category = c; dd = false })
                            }
                        }
                    }
                    OutlinedTextField(
                        value = amount,
                        onValueChange = { amount = it },
                        label = "金额（元）",
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = note,
                        onValueChange = { note = it },
                        label = "备注（选填）",
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val v = amount.toDoubleOrNull()
                    if (v == null || v <= 0) {
                        inlineMessage.showWarning("请输入正确金额")
                        return@TextButton
                    }
                    vm.addItem(
                        category = category,
                        amount = v,
                        note = note,
                        message = { msg ->
                            inlineMessage.showInfo(msg)
                            showAddDialog = false
                        },
                    )
                }) {
                    Text("保存")
                }
            },
            dismissButton = {
                TextButton(onClick = { showAddDialog = false }) {
                    Text("取消")
                }
            },
        )
    }

    selectedExpense?.let { expense ->
        var editAmount by remember(expense.id) {
            // The amount is shown with two decimals, so an entry stored as 12.345 would be saved
            // back as 12.35 if it is confirmed unchanged.
            mutableStateOf("%.2f".format(expense.amount))
        }
        var editCategory by remember(expense.id) { mutableStateOf(expense.category) }
        var editNote by remember(expense.id) { mutableStateOf(expense.note) }
        AppAlertDialog(
            onDismiss = { selectedExpense = null },
            title = { Text("修改费用记录") },
            text = {
                var dd by remember { mutableStateOf(false) }
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("类别", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Box {
                        Button(onClick = { dd = true }) { Text(editCategory) }
                        DropdownMenu(expanded = dd, onDismissRequest = { dd = false }) {
                            ExpenseCategories.all.forEach { c ->
                                DropdownMenuItem(text = { Text(c) }, onClick = { editCategory = c; dd = false })
                            }
                        }
                    }
                    OutlinedTextField(
                        value = editAmount,
                        onValueChange = { editAmount = it },
                        label = "金额（元）",
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = editNote,
                        onValueChange = { editNote = it },
                        label = "备注（可选）",
                        minLines = 2,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val v = editAmount.toDoubleOrNull()
                    if (v == null || v <= 0) {
                        inlineMessage.showWarning("请输入正确金额")
                        return@TextButton
                    }
                    vm.updateItem(
                        item = expense.copy(category = editCategory, amount = v, note = editNote),
                        message = { msg ->
                            inlineMessage.showInfo(msg)
                            selectedExpense = null
                        },
                    )
                }) {
                    Text("保存")
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedExpense = null }) {
                    Text("取消")
                }
            },
        )
    }

}
