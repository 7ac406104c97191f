/*
 * Stores each new text, unparsed and unchecked, in the radius state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class RadiusInputHandler(
    private val radius: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        radius.value = newValue
    }
}
