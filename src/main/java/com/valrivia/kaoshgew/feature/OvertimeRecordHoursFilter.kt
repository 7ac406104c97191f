/*
 * Adds four filter chips to a lazy list, all bound to one nullable hours state. Selecting a chip
 * writes its value (null, 2, 4 or 8), and a chip shows as selected when the state equals that
 * value. The class is a function object over LazyListScope, and the extension at the end lets list
 * builders call it as a DSL step.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Row of chips that filter records by hours; null means no filter.
internal class OvertimeRecordHoursFilter(private val hoursFilter: MutableState<Int?>) : (LazyListScope) -> Unit {
    /**
     * Emits one list item per chip in a fixed order: all, 2, 4, 8.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            FilterChip(
                selected = hoursFilter.value == null,
                onClick = remember { { hoursFilter.value = null } },
                label = { Text("全部") }
            )
        }
        scope.item {
            FilterChip(
                selected = hoursFilter.value == 2,
                onClick = remember { { hoursFilter.value = 2 } },
                label = { Text("2小时") }
            )
        }
        scope.item {
            FilterChip(
                selected = hoursFilter.value == 4,
                onClick = remember { { hoursFilter.value = 4 } },
                label = { Text("4小时") }
            )
        }
        scope.item {
            FilterChip(
                selected = hoursFilter.value == 8,
                onClick = remember { { hoursFilter.value = 8 } },
                label = { Text("8小时") }
            )
        }
    }
}

/**
 * Builds a new filter object on each call and applies it at once to the receiving scope, e.g.
 * inside LazyRow { OvertimeRecordHoursChips(state) }.
 */
internal fun LazyListScope.OvertimeRecordHoursChips(hoursFilter: MutableState<Int?>) =
    OvertimeRecordHoursFilter(hoursFilter)(this)
