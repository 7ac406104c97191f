/*
 * Shows a secondary dialog button labeled 取消 whose click clears the shared editing record.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

internal class CancelEditButton(
    private val editing: MutableState<LeaveRecordEntity?>
) {
    @Composable
    operator fun invoke() {
        // `remember` keeps one CancelEditAction across recompositions, so the click handler keeps
        // the same instance.
        DialogSecondaryTextButton(text = "取消", onClick = remember { CancelEditAction(editing) })
    }
}
