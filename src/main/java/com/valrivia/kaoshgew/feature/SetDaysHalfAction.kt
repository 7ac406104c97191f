/*
 * Quick-pick action that hands the fixed text "0.5" to setDays for the days state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class SetDaysHalfAction(private val days: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setDays(days, "0.5")
    }
}
