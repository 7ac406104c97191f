package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is expected.
 */
internal class CuboidQuickFillHandler(
    private val length: MutableState<String>,
    private val width: MutableState<String>,
    private val height: MutableState<String>,
) : () -> Unit {
    /**
     * Sets all three cuboid sides together, matching the "3×4×2.5" button label.
     */
    override fun invoke() {
        // These are strings because the states hold the raw field text.
        length.value = "3"
        width.value = "4"
        height.value = "2.5"
    }
}
