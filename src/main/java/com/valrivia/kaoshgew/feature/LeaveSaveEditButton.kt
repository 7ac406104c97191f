/*
 * Shows the dialog's primary 保存修改 button. A click runs a LeaveSaveEditAction that holds the record
 * being edited, the view model, the inline message host, and the shared days, type, note and
 * editing states.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState

internal class LeaveSaveEditButton(
    private val entity: LeaveRecordEntity,
    private val vm: LeaveViewModel,
    private val msg: InlineMessageHostState,
    private val days: MutableState<String>,
    private val type: MutableState<String>,
    private val note: MutableState<String>,
    private val editing: MutableState<LeaveRecordEntity?>
) {
    /**
     * Renders the primary save button wired to a LeaveSaveEditAction.
     */
    @Composable
    operator fun invoke() {
        // Unlike the cancel button, this action is not remembered, so each recomposition passes a
        // new instance.
        DialogPrimaryTextButton(text = "保存修改", onClick = LeaveSaveEditAction(entity, vm, msg, days, type, note, editing))
    }
}
