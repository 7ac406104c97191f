/*
 * Click callback that hands its captured entry to setEditing for the shared nullable editing
 * state; editAction returns it typed as a plain function.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.ExpenseEntity

internal class EditEntryAction(
    private val entry: ExpenseEntity,
    private val editing: MutableState<ExpenseEntity?>,
) : () -> Unit {
    override fun invoke() {
        setEditing(editing, entry)
    }
}

internal fun editAction(entry: ExpenseEntity, editing: MutableState<ExpenseEntity?>): () -> Unit =
    EditEntryAction(entry, editing)
