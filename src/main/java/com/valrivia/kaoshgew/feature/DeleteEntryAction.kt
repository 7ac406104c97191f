/*
 * Click callback that deletes the captured expense entry through the view model by its id, then
 * shows an info-toned confirmation; deleteAction returns it typed as a plain function.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class DeleteEntryAction(
    private val vm: ExpenseViewModel,
    private val entry: ExpenseEntity,
    private val msg: InlineMessageHostState,
) : () -> Unit {
    override fun invoke() {
        vm.delete(entry.id)
        msg.show("已删除费用条目", InlineMessageTone.Info)
    }
}

internal fun deleteAction(vm: ExpenseViewModel, entry: ExpenseEntity, msg: InlineMessageHostState): () -> Unit =
    DeleteEntryAction(vm, entry, msg)
