package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * Adds one lazy item per chip, in display order: all, expense, labor, other. All four share one
 * filter state, so at most one matching chip shows as selected.
 */
internal fun LazyListScope.FilterChipRow(catFilter: MutableState<String>) {
    item {
        AllFilterChip(catFilter)
    }
    item {
        ExpenseFilterChip(catFilter)
    }
    item {
        LaborFilterChip(catFilter)
    }
    item {
        OtherFilterChip(catFilter)
    }
}
