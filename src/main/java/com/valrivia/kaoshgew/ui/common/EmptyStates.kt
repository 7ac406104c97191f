/*
 * Shows a placeholder card for an empty list or section. A full-width outlined card with a faded
 * outline border and a slightly translucent low-surface background holds a centered column. The
 * column places an inbox icon above the caller's message. Corner radius, border width and
 * horizontal padding come from ModuleVisualTokens, and every color comes from the current
 * MaterialTheme color scheme.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * 列表或区块为空时的统一占位样式（图标 + 说明文案）。
 */
@Composable
fun EmptyListHint(
    message: String,
    modifier: Modifier = Modifier,
) {
    // The color scheme is read once and reused for the border, the container, the icon tint and
    // the text.
    val colors = MaterialTheme.colorScheme
    // The caller's modifier comes first and fillMaxWidth is appended, so the card fills whatever
    // width the caller's constraints still allow.
    OutlinedCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        border = BorderStroke(ModuleVisualTokens.border, colors.outline.copy(alpha = 0.22f)),
        colors =
            CardDefaults.outlinedCardColors(
                containerColor = colors.surfaceContainerLow.copy(alpha = 0.92f),
            ),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ModuleVisualTokens.gutter,
                        vertical = 28.dp,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription keeps the icon out of accessibility output, so only the
            // message text is announced.
            Icon(
                imageVector = Icons.Outlined.Inbox,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = colors.primary.copy(alpha = 0.50f),
            )
            Spacer(Modifier.height(12.dp))
            // Centered alignment keeps wrapped, multi-line messages lined up under the icon.
            Text(
                text = message,
                color = colors.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
}
