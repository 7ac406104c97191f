/*
 * Quick-pick action that hands the fixed text "1" to setDays for the days state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class SetDaysOneAction(private val days: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setDays(days, "1")
    }
}
