/*
 * Quick-pick action that hands the fixed text "2" to setDays for the days state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class SetDaysTwoAction(private val days: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setDays(days, "2")
    }
}
