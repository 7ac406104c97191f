/*
 * Quick-pick action that hands the fixed type text 病假 to setType for the type state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class SetTypeSickLeaveAction(private val type: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setType(type, "病假")
    }
}
