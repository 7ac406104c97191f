package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.LeaveRecordEntity

/**
 * Clearing the shared editing state to null is what ends an edit session.
 */
internal class ClearEditingAction(
    private val editing: MutableState<LeaveRecordEntity?>
) : () -> Unit {
    override fun invoke() {
        setEditing(editing, null)
    }
}
