/*
 * Sets the shown state to false when invoked, dismissing what it controls.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

private class DismissShowAction(private val show: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        show.value = false
    }
}
