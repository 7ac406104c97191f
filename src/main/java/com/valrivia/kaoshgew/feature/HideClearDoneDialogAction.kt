/*
 * Hides the clear-done dialog by writing false to showClearDone.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class HideClearDoneDialogAction(
    private val showClearDone: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showClearDone.value = false
    }
}
