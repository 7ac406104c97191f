/*
 * Two stateless Compose cards for record lists, both outlined with the ModuleVisualTokens radius
 * and border, filling the width and at least listRecordRowMinHeight tall. StripeRecordListItem
 * draws a coloured bar down the left edge and stacks primary, secondary, an optional detail and a
 * caller footer. CheckableTwoLineRecordCard puts caller-supplied leading and trailing slots on
 * either side of a title and subtitle, centred vertically. In both, the text column takes
 * weight(1f), so the other children keep their own size and the text gets whatever width is left.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** 带左侧色条的记录列表项。 */
@Composable
fun StripeRecordListItem(
    stripeColor: Color,
    primary: String,
    secondary: String,
    modifier: Modifier = Modifier,
    detail: String? = null,
    footer: @Composable () -> Unit = {},
) {
    // Read once and reused for the border, container and text colours below.
    val colorScheme = MaterialTheme.colorScheme
    // The border is outline at 26% alpha and the container is surfaceContainerHigh at 96% alpha,
    // slightly stronger than the checkable card's values.
    OutlinedCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        border =
            BorderStroke(
                ModuleVisualTokens.border,
                colorScheme.outline.copy(alpha = 0.26f),
            ),
        colors =
            CardDefaults.outlinedCardColors(
                containerColor = colorScheme.surfaceContainerHigh.copy(alpha = 0.96f),
            ),
    ) {
        // The Row has no padding, so the stripe reaches the card's top, bottom and left edges. Top
        // alignment starts the text just below the column's own top padding.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = ModuleVisualTokens.listRecordRowMinHeight)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // fillMaxHeight takes the Row's height, which IntrinsicSize.Min fixes to its tallest
            // child and heightIn to at least listRecordRowMinHeight, so the stripe runs the full
            // card height, in a lazy list too and even when the text is short.
            Box(
                Modifier
                    .width(ModuleVisualTokens.stripeAccentWidth)
                    .fillMaxHeight()
                    .background(stripeColor),
            )
            // The column's start padding is 0, so this spacer alone sets the gap between stripe
            // and text.
            Spacer(Modifier.width(ModuleVisualTokens.listStripeContentGap))
            // weight(1f) gives the column all width left after the stripe and spacer, so long text
            // wraps rather than pushing the card wider.
            Column(
                Modifier
                    .weight(1f)
                    .padding(
                        start = 0.dp,
                        top = ModuleVisualTokens.cardPaddingSm,
                        end = ModuleVisualTokens.cardPaddingSm,
                        bottom = ModuleVisualTokens.cardPaddingSm,
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    primary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = colorScheme.onSurface,
                )
                Text(
                    secondary,
                    style = MaterialTheme.typography.bodySmall,
                    color = colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(top = 2.dp),
                )
                // The contract on isNullOrBlank smart-casts detail to non-null inside the branch.
                // A null or blank detail such as "  " draws nothing and adds no 4dp gap.
                if (!detail.isNullOrBlank()) {
                    // Text past four lines is cut off, because no overflow is set and Text clips
                    // by default.
                    Text(
                        detail,
                        style = MaterialTheme.typography.bodySmall,
                        color = colorScheme.onSurface,
                        modifier = Modifier.padding(top = 4.dp),
                        maxLines = 4,
                    )
                }
                // Runs last inside the padded column, so footer content sits under the text with
                // the same end and bottom padding. The default empty lambda adds nothing.
                footer()
            }
        }
    }
}

/** 可选中标记 + 双行文案 + 末行操作。 */
@Composable
fun CheckableTwoLineRecordCard(
    modifier: Modifier = Modifier,
    leading: @Composable RowScope.() -> Unit,
    title: String,
    subtitle: String,
    trailing: @Composable RowScope.() -> Unit,
) {
    // Same card structure as the stripe item, but with a 28% alpha border and a
    // surfaceContainerLow container at 94% alpha.
    val colorScheme = MaterialTheme.colorScheme
    OutlinedCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        border =
            BorderStroke(
                ModuleVisualTokens.border,
                colorScheme.outline.copy(alpha = 0.28f),
            ),
        colors =
            CardDefaults.outlinedCardColors(
                containerColor = colorScheme.surfaceContainerLow.copy(alpha = 0.94f),
            ),
    ) {
        // Here the padding wraps the whole row, and CenterVertically aligns the leading and
        // trailing slots to the middle of the text or the minimum height.
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = ModuleVisualTokens.listRecordRowMinHeight)
                .padding(
                    horizontal = ModuleVisualTokens.cardPaddingSm,
                    vertical = ModuleVisualTokens.cardPaddingSm,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Measured at its own width before the weighted column, so a wide leading slot narrows
            // the text.
            leading()
            // The horizontal padding separates the text from both slots, and the weight pushes
            // trailing against the end edge.
            Column(
                Modifier
                    .weight(1f)
                    .padding(horizontal = ModuleVisualTokens.cardPaddingSm),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    color = colorScheme.onSurface,
                )
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
            // Like leading, trailing is measured before the weighted column and keeps its natural
            // width.
            trailing()
        }
    }
}
