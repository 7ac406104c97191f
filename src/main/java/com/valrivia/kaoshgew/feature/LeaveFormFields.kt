/*
 * Renders a leave-request form as a column of two quick-fill rows and three text fields, all bound
 * to three caller-owned MutableState<String> holders, so the caller keeps the values and sees
 * every edit at once. Quick-fill actions overwrite the type or days holder with a fixed string,
 * which the matching field then shows and lets the user edit freely. The helpers below only write
 * or read one holder's value.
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
fun LeaveFormFields(type: MutableState<String>, days: MutableState<String>, note: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(dialogFormSpacing)) {
        // Each pair is a button label and its action; pressing one replaces the whole type value
        // rather than appending.
        QuickFillRow(
            title = "快捷类型",
            actions = listOf(
                "事假" to { type.value = "事假" },
                "病假" to { type.value = "病假" },
                "年假" to { type.value = "年假" },
            ),
        )
        // Days are kept as text such as "0.5" and are not parsed or checked here.
        QuickFillRow(
            title = "快捷天数",
            actions = listOf(
                "0.5" to { days.value = "0.5" },
                "1" to { days.value = "1" },
                "2" to { days.value = "2" },
                "3" to { days.value = "3" },
            ),
        )
        OutlinedTextField(type.value, { type.value = it }, label = { Text("请假类型") }, singleLine = true)
        // The decimal keyboard only shapes input; typed text is stored as is, so days may be empty
        // or non-numeric.
        OutlinedTextField(
            days.value,
            { days.value = it },
            label = { Text("请假天数") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        // singleLine = false lets the reason wrap over several lines.
        OutlinedTextField(note.value, { note.value = it }, label = { Text("请假事由") }, singleLine = false)
    }
}

internal fun setDays(days: MutableState<String>, value: String) {
    days.value = value
}

internal fun setType(type: MutableState<String>, value: String) {
    type.value = value
}

internal fun setNote(note: MutableState<String>, value: String) {
    note.value = value
}

internal fun setShow(show: MutableState<Boolean>, value: Boolean) {
    show.value = value
}

internal fun getDays(days: MutableState<String>): String = days.value

internal fun getType(type: MutableState<String>): String = type.value

internal fun getNote(note: MutableState<String>): String = note.value

/**
 * Returns the same value as getDays, read from the same holder.
 */
internal fun daysOf(days: MutableState<String>): String = days.value

internal fun typeOf(type: MutableState<String>): String = type.value

internal fun noteOf(note: MutableState<String>): String = note.value
