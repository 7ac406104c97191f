/*
 * Draws one navigation-rail item per title and marks as selected the item whose index equals the
 * shared tab state. Clicking writes that index back into the state, so both selection and
 * recomposition flow through tabState. Icons are looked up by the same index, so railIcons needs
 * at least as many entries as titles.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector

internal class AboutBodyRail(
    private val titles: List<String>,
    private val tabState: MutableIntState,
    private val colorScheme: ColorScheme,
    private val railIcons: List<ImageVector>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        titles.forEachIndexed { index, title ->
            NavigationRailItem(
                selected = tabState.intValue == index,
                onClick = remember(tabState, index) { AboutBodyTabSelect(index, tabState) },
                icon = { AboutBodyRailIcon(railIcons, index, title)() },
                label = { AboutBodyRailLabel(title)() },
                colors = NavigationRailItemDefaults.colors(
                    selectedIconColor = colorScheme.primary,
                    selectedTextColor = colorScheme.primary,
                    indicatorColor =
                        colorScheme.primaryContainer.copy(alpha = 0.55f),
                ),
            )
        }
    }
}
