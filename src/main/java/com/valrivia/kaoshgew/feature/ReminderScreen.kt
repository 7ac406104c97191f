/*
 * Builds the reminder screen around one remembered ConstructionReminderListContent. ReminderScreen
 * owns three boolean states for the filter, the sort order and whether the clear-done dialog is
 * open, and passes them with the current items to that list object. The list reads and writes the
 * flags through ReminderFilterFlags and draws its chips with the ReminderChipLabels lambdas.
 * Setting the clear-done flag opens a confirmation dialog, and its buttons get the same flag.
 * ReminderContent is the activity's entry point.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.valrivia.kaoshgew.data.ReminderEntity
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

/**
 * remember with no keys builds the content object on first composition and keeps it, and the
 * trailing () invokes it on every recomposition.
 */
@Composable
internal fun ReminderContent(activity: ConstructionReminderActivity) =
    remember { ConstructionReminderContent(activity) }()

/** Filter, sort and clear-done state of the reminder list; the list itself is ConstructionReminderListContent. */
@Composable
internal fun ReminderScreen(
    modifier: Modifier,
    items: List<ReminderEntity>,
    vm: ReminderViewModel,
    toasts: InlineMessageHostState,
    showCompleteIntro: Boolean,
    onDismissIntro: () -> Unit,
    onShowActivation: () -> Unit,
    onConfirmBatchUndo: () -> Unit,
) {
    val showDone = remember { mutableStateOf(false) }
    val desc = remember { mutableStateOf(false) }
    val showClearDone = remember { mutableStateOf(false) }
    // The State's value is replaced with each new items list, so the list object built once below
    // still reads the current rows.
    val rows = rememberUpdatedState(items)
    // Built only once: a vm or toasts passed on a later composition never reaches it, and it
    // follows changes only through the State objects it holds.
    val list = remember { ConstructionReminderListContent(toasts, showDone, desc, showClearDone, rows, vm) }
    Column(modifier) {
        Column(Modifier.padding(horizontal = ModuleVisualTokens.gutter)) {
            if (showCompleteIntro) {
                Text("勾选提醒即标记完成，可在「全部」中查看已完成项。")
                TextButton(onClick = onDismissIntro) { Text("知道了") }
            }
            TextButton(onClick = onConfirmBatchUndo) { Text("全部标为未完成") }
        }
        list(Modifier)
    }
    if (showClearDone.value) {
        // Counted from this composition's items, so with 5 reminders of which 2 are done, both the
        // delete button and the hint get 2.
        val doneCount = items.count { it.done }
        AppAlertDialog(
            onDismissRequest = HideClearDoneDialogAction(showClearDone),
            confirmButton = { ConstructionReminderDeleteDoneButton(doneCount, vm, toasts, showClearDone)() },
            dismissButton = { ConstructionReminderCancelClearDoneButton(showClearDone)() },
            title = { Text("删除已完成提醒？") },
            text = { ConstructionReminderClearDoneHint(doneCount)() },
        )
    }
}

/** Reads and writes the list's filter flags for the chip rows. */
internal object ReminderFilterFlags {
    fun readDesc(desc: MutableState<Boolean>) = desc.value
    fun writeDesc(desc: MutableState<Boolean>, value: Boolean) { desc.value = value }
    fun writeShowClearDone(showClearDone: MutableState<Boolean>, value: Boolean) { showClearDone.value = value }
    fun readShowDone(showDone: MutableState<Boolean>) = showDone.value
    fun writeShowDone(showDone: MutableState<Boolean>, value: Boolean) { showDone.value = value }
}

/** Chip labels of ShowDoneChipsContent and DescChipsContent. */
internal object ReminderChipLabels {
    val undoneLabel: @Composable () -> Unit = { Text("未完成") }
    val allLabel: @Composable () -> Unit = { Text("全部") }
    val dueAscLabel: @Composable () -> Unit = { Text("到期升序") }
    val dueDescLabel: @Composable () -> Unit = { Text("到期降序") }
    val clearDoneLabel: @Composable () -> Unit = { Text("清理已完成") }
}
