/*
 * Quick-fill action that overwrites radius with "0.8" and cylinderHeight with "2" together,
 * discarding typed values.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class QuickFillRadius08Handler(
    private val radius: MutableState<String>,
    private val cylinderHeight: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        radius.value = "0.8"
        cylinderHeight.value = "2"
    }
}
