/*
 * Dialog form body for an expense: a quick-fill row followed by three text fields, each bound
 * two-way to a MutableState the caller owns. Typing or tapping a shortcut therefore changes state
 * that the caller later reads when saving. Nothing here validates input.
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
private fun ExpenseFormContent(
    amount: MutableState<String>,
    cat: MutableState<String>,
    note: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(dialogFormSpacing),
    ) {
        // Each shortcut overwrites the category text outright, replacing anything already typed.
        QuickFillRow(
            title = "快速类别",
            actions = listOf(
                "材料" to { cat.value = "材料" },
                "人工" to { cat.value = "人工" },
                "其他" to { cat.value = "其他" },
            ),
        )
        // The decimal keyboard is only a hint, so any text can still reach amount; parsing happens
        // at save time.
        OutlinedTextField(
            value = amount.value,
            onValueChange = { amount.value = it },
            label = { Text("金额 *") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        OutlinedTextField(
            value = cat.value,
            onValueChange = { cat.value = it },
            label = { Text("类别 *") },
            singleLine = true,
        )
        // Unlike the other two fields this one is not single-line, so notes may span lines.
        OutlinedTextField(
            value = note.value,
            onValueChange = { note.value = it },
            label = { Text("备注") },
        )
    }
}
