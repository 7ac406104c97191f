/*
 * Forwards each new note text, unchanged, to setNote along with the shared note state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

internal class NoteChangedHandler(private val note: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        setNote(note, newValue)
    }
}
