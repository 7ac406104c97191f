package com.valrivia.kaoshgew.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard

/**
 * Full-screen backdrop: a vertical gradient that mixes the theme background
 * with faint tints of the surface, primary and tertiary colors.
 */
@Composable
fun AppGradientBackground(content: @Composable BoxScope.() -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // The gradient starts and ends on the plain background so the top and bottom edges match
    // system bars; the tints sit at 38%, 52% and 68% of the height. The tints are translucent,
    // so an opaque surface of the chosen theme lies under them instead of the light window.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(scheme.surface)
            .background(
                Brush.verticalGradient(
                    0f to scheme.background,
                    0.38f to scheme.surfaceContainerLow.copy(alpha = 0.65f),
                    0.52f to scheme.primary.copy(alpha = 0.08f),
                    0.68f to scheme.tertiary.copy(alpha = 0.05f),
                    1f to scheme.background,
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is laid out top-start over the gradient, so children that fill the box cover it
        // entirely.
        content()
    }
}

/**
 * Screen scaffold; all logic delegates to [ScreenShellStandard].
 */
@Composable
fun FeatureScaffold(
    title: String,
    onBack: () -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    // Arguments are passed positionally, so their order must match the ScreenShellStandard
    // parameter order.
    ScreenShellStandard(title, onBack, floatingActionButton, content)
}
