/*
 * Callback that writes each new category text straight into the shared state holder.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

private class CategoryChanged(
    private val cat: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {

        cat.value = newValue
    }
}
