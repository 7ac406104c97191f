/*
 * Builds the leave-management screen, in which the list, the create dialog and the edit dialog
 * coordinate only through shared Compose state. The invoke method collects the view model's
 * records and holds local flags for the create dialog, the selected record and the type filter. It
 * passes these into a staged shell whose floating button and list content write to them. A true
 * create flag or a non-null selection puts the matching dialog into composition, and dismissing
 * either dialog resets its state to remove it. The private functions at the end only forward their
 * arguments to shared leave composables.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellStage
import com.valrivia.kaoshgew.ui.layout.StageTone

/**
 * A function object rather than a plain composable, so it can carry the hosting activity for back
 * navigation and pass it to the list content.
 */
internal class LeaveManagementContent(
    private val activity: LeaveManagementActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val vm: LeaveViewModel = viewModel()
        // Recomposes whenever the view model's record flow emits a new list.
        val items = vm.items.collectAsState()
        // Set to true from the floating button and back to false by the dialog's dismiss, cancel
        // or save paths.
        val showCreate = remember { mutableStateOf(false) }
        // A non-null value opens the edit dialog for that record, and setting it back to null
        // closes it.
        val selectedRecord = remember { mutableStateOf<LeaveRecordEntity?>(null) }
        val messageHost = rememberInlineMessageHostState()
        val typeFilter = remember { mutableStateOf<String?>(null) }
        ScreenShellStage(
            title = "请假管理",
            subtitle = "类型与时间段 · 与考勤日历可交叉核对",
            tone = StageTone.LeaveSession,
            onBack = remember(activity) { { activity.finish() } },
            floatingActionButton = {
                LeaveStageFab(showCreateDialog = showCreate)
            },
            content = {
                LeaveStageContent(
                    messageHost = messageHost,
                    typeFilter = typeFilter,
                    items = items,
                    activity = activity,
                    selectedRecord = selectedRecord,
                    vm = vm,
                )
            },
        )

        if (showCreate.value) {
            // These are remembered inside the if block, so they leave composition when the dialog
            // closes. Each new dialog therefore starts again from the type 事假, 1 day and an empty
            // note.
            val createType = remember { mutableStateOf("事假") }
            val createDays = remember { mutableStateOf("1") }
            val createNote = remember { mutableStateOf("") }
            // Needs no key because showCreate is the same remembered state object on every
            // recomposition.
            val dismissCreate = remember { { showCreate.value = false } }
            AppAlertDialog(
                onDismissRequest = dismissCreate,
                title = { Text("新建请假记录") },
                confirmButton = {
                    LeaveCreateConfirmButton(
                        messageHost = messageHost,
                        vm = vm,
                        createDays = createDays,
                        createType = createType,
                        createNote = createNote,
                        showCreate = showCreate,
                    )
                },
                dismissButton = { LeaveCreateDismissButton(showCreate) },
                text = { LeaveCreateFields(createType, createDays, createNote) },
            )
        }

        // Field state is keyed on the record id, so choosing a different record reloads its
        // values, while recomposing for the same id keeps the user's edits.
        selectedRecord.value?.let { edit ->
            val editType = remember(edit.id) { mutableStateOf(edit.type) }
            // Length of the record in days, never negative
            val editDays = remember(edit.id) {
                // Example: a record whose end is 129,600,000 ms after its start gives 1.5 days,
                // shown as "1.50". An end before the start gives "0.00".
                mutableStateOf(
                    String.format(
                        "%.2f",
                        ((edit.endMillis - edit.startMillis) / 86_400_000.0).coerceAtLeast(0.0),
                    ),
                )
            }
            val editNote = remember(edit.id) { mutableStateOf(edit.note) }
            // Clearing the selection both closes this dialog and drops its keyed field state.
            val dismissEdit = remember { { selectedRecord.value = null } }
            AppAlertDialog(
                onDismissRequest = dismissEdit,
                title = { Text("修改请假记录") },
                confirmButton = {
                    LeaveEditConfirmButton(
                        edit = edit,
                        vm = vm,
                        messageHost = messageHost,
                        editDays = editDays,
                        editType = editType,
                        editNote = editNote,
                        selectedRecord = selectedRecord,
                    )
                },
                dismissButton = { LeaveEditDismissButton(selectedRecord) },
                text = { LeaveEditFields(editType, editDays, editNote) },
            )
        }
    }
}

@Composable
private fun LeaveStageFab(showCreateDialog: MutableState<Boolean>) = LeaveManagementFab(showCreateDialog)

@Composable
private fun LeaveStageContent(
    messageHost: InlineMessageHostState,
    typeFilter: MutableState<String?>,
    items: State<List<LeaveRecordEntity>>,
    activity: LeaveManagementActivity,
    selectedRecord: MutableState<LeaveRecordEntity?>,
    vm: LeaveViewModel,
) = LeaveRecordsContent(Modifier, messageHost, typeFilter, items, activity, selectedRecord, vm)

@Composable
private fun LeaveCreateConfirmButton(
    messageHost: InlineMessageHostState,
    vm: LeaveViewModel,
    createDays: MutableState<String>,
    createType: MutableState<String>,
    createNote: MutableState<String>,
    showCreate: MutableState<Boolean>,
) = SaveLeaveButton(messageHost, vm, createDays, createType, createNote, showCreate)

@Composable
private fun LeaveCreateDismissButton(showCreate: MutableState<Boolean>) = CancelLeaveButton(showCreate)

@Composable
private fun LeaveCreateFields(type: MutableState<String>, days: MutableState<String>, note: MutableState<String>) =
    LeaveFormFields(type, days, note)

@Composable
private fun LeaveEditConfirmButton(
    edit: LeaveRecordEntity,
    vm: LeaveViewModel,
    messageHost: InlineMessageHostState,
    editDays: MutableState<String>,
    editType: MutableState<String>,
    editNote: MutableState<String>,
    selectedRecord: MutableState<LeaveRecordEntity?>,
) = LeaveSaveEditButton(edit, vm, messageHost, editDays, editType, editNote, selectedRecord)()

@Composable
private fun LeaveEditDismissButton(selectedRecord: MutableState<LeaveRecordEntity?>) = CancelEditButton(selectedRecord)()

@Composable
private fun LeaveEditFields(type: MutableState<String>, days: MutableState<String>, note: MutableState<String>) =
    LeaveFormFields(type, days, note)
