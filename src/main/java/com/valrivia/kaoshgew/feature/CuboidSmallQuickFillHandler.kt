package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

/**
 * Implements () -> Unit, so it can be passed directly as a no-argument callback.
 */
internal class CuboidSmallQuickFillHandler(
    private val length: MutableState<String>,
    private val width: MutableState<String>,
    private val height: MutableState<String>,
) : () -> Unit {
    /**
     * Sets all three cuboid sides together, matching the "2×2×1" button label.
     */
    override fun invoke() {
        // These are text values, matching the raw field states they overwrite.
        length.value = "2"
        width.value = "2"
        height.value = "1"
    }
}
