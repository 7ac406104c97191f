/*
 * Provides a cancel button that discards the expense being edited by resetting the shared editing
 * state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

@Composable
internal fun ExpenseCancelButton(editing: MutableState<ExpenseEntity?>) {
    // Writing null to the shared state is the only action, and any composable reading editing
    // recomposes.
    DialogSecondaryTextButton(text = "取消", onClick = { editing.value = null })
}
