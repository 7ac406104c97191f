/*
 * Sets the dialog visibility state to false when invoked, closing the dialog.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

private class CloseDialogAction(private val show: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        show.value = false
    }
}
