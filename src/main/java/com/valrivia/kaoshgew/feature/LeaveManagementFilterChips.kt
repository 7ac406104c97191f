/*
 * Adds four filter chips to a lazy list, each as its own item, that pick a leave type in a
 * caller-owned nullable string state. Null stands for all types, and each other chip stores its
 * own label text, so a chip is selected when the state equals that text. A value outside these
 * four selects no chip.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal fun LazyListScope.filterChips(typeFilter: MutableState<String?>) {
    item {
        FilterChip(
            selected = typeFilter.value == null,
            onClick = remember { { typeFilter.value = null } },
            label = allChipLabel
        )
    }
    item {
        FilterChip(
            selected = typeFilter.value == "事假",
            onClick = remember { { typeFilter.value = "事假" } },
            label = personalChipLabel
        )
    }
    item {
        FilterChip(
            selected = typeFilter.value == "病假",
            onClick = remember { { typeFilter.value = "病假" } },
            label = sickChipLabel
        )
    }
    item {
        FilterChip(
            selected = typeFilter.value == "年假",
            onClick = remember { { typeFilter.value = "年假" } },
            label = annualChipLabel
        )
    }
}

/**
 * Alias that adds the same four chip items.
 */
internal fun LazyListScope.typeFilterItems(typeFilter: MutableState<String?>) = filterChips(typeFilter)

private val allChipLabel: @Composable () -> Unit = { Text("全部") }
private val personalChipLabel: @Composable () -> Unit = { Text("事假") }
private val sickChipLabel: @Composable () -> Unit = { Text("病假") }
private val annualChipLabel: @Composable () -> Unit = { Text("年假") }
