/*
 * Invoking this action builds a text summary of the given records, passes it to the activity's
 * plain-text share under a fixed title, then shows a success message.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.LeaveRecordEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class ShareLeaveAction(
    private val filtered: List<LeaveRecordEntity>,
    private val activity: LeaveManagementActivity,
    private val msg: InlineMessageHostState,
) : () -> Unit {
    override fun invoke() {
        val s = buildLeaveSummary(filtered)
        activity.sharePlain("请假记录", s)
        msg.show("已打开系统分享面板", InlineMessageTone.Success)
    }
}
