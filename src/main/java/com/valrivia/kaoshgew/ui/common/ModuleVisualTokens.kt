package com.valrivia.kaoshgew.ui.common

import androidx.compose.ui.unit.dp

/** Shared sizes of the module screens: corners, borders, paddings and elevations. */
object ModuleVisualTokens {
    val radius = 16.dp
    val radiusBand = 28.dp
    val border = 1.dp
    val cardPadding = 16.dp
    val cardPaddingSm = 10.dp
    /**
     * Equals cardPadding. ReminderScreen uses it as the horizontal inset of its header.
     */
    val gutter = 16.dp
    val listItemSpacing = 8.dp
    val elevationLow = 1.dp
    val elevationMid = 3.dp
    val elevationHigh = 6.dp
    val statMiniCardWidth = 120.dp
    val listRecordRowMinHeight = 64.dp
    val stripeAccentWidth = 4.dp
    val listStripeContentGap = 12.dp
}
