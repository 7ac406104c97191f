package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.ExpenseEntity

/**
 * Setting the entity to null closes the edit dialog without writing changes.
 */
private class ClearEditingAction(
    private val editing: MutableState<ExpenseEntity?>,
) : () -> Unit {
    override fun invoke() {

        editing.value = null
    }
}
