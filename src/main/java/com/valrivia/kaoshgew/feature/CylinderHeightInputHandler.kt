/*
 * Stores each new text, unparsed and unchecked, in cylinderHeight; used as a text field's
 * onValueChange.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class CylinderHeightInputHandler(
    private val cylinderHeight: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        cylinderHeight.value = newValue
    }
}
