package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Same rendering as AboutBodyText, onSurface color with bodyLarge style, for the version
 * string.
 */
@Composable
internal fun ColumnScope.AboutBodyVersionText(
    aboutBody: String,
    scheme: ColorScheme,
) {
    // Color comes from the passed scheme, but the style comes from the ambient MaterialTheme
    // typography.
    Text(
        text = aboutBody,
        color = scheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}
