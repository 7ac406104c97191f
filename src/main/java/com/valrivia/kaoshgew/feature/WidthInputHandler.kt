/*
 * Stores each new text, unparsed and unchecked, in the cuboid width state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class WidthInputHandler(
    private val width: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        width.value = newValue
    }
}
