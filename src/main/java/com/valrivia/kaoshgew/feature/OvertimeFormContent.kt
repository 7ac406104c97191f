/*
 * Builds a form column over two string states owned by the caller: preset buttons and a
 * decimal-keyboard field both write hours, and a second field writes note. All access goes through
 * small internal helpers that just get or set value, so the caller holds the text and sees edits.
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
fun OvertimeFormContent(hours: MutableState<String>, note: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(dialogFormSpacing)) {
        // Each preset replaces the hours text instead of adding to it, so tapping "4" while hours
        // holds "2" leaves "4".
        QuickFillRow(
            title = "快捷小时",
            actions = listOf(
                "2" to { updateHours(hours, "2") },
                "4" to { updateHours(hours, "4") },
                "8" to { updateHours(hours, "8") }
            )
        )
        OutlinedTextField(
            value = readHours(hours),
            onValueChange = { updateHours(hours, it) },
            label = { Text("小时") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true
        )
        OutlinedTextField(
            value = readNote(note),
            onValueChange = { updateNote(note, it) },
            label = { Text("内容 / 备注") }
        )
    }
}

internal fun readHours(hours: MutableState<String>): String = hours.value

internal fun updateHours(hours: MutableState<String>, value: String) {
    hours.value = value
}

internal fun readNote(note: MutableState<String>): String = note.value

internal fun updateNote(note: MutableState<String>, value: String) {
    note.value = value
}
