/*
 * Composable function object that draws one secondary dialog text button; clicking it sets the
 * shared show state to false.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

private class ReminderDialogButtons(
    private val show: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DialogSecondaryTextButton(
            text = "取消",
            onClick = { show.value = false },
        )
    }
}
