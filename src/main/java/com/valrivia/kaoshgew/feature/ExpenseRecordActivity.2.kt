package com.valrivia.kaoshgew.feature

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ScreenShellIslandHeader
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide
import java.time.Instant
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class ExpenseRecordActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                val vm: ExpenseViewModel = viewModel()
                val rows by vm.rows.collectAsState()
                val yearMonth by vm.yearMonth.collectAsState()
                val msg = remember { InlineMessageHostState() }
                var show by remember { mutableStateOf(false) }
                var catFilter by remember { mutableStateOf<String?>(null) }

                ScreenShellIslandHeader(
                    title = "费用记录",
                    onBack = { finishWithSlide() },
                    actions = {
                        IconButton(
                            onClick = {
                                shareExpenseCsv(rows, yearMonth)
                                msg.show("已生成当月 CSV，可在分享面板选择发送方式", InlineMessageTone.Success)
                            },
                            enabled = rows.isNotEmpty(),
                        ) {
                            Icon(Icons.Default.Share, contentDescription = null)
                        }
                    },
                    floatingActionButton = {
                        FloatingActionButton(onClick = { show = true }) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                    },
                ) {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            TextButton(onClick = { vm.prevMonth() }) { Text("<") }
                            // The month is shown unpadded here (2024-3), unlike the zero-padded
                            // month in the CSV line.
                            Text("${yearMonth.year}-${yearMonth.monthValue}")
                            TextButton(onClick = { vm.nextMonth() }) { Text(">") }
                        }
                        // Category filter: null means all categories
                        LazyRow {
                            item {
                                FilterChip(
                                    selected = catFilter == null,
                                    onClick = { catFilter = null },
                                    label = { Text("全部") },
                                )
                            }
                            // Selecting this chip only sets catFilter. The shown code never
                            // applies it to rows or to the export.
                            item {
                                FilterChip(
                                    selected = catFilter == "材料",
                                    onClick = { catFilter = "材料" },
                                    label = { Text("材料") },
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun shareExpenseCsv(rows: List<ExpenseEntity>, ym: YearMonth) {
        val fmt = DateTimeFormatter.ISO_INSTANT
        val sb = StringBuilder()
        // Leading '#' line records the month, zero-padded (2024-03), before the header row. CSV
        // readers that don't skip comment lines will treat it as a data row.
        sb.appendLine("# 月份: ${ym.year}-${String.format("%02d", ym.monthValue)}")
        sb.appendLine("时间(ISO),类别,金额(元),备注")
        rows.forEach { e ->
            sb.appendLine(
                listOf(
                    fmt.format(Instant.ofEpochMilli(e.dateMillis)),
                    csvCell(e.category),
                    e.amount.toString(),
                    csvCell(e.note),
                ).joinToString(",")
            )
        }
        val subj = "费用记录_${ym.year}年${ym.monthValue}月"
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/csv"
            putExtra(Intent.EXTRA_SUBJECT, subj)
            // The whole CSV travels as EXTRA_TEXT rather than as an attached file. Receivers that
            // only take attachments get no file.
            putExtra(Intent.EXTRA_TEXT, sb.toString())
        }
        // The chooser lets the user pick the receiving app each time. With no app able to handle
        // text/csv, startActivity can throw ActivityNotFoundException.
        startActivity(
            Intent.createChooser(
                send,
                "导出当月费用 CSV",
            ),
        )
    }

    /**
     * Wraps every value in double quotes and doubles any inner quote, so commas, quotes and line
     * breaks stay inside one cell. For example, 5"x" becomes "5""x""". An empty string yields "".
     */
    private fun csvCell(s: String): String = "\"" + s.replace("\"", "\"\"") + "\""

    fun sharePlain(subject: String, body: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        startActivity(Intent.createChooser(send, subject))
    }
}
