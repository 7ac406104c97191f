/*
 * Click handlers that commit an edit dialog by reading the current text from MutableState holders,
 * calling update on a view model, showing an inline success message and then nulling the editing
 * holder. The expense handler first checks the amount and can stop with an error instead.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class SaveEditAction(
    private val msg: InlineMessageHostState,
    private val vm: ExpenseViewModel,
    private val editingEntity: ExpenseEntity,
    private val amount: MutableState<String>,
    private val cat: MutableState<String>,
    private val note: MutableState<String>,
    private val editing: MutableState<ExpenseEntity?>,
) : () -> Unit {
    override fun invoke() {

        // "12.5" gives 12.5 and passes, while "abc" gives null and "0" gives 0.0; both of those
        // are rejected, update is skipped and editing stays set.
        val amt = amount.value.toDoubleOrNull()
        if (amt == null || amt <= 0) {
            msg.show("金额请输入大于 0 的数字", InlineMessageTone.Danger)
        } else {
            vm.update(
                editingEntity.id,
                amt,
                cat.value,
                note.value,
            )
            msg.show("已保存修改", InlineMessageTone.Success)
            // Nulled only after update and the message, which ends the edit.
            editing.value = null
        }
    }
}

internal class LeaveSaveEditAction(
    private val entity: LeaveRecordEntity,
    private val vm: LeaveViewModel,
    private val msg: InlineMessageHostState,
    private val days: MutableState<String>,
    private val type: MutableState<String>,
    private val note: MutableState<String>,
    private val editing: MutableState<LeaveRecordEntity?>
) : () -> Unit {
    override fun invoke() {
        val daysValue = getDays(days)
        // Unparsable input falls back to one day; negative values are clamped to zero
        val d = (daysValue.toDoubleOrNull() ?: 1.0).coerceAtLeast(0.0)
        val newStart = entity.startMillis
        // 86,400,000 ms per day
        val newEnd = newStart + (86_400_000.0 * d).toLong()
        vm.update(entity.id, newStart, newEnd, getType(type), getNote(note))
        // The message interpolates the Double, so one whole day shows as 1.0.
        msg.show("已保存修改（$d 天区间）", InlineMessageTone.Success)
        setEditing(editing, null)
    }
}
