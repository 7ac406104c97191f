/*
 * Callback that writes the labor category into the shared filter state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class SetLaborFilter(private val catFilter: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setCatFilter(catFilter, "人工")
    }
}
