/*
 * Cancel button that closes the add-leave dialog by running a DismissDialogAction over the shared
 * show state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

/**
 * Cancel button of the add-leave dialog.
 */
@Composable
internal fun CancelLeaveButton(show: MutableState<Boolean>) {
    // remember keeps one action instance across recompositions; it keys on nothing, so it keeps
    // the first show passed in.
    DialogSecondaryTextButton(
        text = "取消",
        onClick = remember { DismissDialogAction(show) },
    )
}
