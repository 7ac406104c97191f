/*
 * Shows the about body string as a Text inside a column, using the scheme's onSurface color and
 * the theme's bodyLarge typography.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.AboutBodyText(
    aboutBody: String,
    scheme: ColorScheme,
) {
    Text(
        text = aboutBody,
        color = scheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}
