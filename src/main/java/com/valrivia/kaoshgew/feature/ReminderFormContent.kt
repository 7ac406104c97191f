/*
 * Composable function object for the reminder form, which reads and writes two shared string
 * states: the item title and an hours offset. The quick-fill row and the numeric field both write
 * the offset, so the field shows whichever one changed it last.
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

private class ReminderFormContent(
    private val offset: MutableState<String>,
    private val title: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(dialogFormSpacing)) {
            QuickFillRow(
                title = "快捷小时",
                actions = listOf(
                    "6" to { offset.value = "6" },
                    "24" to { offset.value = "24" },
                    "48" to { offset.value = "48" },
                ),
            )

            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                label = { Text("事项") },
            )

            OutlinedTextField(
                value = offset.value,
                onValueChange = { offset.value = it },
                label = { Text("提前几小时") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        }
    }
}
