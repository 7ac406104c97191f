/*
 * Renders the labor category chip, selected when the shared filter state holds the labor value;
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
internal fun LazyItemScope.LaborFilterChip(catFilter: MutableState<String>) {
    val selected = catFilterValue(catFilter) == "人工"
    // remember has no keys, so the first SetLaborFilter is reused even if another state object is
    // passed later.
    val onClick = remember { SetLaborFilter(catFilter) }
    FilterChip(selected = selected, onClick = onClick, label = laborFilterLabel)
}

/**
 * One top-level label lambda shared by every labor chip.
 */
internal val laborFilterLabel: @Composable () -> Unit = { Text("人工") }
