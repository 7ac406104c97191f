/*
 * Draws the underline under the selected about-body tab in the scheme's primary color, placed by
 * the TabPosition whose index tabState currently holds.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

@Composable
internal fun AboutBodyTabIndicator(
    tabPositions: List<TabPosition>,
    scheme: ColorScheme,
    tabState: MutableIntState,
) {
    with(TabRowDefaults) {
        // tabState.intValue must be a valid index into tabPositions, or this lookup throws.
        SecondaryIndicator(
            Modifier.tabIndicatorOffset(tabPositions[tabState.intValue]),
            color = scheme.primary,
        )
    }
}
