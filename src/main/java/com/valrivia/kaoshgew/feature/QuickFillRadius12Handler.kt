/*
 * Quick-fill action that overwrites radius with "1.2" and cylinderHeight with "4" together,
 * discarding typed values.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class QuickFillRadius12Handler(
    private val radius: MutableState<String>,
    private val cylinderHeight: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        radius.value = "1.2"
        cylinderHeight.value = "4"
    }
}
