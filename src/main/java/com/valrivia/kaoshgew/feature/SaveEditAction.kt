package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

private class SaveEditAction(
    private val msg: InlineMessageHostState,
    private val vm: ExpenseViewModel,
    private val editingEntity: ExpenseEntity,
    private val amount: MutableState<String>,
    private val cat: MutableState<String>,
    private val note: MutableState<String>,
    private val editing: MutableState<ExpenseEntity?>,
) : () -> Unit {
    /**
     * Rejects text that fails to parse and any value of zero or below, e.g. "0" or "-3"; the
     * dialog stays open so the user can correct it.
     */
    override fun invoke() {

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
            // Cleared last, after the update and message, so a rejected amount keeps the dialog
            // open.
            editing.value = null
        }
    }
}
