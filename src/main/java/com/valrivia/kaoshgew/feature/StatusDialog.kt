/*
 * Shows one day's status picker as a dialog. The chip row edits a local selection that starts from
 * the stored status. 保存 passes that selection to onSave, 清除 calls onClear, and both 取消 and a
 * dismiss request outside the buttons call onDismiss. The dialog holds no state beyond the
 * selection, and nothing leaves it until one of these happens.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.DialogDangerTextButton
import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.DialogTertiaryTextButton

/** 某天的状态弹窗：选择状态后保存，或清除当日标记。 */
@Composable
internal fun StatusDialog(
    dateLabel: String,
    initiallySelected: String?,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
    onClear: () -> Unit,
) {
    // Keyed on the stored status, so a status that arrives while the dialog is open is shown.
    var selected by remember(initiallySelected) { mutableStateOf(initiallySelected) }
    AppAlertDialog(
        onDismissRequest = StatusDialogDismissAction(onDismiss),
        confirmButton = {
            // With no status chosen yet there is nothing to save.
            DialogPrimaryTextButton(text = "保存", onClick = { selected?.let(onSave) })
        },
        dismissButton = {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                DialogDangerTextButton(text = "清除", onClick = StatusDialogClearAction(onClear))
                // This is the same action type as onDismissRequest, so 取消 and tapping outside
                // close the dialog the same way, and neither passes on the chip selection.
                DialogTertiaryTextButton(text = "取消", onClick = StatusDialogDismissAction(onDismiss))
            }
        },
        title = { Text(dateLabel) },
        text = {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = StatusChipsRow(selected.orEmpty()) { selected = it },
            )
        },
    )
}
