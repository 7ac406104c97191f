/*
 * Callback that writes each new amount text straight into the shared state holder.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

private class AmountChanged(
    private val amount: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {

        amount.value = newValue
    }
}
