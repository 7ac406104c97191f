/*
 * Stores each new text, unparsed and unchecked, in the cuboid height state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class HeightInputHandler(
    private val height: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        height.value = newValue
    }
}
