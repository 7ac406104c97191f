/*
 * Callback that writes each new note text straight into the shared state holder.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

private class NoteChanged(
    private val note: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {

        note.value = newValue
    }
}
