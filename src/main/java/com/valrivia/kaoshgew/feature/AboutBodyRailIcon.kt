/*
 * Draws the rail icon at the given position in railIcons, with the title as its accessibility
 * description; an index past the list's end throws.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class AboutBodyRailIcon(
    private val railIcons: List<ImageVector>,
    private val index: Int,
    private val title: String,
) {

    @Composable
    operator fun invoke() {
        Icon(
            railIcons[index],
            contentDescription = title,
        )
    }
}
