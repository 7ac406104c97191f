package com.valrivia.kaoshgew.ui.layout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Uses the same icon, label and onSurface tint as the header's back button, so both back
 * affordances look alike.
 */
@Composable
private fun ScreenShellImmersiveBackIcon(c: ColorScheme) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = c.onSurface,
    )
}
