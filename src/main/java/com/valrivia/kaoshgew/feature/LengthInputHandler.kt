/*
 * Stores each new text, unparsed and unchecked, in the cuboid length state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class LengthInputHandler(
    private val length: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        length.value = newValue
    }
}
