/*
 * Returns a handler clearing show, used as the add dialog's dismiss request.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

fun HideDialogClick(
    show: MutableState<Boolean>,
): () -> Unit {
    return {
        show.value = false
    }
}
