/*
 * Supplies back-arrow buttons for the screen shells' top bars: one tinted from the current colour
 * scheme and one with a caller-chosen colour.
 */
package com.valrivia.kaoshgew.ui.layout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Draws the back arrow tinted with the given scheme's onSurface colour.
 */
@Composable
private fun ScreenShellImmersiveBackIcon(c: ColorScheme) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = c.onSurface,
    )
}

/** Back button of the screen shells' top bars. */
@Composable
internal fun BackBtn(onBack: () -> Unit) {
    // Reads MaterialTheme.colorScheme at composition, so the arrow follows the current theme.
    IconButton(onClick = onBack) { ScreenShellImmersiveBackIcon(MaterialTheme.colorScheme) }
}

/** Back button tinted for a coloured header. */
@Composable
internal fun BackBtnTinted(onBack: () -> Unit, tint: Color) {
    IconButton(onClick = onBack) {
        // Same arrow and description, but the caller's tint replaces the scheme colour.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = tint)
    }
}
