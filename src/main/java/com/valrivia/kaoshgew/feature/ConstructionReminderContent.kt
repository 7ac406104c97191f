/*
 * Renders a construction reminder screen whose list comes from ReminderViewModel and whose dialogs
 * are driven by local Compose flags. The invoke composable collects the view model's items and
 * passes them, with callbacks, into ReminderScreen inside a ScreenShellStage. The floating button
 * or a callback flips a flag, and that flag raises the add dialog or the batch-undo dialog.
 * Confirming a dialog calls the view model (add or clearAllDone), shows an inline success message
 * through the shared message host, then clears the flag so the dialog leaves composition. Back
 * navigation finishes the owning activity.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valrivia.kaoshgew.ui.common.ActionTier
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.AppOutlinedTextField
import com.valrivia.kaoshgew.ui.common.AppSemanticIconButton
import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.DialogTertiaryTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.JankStatsBadgeHost
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellStage
import com.valrivia.kaoshgew.ui.layout.StageTone

/**
 * Holds the activity only so the back action can finish it; all screen state lives inside invoke.
 */
internal class ConstructionReminderContent(
    private val activity: ConstructionReminderActivity,
) {
        @Composable
        operator fun invoke() {
            // Resolved from the nearest ViewModelStoreOwner, so the same instance survives
            // recomposition.
            val vm: ReminderViewModel = viewModel()
            // Recomposes the screen and both dialogs each time the view model's items emit.
            val items by vm.items.collectAsState()
            // These flags use remember, not rememberSaveable, so they return to their initial
            // values if the activity is recreated, and the intro card then shows again.
            var showAdd by remember { mutableStateOf(false) }
            // Shared by the screen and both dialogs, so messages from every confirmation appear in
            // one host.
            val toasts = rememberInlineMessageHostState()
            var showCompleteIntro by remember { mutableStateOf(true) }
            var showActivationTips by remember { mutableStateOf(false) }
            var showBatchConfirm by remember { mutableStateOf(false) }

            // onBack finishes the activity rather than popping a navigation stack.
            ScreenShellStage(
                title = "施工提醒",
                subtitle = "按到期时间升序 · 勾选表示已完成（应用内列表）",
                tone = StageTone.Construction,
                onBack = { activity.finish() },
                floatingActionButton = {
                    JankStatsBadgeHost {
                        AppSemanticIconButton(
                            semanticsLabel = "新建提醒",
                            actionTier = ActionTier.Primary,
                            iconTint = MaterialTheme.colorScheme.onPrimary,
                            onClick = { showAdd = true },
                        )
                    }
                },
            ) { padding ->
                ReminderScreen(
                    modifier = padding,
                    items = items,
                    vm = vm,
                    toasts = toasts,
                    showCompleteIntro = showCompleteIntro,
                    onDismissIntro = { showCompleteIntro = false },
                    onShowActivation = { showActivationTips = true },
                    onConfirmBatchUndo = { showBatchConfirm = true },
                )
            }

            if (showBatchConfirm) {
                // Counted when the dialog composes and recounted as items change, so the message
                // text tracks the list. With zero done items, confirming skips clearAllDone but
                // still shows the success message and closes the dialog.
                val doneCount = items.count { it.done }
                AppAlertDialog(
                    onDismissRequest = { showBatchConfirm = false },
                    confirmButton = {
                        DialogPrimaryTextButton(
                            text = "确定",
                            onClick = {
                                if (doneCount > 0) vm.clearAllDone()
                                toasts.show("已全部标为未完成", InlineMessageTone.Success)
                                showBatchConfirm = false
                            },
                        )
                    },
                    dismissButton = {
                        DialogTertiaryTextButton(
                            text = "取消",
                            onClick = { showBatchConfirm = false },
                        )
                    },
                    title = { Text("全部标为未完成？") },
                    text = { Text("将清除本列表中 ${doneCount} 条提醒的完成勾选。下次触发闹钟时仍为同一条记录。") },
                )
            }

            if (showAdd) {
                // Remembered inside the if block, so closing the dialog drops these values and
                // each new dialog starts from these defaults.
                var title by remember { mutableStateOf("混凝土浇筑复查") }
                // Kept as text. On save, text that is not a valid Long falls back to 24 hours; for
                // example, "3" gives a trigger time of now plus 10,800,000 ms.
                var hours by remember { mutableStateOf("24") }
                AppAlertDialog(
                    onDismissRequest = { showAdd = false },
                    confirmButton = {
                        DialogPrimaryTextButton(
                            text = "保存",
                            onClick = {
                                val h = hours.toLongOrNull() ?: 24L
                                val triggerMs = System.currentTimeMillis() + h * 3_600_000L
                                vm.add(title, triggerMs)
                                toasts.show("已添加提醒", InlineMessageTone.Success)
                                showAdd = false
                            },
                        )
                    },
                    dismissButton = {
                        DialogTertiaryTextButton(
                            text = "取消",
                            onClick = { showAdd = false },
                        )
                    },
                    title = { Text("新建") },
                    text = {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            AppOutlinedTextField(
                                value = title,
                                onValueChange = { title = it },
                                label = { Text("标题") },
                                singleLine = true,
                            )
                            // Accepts any text; parsing happens only when Save is pressed.
                            AppOutlinedTextField(
                                value = hours,
                                onValueChange = { hours = it },
                                label = { Text("多少小时后触发") },
                                singleLine = true,
                            )
                        }
                    },
                )
            }
        }
}
