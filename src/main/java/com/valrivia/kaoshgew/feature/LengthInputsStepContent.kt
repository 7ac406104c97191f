/*
 * Shows the input step of a length tool in one of two layouts, picked by mode: a comma-separated
 * list of segment lengths with their total, or two side lengths with the perimeter. Typed text
 * goes straight into the caller's MutableState holders. Sum and perimeter come in as parameters,
 * so this composable only shows them, rounded to three decimals, and computes nothing. Copying
 * either result reports success through the shared message host.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.QuickFillRow
import com.valrivia.kaoshgew.ui.common.ToolResultCallout

@Composable
fun ColumnScope.LengthInputsStepContent(
    sum: Double,
    msg: InlineMessageHostState,
    perimeter: Double,
    mode: MutableState<Mode>,
    segments: MutableState<String>,
    a: MutableState<String>,
    b: MutableState<String>,
    ) {
    // Any mode other than Multi gets the two-side layout.
    if (mode.value == Mode.Multi) {
        // Each quick-fill action replaces the whole segment string rather than adding to it.
        QuickFillRow(
            title = "快捷填充",
            actions =
                listOf(
                    "3,3.5,2.8" to { segments.value = "3,3.5,2.8" },
                    "1.2,0.8,2" to { segments.value = "1.2,0.8,2" },
                ),
        )
        // Unlike the side fields below, this field sets no keyboard type and no single-line limit.
        OutlinedTextField(
            value = segments.value,
            onValueChange = { segments.value = it },
            label = { Text("各段长度（逗号分隔，单位 m）") },
            modifier = Modifier.fillMaxWidth(),
        )
        // "%.3f" rounds to three decimals, so a sum of 9.3 shows as 9.300 and 9.3004 also shows as
        // 9.300.
        ToolResultCallout(caption = "计算结果", headline = "合计：${"%.3f".format(sum)} m")
        // The copied text uses the same format as the headline, so the copy matches what is shown.
        CopyTextButton(textToCopy = "合计：${"%.3f".format(sum)} m", onCopied = { msg.show("已复制结果", InlineMessageTone.Success) })
    } else {
        QuickFillRow(
            title = "快捷填充",
            actions =
                listOf(
                    "6×4" to {
                        // Both sides are set in the same action, so the pair always matches the
                        // button label.
                        a.value = "6"
                        b.value = "4"
                    },
                    "10×8" to {
                        a.value = "10"
                        b.value = "8"
                    },
                ),
        )
        OutlinedTextField(
            value = a.value,
            onValueChange = { a.value = it },
            label = { Text("边长 A（m）") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        OutlinedTextField(
            value = b.value,
            onValueChange = { b.value = it },
            label = { Text("边长 B（m）") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        ToolResultCallout(caption = "计算结果", headline = "周长：${"%.3f".format(perimeter)} m")
        // As in the other layout, the copied perimeter text repeats the headline format exactly.
        CopyTextButton(textToCopy = "周长：${"%.3f".format(perimeter)} m", onCopied = { msg.show("已复制结果", InlineMessageTone.Success) })
    }
}
