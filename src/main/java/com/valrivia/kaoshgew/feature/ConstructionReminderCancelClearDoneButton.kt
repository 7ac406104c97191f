/*
 * Renders the dialog's cancel button, whose click writes false to showClearDone through
 * CancelClearDoneAction.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

internal class ConstructionReminderCancelClearDoneButton(
    private val showClearDone: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DialogSecondaryTextButton(
            text = "取消",
            onClick = remember { CancelClearDoneAction(showClearDone = showClearDone) }
        )
    }
}
