/*
 * Hides a confirmation by writing false to the given flag.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class DismissConfirmAction(
    private val show: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        show.value = false
    }
}
