/*
 * Save button of the add-leave dialog. It hands the dialog's days, type and note state, along with
 * msg, vm and show, to a SaveLeaveAction, which reads their values only when it is clicked.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState

/**
 * Confirm button of the add-leave dialog.
 */
@Composable
internal fun SaveLeaveButton(
    msg: InlineMessageHostState,
    vm: LeaveViewModel,
    days: MutableState<String>,
    type: MutableState<String>,
    note: MutableState<String>,
    show: MutableState<Boolean>,
) {
    // The action is not remembered, so each recomposition passes a fresh SaveLeaveAction to the
    // button.
    DialogPrimaryTextButton(
        text = "保存",
        onClick =
            SaveLeaveAction(
                msg, vm, days,
                type, note, show,
            ),
    )
}
