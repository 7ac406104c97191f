/*
 * Function object that, when invoked, sets the shared showDone state to false.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

private class ShowDoneDismissAction(
    private val showDone: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDone.value = false
    }
}
