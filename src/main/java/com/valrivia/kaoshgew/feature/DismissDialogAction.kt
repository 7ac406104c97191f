/*
 * Invokable action that calls setShow with false on the held show state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
    private val show: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShow(show, false)
    }
}
