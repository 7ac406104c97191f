package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Adds one lazy item per chip, in display order: all, material, labor, other. All four share one
 * filter state, so at most one matching chip shows as selected.
 */
internal fun LazyListScope.FilterChipRow(catFilter: MutableState<String>) {
    item {
        AllFilterChip(catFilter)
    }
    item {
        MaterialFilterChip(catFilter)
    }
    item {
        LaborFilterChip(catFilter)
    }
    item {
        OtherFilterChip(catFilter)
    }
}

@Composable
internal fun LazyItemScope.AllFilterChip(catFilter: MutableState<String>) {
    FilterChip(selected = catFilterValue(catFilter) == "全部", onClick = { setCatFilter(catFilter, "全部") }, label = { Text("全部") })
}

@Composable
internal fun LazyItemScope.MaterialFilterChip(catFilter: MutableState<String>) {
    FilterChip(selected = catFilterValue(catFilter) == "材料", onClick = { setCatFilter(catFilter, "材料") }, label = { Text("材料") })
}

internal fun catFilterValue(catFilter: MutableState<String>): String = catFilter.value

internal fun setCatFilter(catFilter: MutableState<String>, value: String) {
    catFilter.value = value
}
