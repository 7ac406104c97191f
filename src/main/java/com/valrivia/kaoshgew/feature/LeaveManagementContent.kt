package com.valrivia.kaoshgew.feature

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.AppAlertDialog
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellStage
import com.valrivia.kaoshgew.ui.layout.StageTone

/**
 * Implements the composable function type so the activity can hand this object over as its whole
 * screen. finish() is called on the activity that was passed in.
 */
internal class LeaveManagementContent(
    private val activity: LeaveManagementActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Uses the view model tied to the nearest ViewModelStoreOwner, so the list survives
        // recomposition and configuration change.
        val vm: LeaveViewModel = viewModel()
        val items = vm.items.collectAsState()
        val showCreate = remember { mutableStateOf(false) }
        val selectedRecord = remember { mutableStateOf<LeaveRecordEntity?>(null) }
        val messageHost = rememberInlineMessageHostState()
        // The filter starts as null. Nothing in this file ever sets it.
        val filterDemPersonUid = remember { mutableStateOf<String?>(null) }
        ScreenShellStage(
            stageTitle = "请假管理",
            stageSubtitle = "类型与时间段 · 与考勤日历可交叉核对",
            stageTone = StageTone.LeaveSession,
            onBack = remember(activity) { { activity.finish() } },
            headerExtra = {
                LeaveStageFilters(showCreateDialog = showCreate)
            },
            content = {
                LeaveStageContent(
                    messageHost = messageHost,
                    selectedDemPersonUidFilter = filterDemPersonUid,
                    items = items,
                    activity = activity,
                    selectedRecord = selectedRecord,
                    vm = vm,
                )
            },
        )

        if (showCreate.value) {
            // These remember calls sit inside the if block, so each time the dialog opens the
            // fields start over at "事假", "1" and an empty note.
            val createType = remember { mutableStateOf("事假") }
            val createDays = remember { mutableStateOf("1") }
            val createNote = remember { mutableStateOf("") }
            val dismissCreate = remember { { showCreate.value = false } }
            AppAlertDialog(
                onDismiss = dismissCreate,
                title = { Text("新建请假记录") },
                text = {
                    LeaveCreateDialogContent(
                        messageHost = messageHost,
                        vm = vm,
                        createDays = createDays,
                        createType = createType,
                        createNote = createNote,
                        showCreate = showCreate,
                    )
                },
                actions = { LeaveDialogActions(showCreate) },
                fields = { LeaveCreateFields(createType, createDays, createNote) },
            )
        }

        // Edit state is keyed on edit.id, so choosing another record resets the type, days and
        // note to that record's values. Reopening the same record id keeps the text already typed.
        selectedRecord.value?.let { edit ->
            val editType = remember(edit.id) { mutableStateOf(edit.type) }
            // Length of the record in days, never negative
            val editDays = remember(edit.id) {
                // Converts the millisecond span to days at 86,400,000 ms per day, e.g. a 36-hour
                // span gives "1.50". The default locale decides the decimal separator, so the text
                // may read "1,50".
                mutableStateOf(
                    String.format(
                        "%.2f",
                        ((edit.endMillis - edit.startMillis) / 86_400_000.0).coerceAtLeast(0.0),
                    ),
                )
            }
            val editNote = remember(edit.id) { mutableStateOf(edit.note) }
            // Clearing selectedRecord makes the let block return nothing, so the edit dialog
            // leaves the composition and its remembered fields are dropped.
            val dismissEdit = remember { { selectedRecord.value = null } }
            AppAlertDialog(
                onDismiss = dismissEdit,
                title = { Text("修改请假记录") },
                text = {
                    LeaveEditDialogContent(
                        edit = edit,
                        vm = vm,
                        messageHost = messageHost,
                        editDays = editDays,
                        editType = editType,
                        editNote = editNote,
                        selectedRecord = selectedRecord,
                    )
                },
                actions = { LeaveEditDismissButton(selectedRecord) },
                fields = { LeaveEditFields(editType, editDays, editNote) },
            )
        }
    }
}
