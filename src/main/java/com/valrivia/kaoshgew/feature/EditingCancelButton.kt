/*
 * Shows a secondary dialog text button labeled "取消" that passes the shared editing state to
 * cancelEditing when clicked.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

@Composable
fun EditingCancelButton(editing: MutableState<OvertimeRecordEntity?>) {
    DialogSecondaryTextButton(
        text = "取消",
        onClick = { cancelEditing(editing) }
    )
}
