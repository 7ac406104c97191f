/*
 * Confirms clearing done reminders: it deletes them and reports the count only when there are any,
 * then always closes the dialog.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class DeleteDoneAction(
    private val doneCount: Int,
    private val vm: ReminderViewModel,
    private val msg: InlineMessageHostState,
    private val showClearDone: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // With 0, nothing is deleted or shown, and with 3 the notice ends in 3 条.
        if (doneCount > 0) {
            vm.deleteAllDone()
            msg.show("已清理已完成提醒：$doneCount 条", InlineMessageTone.Success)
        }
        showClearDone.value = false
    }
}
