/*
 * Returns the add dialog's save handler, which validates the hours text before adding a record and
 * closing the dialog.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

fun SaveClick(
    msg: InlineMessageHostState,
    vm: OvertimeViewModel,
    hours: MutableState<String>,
    note: MutableState<String>,
    show: MutableState<Boolean>,
): () -> Unit {
    return {
        val h = hours.value.toFloatOrNull()
        // For example "1.5" is saved, while "", "abc", "0" and "-2" only show the error and keep
        // the dialog open.
        if (h == null || h <= 0) {
            msg.show("小时数请输入大于 0 的数字", InlineMessageTone.Danger)
        } else {
            vm.add(h, note.value.trim())
            msg.show("已保存加班记录", InlineMessageTone.Success)
            show.value = false
        }
    }
}
