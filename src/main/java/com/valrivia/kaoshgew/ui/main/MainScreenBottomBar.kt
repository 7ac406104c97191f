/*
 * Draws the bottom navigation bar on a rounded, almost opaque surface, with one item for each
 * MainTab entry. Each item reads the shared tab state to mark itself selected and to size its
 * icon. A click writes that item's tab back into the same state, so the bar and anything else that
 * reads the state recompose together. The icon, label and click are built by the small helpers
 * below, so they can be reused or tested outside the bar.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class MainScreenBottomBar(
    private val tabState: MutableState<MainTab>,
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.98f),
            tonalElevation = 2.dp,
            shadowElevation = 10.dp,
        ) {
            // The bar's container is transparent and has no elevation, so the outer Surface's
            // corners, color and shadow are the only ones that show.
            NavigationBar(
                containerColor = Color.Transparent,
                tonalElevation = 0.dp,
            ) {
                // Items appear in the order the enum declares its entries.
                MainTab.entries.forEach { tab ->
                    val selected = tabState.value == tab
                    // Keying on the state object and the tab keeps the same lambda across
                    // recompositions. It is rebuilt only if a different state or tab is passed in.
                    val onClick =
                        remember(tabState, tab) {
                            navItemClick(tab, tabState)
                        }
                    NavigationBarItem(
                        selected = selected,
                        onClick = onClick,
                        icon = {
                            navItemIcon(tab, tabState)
                        },
                        label = {
                            navItemLabel(tab)
                        },
                        colors =
                            NavigationBarItemDefaults.colors(
                                selectedIconColor = MaterialTheme.colorScheme.primary,
                                selectedTextColor = MaterialTheme.colorScheme.primary,
                                indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.22f),
                                unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            ),
                    )
                }
            }
        }
    }
}

/** 点击：切换到该 Tab。 */
internal fun navItemClick(tab: MainTab, tabState: MutableState<MainTab>): () -> Unit =
    {
        tabState.value = tab
    }

/** The selected tab's icon is drawn a little larger. */
@Composable
internal fun navItemIcon(tab: MainTab, tabState: MutableState<MainTab>) {
    // The icon has no content description, because the label next to it already names the tab.
    Icon(
        painterResource(tab.iconRes),
        contentDescription = null,
        modifier = Modifier.size(if (tabState.value == tab) 26.dp else 24.dp),
    )
}

@Composable
internal fun navItemLabel(tab: MainTab) {
    // The label is shown exactly as the tab gives it. Its color comes from the item colors set in
    // the bar.
    Text(tab.label)
}
