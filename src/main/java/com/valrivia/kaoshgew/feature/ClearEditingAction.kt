/*
 * Two no-argument callbacks that end editing: the expense one sets its holder to null directly,
 * while the leave one passes its holder and null to setEditing.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.data.LeaveRecordEntity

private class ClearEditingAction(
    private val editing: MutableState<ExpenseEntity?>,
) : () -> Unit {
    override fun invoke() {

        editing.value = null
    }
}

internal class LeaveClearEditingAction(
    private val editing: MutableState<LeaveRecordEntity?>
) : () -> Unit {
    override fun invoke() {
        setEditing(editing, null)
    }
}
