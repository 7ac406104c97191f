/*
 * Forwards each new type text, unchanged, to setType along with the shared type state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class TypeChangedHandler(private val type: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        setType(type, newValue)
    }
}
