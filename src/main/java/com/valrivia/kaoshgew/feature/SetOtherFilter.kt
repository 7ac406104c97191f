/*
 * Callback that writes the "other" category into the shared filter state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class SetOtherFilter(private val catFilter: MutableState<String>) : () -> Unit {
    override fun invoke() {
        setCatFilter(catFilter, "其他")
    }
}
