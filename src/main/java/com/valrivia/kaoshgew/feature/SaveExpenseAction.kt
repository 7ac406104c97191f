/*
 * Checks the typed amount, saves a new expense through the view model, reports the result and
 * closes the dialog only on success.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class SaveExpenseAction(
    private val msg: InlineMessageHostState,
    private val vm: ExpenseViewModel,
    private val amount: MutableState<String>,
    private val cat: MutableState<String>,
    private val note: MutableState<String>,
    private val show: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val a = amount.value.toDoubleOrNull()
        // "abc" gives null, while "0" and "-3" parse but are rejected; the dialog stays open for
        // correction.
        if (a == null || a <= 0) {
            msg.show("金额请输入大于 0 的数字", InlineMessageTone.Danger)
            return
        }
        vm.add(a, cat.value, note.value)
        msg.show("已保存费用条目", InlineMessageTone.Success)
        show.value = false
    }
}
