/*
 * Hosts a monthly salary estimate screen in an edge-to-edge activity, with a back action that
 * closes it. SalaryScreen keeps the raw text of four amount fields in remembered state and
 * re-parses it on every recomposition, so the totals and the copy text follow each keystroke or
 * quick-fill. Gross pay is the sum of the first three fields, and net pay subtracts the fourth.
 * The copy button puts both formatted results in one line and then shows a success message in the
 * inline host at the top of the form.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.QuickFillRow
import com.valrivia.kaoshgew.ui.common.ToolFormColumn
import com.valrivia.kaoshgew.ui.common.ToolResultMetricsCard
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellBracket
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

class SalaryCalculatorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellBracket(
                    title = "工资计算器",
                    onBack = { finishWithSlide() },
                ) {
                    SalaryScreen()
                }
            }
        }
    }
}

/** Monthly pay estimate: base, allowance and overtime pay, less deductions (for reference only). */
@Composable
fun SalaryScreen() {
    // The order of these labels fixes the field indices that the gross and net sums and the
    // quick-fill values rely on.
    val labels = listOf("底薪（元）", "津贴（元）", "加班费（元）", "扣款（元）")
    // remember keeps the four text states across recompositions, so typed values survive while the
    // screen stays in the composition.
    val fields = remember { labels.map { mutableStateOf("") } }
    val msg = rememberInlineMessageHostState()

    // Text that does not parse as a number, such as an empty field or letters, counts as 0.0.
    val amounts = fields.map { it.value.toDoubleOrNull() ?: 0.0 }
    // With the 5000 quick-fill this is 5000 + 300 + 600 = 5900.
    val gross = amounts[0] + amounts[1] + amounts[2]
    // Nothing clamps the result, so deductions larger than gross pay show a negative net; with the
    // 5000 quick-fill net is 5900 - 200 = 5700.
    val net = gross - amounts[3]
    // Both results are rounded to two decimals with the default locale's number format before
    // display and copying.
    val grossText = "${"%.2f".format(gross)} 元"
    val netText = "${"%.2f".format(net)} 元"

    ToolFormColumn(modifier = Modifier.verticalScroll(rememberScrollState())) {
        InlineMessageHost(state = msg)
        ToolSectionCard(title = "收入与扣款（按月）") {
            // Each entry sets all four fields together, in the order of labels.
            QuickFillRow(
                title = "快捷填充",
                actions = listOf(
                    "5000档" to { listOf("5000", "300", "600", "200").forEachIndexed { i, v -> fields[i].value = v } },
                    "8000档" to { listOf("8000", "500", "1000", "500").forEachIndexed { i, v -> fields[i].value = v } },
                ),
            )
            // Each field is bound to the state at the same index as its label; any typed text is
            // stored as is, and text that does not parse adds nothing to the totals.
            labels.forEachIndexed { i, label ->
                OutlinedTextField(
                    value = fields[i].value,
                    onValueChange = { fields[i].value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(label) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
            }
        }
        // Shows the same strings that the copy button uses, so the copied text matches what is
        // displayed.
        ToolResultMetricsCard(
            firstLabel = "应发合计（底薪+津贴+加班）",
            firstValue = grossText,
            secondLabel = "预计实发（扣款后，仅供参考）",
            secondValue = netText,
        )
        // The copied line reuses the formatted gross and net strings instead of recomputing them.
        CopyTextButton(
            textToCopy = "应发：$grossText；预计实发：$netText（仅供参考）",
            onCopied = { msg.show("已复制工资结果", InlineMessageTone.Success) },
        )
    }
}
