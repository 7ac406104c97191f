/*
 * Forwards each new days-field text, unparsed, to setDays along with the shared days state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class DaysChangedHandler(private val days: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        setDays(days, newValue)
    }
}
