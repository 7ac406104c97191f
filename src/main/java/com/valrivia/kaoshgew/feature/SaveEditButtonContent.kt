/*
 * Primary dialog button that saves an expense edit by handing its click to a SaveEditAction built
 * from the given state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState

@Composable
internal fun SaveEditButtonContent(
    msg: InlineMessageHostState,
    vm: ExpenseViewModel,
    editingEntity: ExpenseEntity,
    amount: MutableState<String>,
    cat: MutableState<String>,
    note: MutableState<String>,
    editing: MutableState<ExpenseEntity?>,
) {

    // A new action is built on each composition, but it holds the state holders themselves, so a
    // click reads the latest text.
    DialogPrimaryTextButton(
        text = "保存修改",
        onClick = SaveEditAction(msg, vm, editingEntity, amount, cat, note, editing),
    )
}
