/*
 * Renders one tab title on a single line, semibold when tabState holds this tab's index and normal
 * otherwise.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun AboutBodyTabLabel(
    index: Int,
    title: String,
    tabState: MutableIntState,
) {
    Text(
        title,
        fontWeight = if (tabState.intValue == index) FontWeight.SemiBold else FontWeight.Normal,
        maxLines = 1,
    )
}
