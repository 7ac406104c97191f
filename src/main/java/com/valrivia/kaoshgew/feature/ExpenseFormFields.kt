/*
 * Lays out the expense form's inputs and writes every edit straight into the three caller-owned
 * MutableState holders, so the caller reads the values back from those holders rather than through
 * a callback. The category can be set by the quick-fill buttons or typed freely. Nothing here
 * validates or parses the input.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.valrivia.kaoshgew.ui.common.QuickFillRow
import com.valrivia.kaoshgew.ui.common.dialogFormSpacing

@Composable
internal fun ExpenseFormFields(
    cat: MutableState<String>,
    amount: MutableState<String>,
    note: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(dialogFormSpacing)) {
        // Each quick-fill action overwrites cat with a fixed label, replacing anything typed. The
        // category field below shows the new label because it also reads cat.value.
        QuickFillRow(
            title = "快速类别",
            actions = listOf(
                "材料" to { cat.value = "材料" },
                "人工" to { cat.value = "人工" },
                "其他" to { cat.value = "其他" },
            ),
        )
        // The amount stays a raw string. The decimal keyboard only hints at the input type, so
        // letters or several dots can still arrive and are stored as typed.
        OutlinedTextField(
            value = amount.value,
            onValueChange = { amount.value = it },
            label = { Text("金额(元/克等)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        OutlinedTextField(
            value = cat.value,
            onValueChange = { cat.value = it },
            label = { Text("类别（材料/人工/其他等）") },
            singleLine = true,
        )
        // The note field is not single-line, so it may hold line breaks.
        OutlinedTextField(value = note.value, onValueChange = { note.value = it }, label = { Text("备注") })
    }
}
