/*
 * Action for the add-leave dialog's save button. It turns the day count into a time span starting
 * now, passes the record to vm.add, reports the result through msg and then calls setShow with
 * false. Invalid input stops before any of that, so the dialog stays in the same state.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class SaveLeaveAction(
    private val msg: InlineMessageHostState,
    private val vm: LeaveViewModel,
    private val days: MutableState<String>,
    private val type: MutableState<String>,
    private val note: MutableState<String>,
    private val show: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Blank or non-numeric text gives null, and zero or negative values are also rejected
        // below.
        val d = daysOf(days).toDoubleOrNull()
        if (d == null || d <= 0) {
            msg.show("天数请输入大于 0 的数字", InlineMessageTone.Danger)
            return
        }
        // Fractional days are allowed: 1.5 days gives 129,600,000 ms, truncated toward zero by
        // toLong.
        val end = now + (d * 86_400_000L).toLong()
        // A blank type falls back to "事假"; the note is trimmed but may be empty.
        vm.add(now, end, typeOf(type).trim().ifBlank { "事假" }, noteOf(note).trim())
        msg.show("已保存请假记录（$d 天区间）", InlineMessageTone.Success)
        setShow(show, false)
    }
}
