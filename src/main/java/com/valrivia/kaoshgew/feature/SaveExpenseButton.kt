/*
 * Renders the dialog's primary save button and hands its click to a SaveExpenseAction built from
 * the same state holders.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState

internal class SaveExpenseButton(
    private val msg: InlineMessageHostState,
    private val vm: ExpenseViewModel,
    private val amount: MutableState<String>,
    private val cat: MutableState<String>,
    private val note: MutableState<String>,
    private val show: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The action receives the holders, not their values, so it reads the amount, category and
        // note current at click time.
        DialogPrimaryTextButton(
            text = "保存",
            onClick =
                SaveExpenseAction(
                    msg = msg,
                    vm = vm,
                    amount = amount,
                    cat = cat,
                    note = note,
                    show = show,
                ),
        )
    }
}
