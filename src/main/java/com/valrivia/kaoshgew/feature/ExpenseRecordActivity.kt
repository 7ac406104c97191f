/*
 * Builds the monthly expense screen and its text outputs: a readable month summary, a quoted CSV
 * export, and the share intents that send them. The screen is composed from an activity-scoped
 * ExpenseViewModel, which supplies the month, its entries and the month total; the UI only asks it
 * to change month, add or update entries. Add and edit go through dialogs whose fields live in
 * remembered state. The dialogs close only when the view model reports back. Exports put the
 * header first, then one expenseCsvLine per entry, either as shared text or as a written file.
 */
package com.valrivia.kaoshgew.feature

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton
import com.valrivia.kaoshgew.ui.common.EmptyListHint
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.MonthNavRow
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellIslandHeader
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

import java.io.IOException
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The zone is read once, when this value is first initialised, so a later change of the device
 * time zone does not reach it; both the summary and the list subtitles use it.
 */
internal val expFmt: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())

/**
 * Sums every entry for the total, and separately only those whose category is exactly 材料 or 人工;
 * e.g. 100 材料, 50 人工 and 30 of any other category give 180 in total and 30 for other.
 */
internal fun buildExpenseSummary(month: YearMonth, list: List<ExpenseEntity>): String {
    val total = list.sumOf { it.amount }
    val mat = list.filter { it.category == "材料" }.sumOf { it.amount }
    val lab = list.filter { it.category == "人工" }.sumOf { it.amount }
    // Other is derived rather than summed, so every category that is not exactly one of the two
    // strings lands here, including a blank one.
    val other = total - mat - lab
    return buildString {
        appendLine("【${month.year}年${month.monthValue}月 费用记录摘要】")
        appendLine("条目数：${list.size}")
        appendLine("合计：${"%.2f".format(total)} 元")
        appendLine("材料：${"%.2f".format(mat)} 元")
        appendLine("人工：${"%.2f".format(lab)} 元")
        appendLine("其他：${"%.2f".format(other)} 元")
        appendLine()
        // Only the first 30 entries, in the list's given order, are written; with 45 entries the
        // last line reads that 15 were left out.
        list.take(30).forEach { e ->
            append(expFmt.format(Instant.ofEpochMilli(e.dateMillis)))
            append("  ")
            append(e.category)
            append("  ")
            append("%.2f 元".format(e.amount))
            // A blank or whitespace-only note adds no brackets at all.
            if (e.note.isNotBlank()) append("（${e.note}）")
            appendLine()
        }
        if (list.size > 30) appendLine("…已省略后续 ${list.size - 30} 条")
    }
}

/** Header of the month CSV; each entry below it is one [expenseCsvLine]. */
internal const val expenseCsvHeader = "时间(ISO),类别,金额(元),备注"

/**
 * Time is written as an ISO instant in UTC, ending in Z, not in local time; text cells are quoted,
 * and the amount is Kotlin's Double text, so 120 is written as 120.0.
 */
internal fun expenseCsvLine(e: ExpenseEntity): String =
    listOf(
        DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(e.dateMillis)),
        csvCell(e.category),
        e.amount.toString(),
        csvCell(e.note),
    ).joinToString(",")

/** The header line, then one line per entry, each ended with a newline. */
internal fun buildExpenseCsv(rows: List<ExpenseEntity>): String =
    buildString {
        // The header must come first so that each following line lines up with its four columns.
        appendLine(expenseCsvHeader)
        rows.forEach { appendLine(expenseCsvLine(it)) }
    }

/**
 * Every text cell is quoted and inner quotes are doubled, so a note like a"b becomes "a""b", and
 * commas or line breaks in it stay inside one cell.
 */
private fun csvCell(s: String): String = "\"" + s.replace("\"", "\"\"") + "\""

/**
 * The month is padded to two digits, so month 3 gives a name ending in 03.csv and files sort by
 * month.
 */
internal fun YearMonth.expenseCsvFileName(): String = "expenses_$year${monthValue.toString().padStart(2, '0')}.csv"

/**
 * Hosts the expense screen and offers two text-share helpers that open the system chooser.
 */
class ExpenseRecordActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is turned on before setContent, so the content is laid out behind the
        // system bars from the first frame.
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // viewModel() here is scoped to this activity, so the rows and chosen month
                // survive configuration changes.
                val vm: ExpenseViewModel = viewModel()
                val rows = vm.rows.collectAsState()
                val yearMonth = vm.yearMonth.collectAsState()
                val monthTotal = vm.monthTotal.collectAsState()
                val msg = remember { InlineMessageHostState() }
                // Opens the add dialog while true.
                val show = remember { mutableStateOf(false) }
                // Category filter: null means all categories; the body applies it to the list,
                // the summary and the export.
                val catFilter = remember { mutableStateOf<String?>(null) }
                // A non-null entry opens the edit dialog for that entry.
                val editing = remember { mutableStateOf<ExpenseEntity?>(null) }

                ScreenShellIslandHeader(
                    title = "费用记录",
                    onBack = { finishWithSlide() },
                    floatingActionButton = {
                        FloatingActionButton(onClick = { show.value = true }) {
                            Icon(Icons.Default.Add, contentDescription = "记一笔")
                        }
                    },
                ) {
                    // The call returns a lambda, which is then applied to the argument the shell
                    // passes to its content.
                    ExpenseRecordBodyContent(msg, yearMonth, vm, monthTotal, catFilter, rows, this, editing)(it)
                }
                if (show.value) {
                    // These fields are remembered inside the if, so they are dropped when the
                    // dialog closes and start blank, with category 材料, on each opening.
                    val amount = remember { mutableStateOf("") }
                    val cat = remember { mutableStateOf("材料") }
                    val note = remember { mutableStateOf("") }
                    AppAlertDialog(
                        onDismissRequest = { show.value = false },
                        title = { Text("记一笔费用") },
                        text = { ExpenseFormFields(cat, amount, note) },
                        confirmButton = { SaveExpenseButton(msg, vm, amount, cat, note, show)() },
                        dismissButton = { DialogSecondaryTextButton(text = "取消", onClick = { show.value = false }) },
                    )
                }
                editing.value?.let { e ->
                    val amount = remember(e.id) { mutableStateOf(e.amount.toString()) }
                    val cat = remember(e.id) { mutableStateOf(e.category) }
                    val note = remember(e.id) { mutableStateOf(e.note) }
                    AppAlertDialog(
                        onDismissRequest = { editing.value = null },
                        title = { Text("修改费用记录") },
                        text = { ExpenseFormFields(cat, amount, note) },
                        confirmButton = { SaveEditButtonContent(msg, vm, e, amount, cat, note, editing) },
                        dismissButton = { ExpenseCancelButton(editing) },
                    )
                }
            }
        }
    }

    /**
     * A comment line with the zero-padded month is put before the CSV header, so the shared text
     * does not start with the header; the CSV goes as text in the intent, not as a file.
     */
    fun shareExpenseCsv(rows: List<ExpenseEntity>, ym: YearMonth) {
        val sb = StringBuilder()
        sb.appendLine("# 月份: ${ym.year}-${String.format("%02d", ym.monthValue)}")
        sb.append(buildExpenseCsv(rows))
        val subj = "费用记录_${ym.year}年${ym.monthValue}月"
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/csv"
            putExtra(Intent.EXTRA_SUBJECT, subj)
            putExtra(Intent.EXTRA_TEXT, sb.toString())
        }
        startActivity(
            Intent.createChooser(
                send,
                "导出当月费用 CSV",
            ),
        )
    }

    /**
     * The subject is also used as the chooser title.
     */
    fun sharePlain(subject: String, body: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        startActivity(Intent.createChooser(send, subject))
    }
}

/**
 * A second layout of the screen: the month bar with file export, two summary cards, a
 * category-striped list, and add and edit dialogs that call the view model directly.
 */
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
        onBack = { finishWithSlide() },
        actions = {
            Button(onClick = { showAddDialog = true }, shape = RoundedCornerShape(6.dp)) {
                Text("+ 记一笔")
            }
        }
    ) {
        InlineMessageHost(
            state = inlineMessage,
            modifier = Modifier.fillMaxWidth(),
        )
        // Export runs with the items collected at this moment and names the file from the view
        // model's current month.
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
        // An empty month shows only the hint, with no month label or summary cards.
        if (items.isEmpty()) {
            EmptyListHint("本月暂无费用记录")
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
                        val accent = MaterialTheme.colorScheme.primary
                        // The total comes from the view model, while the count is the size of the
                        // shown list.
                        MiniStatCard(label = "合计", value = "%.2f 元".format(monthTotal), accent = accent, modifier = Modifier.weight(1f))
                        MiniStatCard(label = "条目数", value = "${items.size}", accent = accent, modifier = Modifier.weight(1f))
                    }
                }
                // Ids are used as item keys, so each id must appear once in the list; Compose
                // rejects duplicate keys in a lazy list.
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
                                size = Size(ModuleVisualTokens.stripeAccentWidth.toPx(), size.height)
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
        // Remembered inside the if, so each opening starts again at 120 元 and 材料 with an empty
        // note.
        var amount by remember { mutableStateOf("120") }
        var category by remember { mutableStateOf("材料") }
        var note by remember { mutableStateOf("") }
        AppAlertDialog(
            onDismissRequest = { showAddDialog = false },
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
                        label = { Text("金额（元）") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = note,
                        onValueChange = { note = it },
                        label = { Text("备注（选填）") },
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
            // The amount is shown with two decimals and a point in any locale, so an entry stored as
            // 12.345 would be saved back as 12.35 if it is confirmed unchanged.
            mutableStateOf("%.2f".format(Locale.ROOT, expense.amount))
        }
        var editCategory by remember(expense.id) { mutableStateOf(expense.category) }
        var editNote by remember(expense.id) { mutableStateOf(expense.note) }
        AppAlertDialog(
            onDismissRequest = { selectedExpense = null },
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
                        label = { Text("金额（元）") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Unlike the add dialog, the note here can take several lines.
                    OutlinedTextField(
                        value = editNote,
                        onValueChange = { editNote = it },
                        label = { Text("备注（可选）") },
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

/** Room left under the list so the last row is not hidden behind the screen's bottom actions. */
private val BottomActionSpace = 88.dp

/** Month navigation with the export action at its end. */
@Composable
private fun MonthScopeActionBar(
    vm: ExpenseViewModel,
    ym: YearMonth,
    onNotify: (String) -> Unit,
    onExport: () -> Unit,
) {
    // The navigation row takes the free width, so the export button always sits at the end; the
    // arrows move the month back or forward by one.
    Row(verticalAlignment = Alignment.CenterVertically) {
        MonthNavRow(
            yearMonth = ym,
            onPrev = { vm.shiftMonth(-1) },
            onNext = { vm.shiftMonth(1) },
            modifier = Modifier.weight(1f),
        )
        TextButton(onClick = onExport) { Text("导出 CSV") }
    }
}

/** Writes the month's CSV, built by [build] from the header and the entry lines, and shares it. */
private fun ExpenseRecordActivity.exportCsv(
    vm: ExpenseViewModel,
    items: List<ExpenseEntity>,
    onNotify: (String) -> Unit,
    fileNameBuilder: (YearMonth) -> String,
    build: (String, List<String>) -> String,
) {
    // The builder gets the header and one line per item, in list order.
    val csv = build(expenseCsvHeader, items.map(::expenseCsvLine))
    // Only an IOException is turned into a failure message; in that case nothing is shared, and
    // any other exception is not caught here.
    val file = try {
        ExportFiles.write(this, fileNameBuilder(vm.yearMonth.value), csv.encodeToByteArray())
    } catch (e: IOException) {
        onNotify("导出失败：${e.message}")
        return
    }
    // Sharing and the success message happen only after the file was written.
    ExportFiles.shareFile(this, file, "月度费用汇总", mime = "text/csv", chooserTitle = "导出费用 CSV")
    onNotify("已生成 CSV，可选择应用分享或另存")
}

@Composable
private fun MonthLabel(ym: YearMonth) {
    // The month number is not padded here, so month 3 shows as 3月.
    Text("${ym.year}年${ym.monthValue}月", style = MaterialTheme.typography.titleMedium)
}

@Composable
private fun CardRow(title: String, subtitle: String, modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, so its striped background is applied before the
    // full-width size.
    Card(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
