/*
 * Renders the dialog's danger button, which deletes all done reminders through DeleteDoneAction
 * and passes along the count, view model, message host and dialog flag.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.ui.common.DialogDangerTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState

internal class ConstructionReminderDeleteDoneButton(
    private val doneCount: Int,
    private val vm: ReminderViewModel,
    private val msg: InlineMessageHostState,
    private val showClearDone: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DialogDangerTextButton(
            text = "删除已完成",
            onClick = DeleteDoneAction(
                doneCount = doneCount,
                vm = vm,
                msg = msg,
                showClearDone = showClearDone
            )
        )
    }
}
