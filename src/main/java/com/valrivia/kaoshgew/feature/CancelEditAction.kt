/*
 * Ends an edit by writing null into the shared editing state, either through a callable action
 * object or through the generic helpers below.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.LeaveRecordEntity

internal class CancelEditAction(
    private val editing: MutableState<LeaveRecordEntity?>
) : () -> Unit {
    override fun invoke() {
        setEditing(editing, null)
    }
}

internal fun <T> setEditing(editing: MutableState<T?>, value: T?) {
    editing.value = value
}

/**
 * Does the same as CancelEditAction, but works for any state type.
 */
internal fun <T> cancelEditing(editing: MutableState<T?>) = setEditing(editing, null)
