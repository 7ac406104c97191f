/*
 * Returns a click handler that closes a dialog by clearing show.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

fun CancelClick(
    show: MutableState<Boolean>,
): () -> Unit {
    return {
        show.value = false
    }
}
