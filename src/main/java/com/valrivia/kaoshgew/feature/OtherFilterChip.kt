/*
 * Renders the "other" category chip, selected when the shared filter state holds that value;
 * clicking writes that value.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.OtherFilterChip(catFilter: MutableState<String>) {
    val selected = catFilterValue(catFilter) == "其他"
    // remember has no keys, so the first SetOtherFilter is reused even if another state object is
    // passed later.
    val onClick = remember { SetOtherFilter(catFilter) }
    FilterChip(selected = selected, onClick = onClick, label = otherFilterLabel)
}

/**
 * One top-level label lambda shared by every "other" chip.
 */
internal val otherFilterLabel: @Composable () -> Unit = { Text("其他") }
