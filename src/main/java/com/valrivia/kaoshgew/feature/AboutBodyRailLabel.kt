/*
 * Renders a rail item's title in the theme's small label style, wrapping to at most two lines.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class AboutBodyRailLabel(
    private val title: String,
) {

    @Composable
    operator fun invoke() {
        Text(
            title,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 2,
        )
    }
}
