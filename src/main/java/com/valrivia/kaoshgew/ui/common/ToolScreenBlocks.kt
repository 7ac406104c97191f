/*
 * Shared Compose building blocks for tool screens: a full-width form column, two result panels
 * tinted with primaryContainer, and two titled containers (a numbered step card and a plain
 * section card) that render the caller's content slot under their header. The Surface-based blocks
 * take corner radius, border width, padding and tonal elevation from ModuleVisualTokens, so
 * changing a token restyles them together. Colors are read from MaterialTheme.colorScheme at
 * composition time, usually as alpha copies over container and outline colors. No state is held;
 * each function draws only what its parameters supply.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Default spacing between children is cardPadding, which is the larger gap used inside the cards.
 * A caller can pass a different arrangement for tighter or custom layouts.
 */
@Composable
fun ToolFormColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(ModuleVisualTokens.cardPadding),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier is kept, and fillMaxWidth is chained after it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

/**
 * Shows one emphasized headline with an optional smaller caption above it.
 */
@Composable
fun ToolResultCallout(
    headline: String,
    modifier: Modifier = Modifier,
    caption: String? = null,
) {
    val colorScheme = MaterialTheme.colorScheme
    // The fill is primaryContainer at 0.52 alpha, and the border is primary at 0.28 alpha.
    // shadowElevation is 0, so only tonal elevation separates the panel from the background.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        color = colorScheme.primaryContainer.copy(alpha = 0.52f),
        border = BorderStroke(
            ModuleVisualTokens.border,
            colorScheme.primary.copy(alpha = 0.28f),
        ),
        tonalElevation = ModuleVisualTokens.elevationLow,
        shadowElevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(ModuleVisualTokens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (caption != null) {
                Text(
                    text = caption,
                    color = colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // The 6dp top gap is applied only when a caption is drawn. For example, with caption
            // "Total" the label sits 6dp above the headline. With a null caption, the headline
            // sits flush at the top of the padded area.
            Text(
                text = headline,
                modifier = Modifier.padding(top = if (caption != null) 6.dp else 0.dp),
                color = colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}

/**
 * Stacks two label/value pairs with a divider between them. The second value uses primary color
 * and headlineSmall, while the first uses onPrimaryContainer and titleLarge, so the second pair
 * reads as the main figure.
 */
@Composable
fun ToolResultMetricsCard(
    firstLabel: String,
    firstValue: String,
    secondLabel: String,
    secondValue: String,
    modifier: Modifier = Modifier,
) {
    val colorScheme = MaterialTheme.colorScheme
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        color = colorScheme.primaryContainer.copy(alpha = 0.48f),
        border = BorderStroke(
            ModuleVisualTokens.border,
            colorScheme.primary.copy(alpha = 0.26f),
        ),
        tonalElevation = ModuleVisualTokens.elevationLow,
        shadowElevation = 0.dp,
    ) {
        // cardPaddingSm spacing applies between all five children, the divider included, so the
        // divider has equal gaps above and below.
        Column(
            modifier = Modifier.padding(ModuleVisualTokens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPaddingSm),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = firstLabel,
                color = colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = firstValue,
                color = colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )
            HorizontalDivider(
                color = colorScheme.outline.copy(alpha = 0.18f),
            )
            Text(
                text = secondLabel,
                color = colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = secondValue,
                color = colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

/**
 * Renders a numbered badge and a title, then the caller's content. step is shown through toString
 * with no range check, so 0 or negative numbers appear as given.
 */
@Composable
fun ToolStepCard(
    step: Int,
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme
    // Among the four Surface-based blocks here, this is the only one with a nonzero shadow
    // (elevationMid). The others set shadowElevation to 0.dp.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        color = colorScheme.surfaceContainerHigh.copy(alpha = 0.96f),
        border = BorderStroke(
            ModuleVisualTokens.border,
            colorScheme.outline.copy(alpha = 0.20f),
        ),
        tonalElevation = ModuleVisualTokens.elevationLow,
        shadowElevation = ModuleVisualTokens.elevationMid,
    ) {
        Column(
            modifier = Modifier.padding(ModuleVisualTokens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPaddingSm),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPaddingSm),
            ) {
                // The badge uses a fixed 10dp corner instead of the token radius. Its 12dp/6dp
                // padding sets the badge size around the number.
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = colorScheme.secondaryContainer.copy(alpha = 0.72f),
                ) {
                    Text(
                        text = step.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        color = colorScheme.onSecondaryContainer,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Text(
                    text = title,
                    color = colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // Content runs inside the same Column as the header row, so it is spaced from the
            // header by cardPaddingSm.
            content()
        }
    }
}

/**
 * Same frame as ToolStepCard without the badge or shadow. The title is drawn in onSurfaceVariant
 * with titleSmall, and the border alpha is slightly lower at 0.18.
 */
@Composable
fun ToolSectionCard(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
        color = colorScheme.surfaceContainerHigh.copy(alpha = 0.96f),
        border = BorderStroke(
            ModuleVisualTokens.border,
            colorScheme.outline.copy(alpha = 0.18f),
        ),
        tonalElevation = ModuleVisualTokens.elevationLow,
        shadowElevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(ModuleVisualTokens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPaddingSm),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // The content slot follows the title inside the spaced Column.
            content()
        }
    }
}

/** 通用分区卡片：与工具卡片同样的圆角，内容由调用方排布。 */
@Composable
fun UiSectionCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Unlike the other blocks, the modifier is passed through without fillMaxWidth, so width
    // depends on the caller. Colors, padding and elevation come from Card defaults.
    Card(modifier = modifier, shape = RoundedCornerShape(ModuleVisualTokens.radius), content = content)
}
