/*
 * Invokable action that calls setType with "事假" on the held type state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class SetLeaveTypeAction(
    private val type: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        setType(type, "事假")
    }
}
