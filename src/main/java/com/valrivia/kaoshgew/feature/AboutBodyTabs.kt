/*
 * Emits one Tab per title, selected when tabState equals its list position and labelled by
 * AboutBodyTabLabel with the same index.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

@Composable
internal fun AboutBodyTabs(
    titles: List<String>,
    tabState: MutableIntState,
) {
    // The click handler from aboutBodyTabSelect is remembered per tabState and index, so it is
    // rebuilt only when either changes.
    titles.forEachIndexed { index, title ->
        Tab(
            selected = tabState.intValue == index,
            onClick = remember(tabState, index) { aboutBodyTabSelect(tabState, index) },
            text = { AboutBodyTabLabel(index, title, tabState) },
        )
    }
}
