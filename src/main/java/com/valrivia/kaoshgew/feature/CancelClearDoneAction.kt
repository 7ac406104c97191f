/*
 * Closes the clear-done dialog by writing false to the shared showClearDone flag.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class CancelClearDoneAction(
    private val showClearDone: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showClearDone.value = false
    }
}
