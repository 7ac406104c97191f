package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class ShareSummaryAction(
    private val filtered: List<OvertimeRecordEntity>,
    private val activity: OvertimeRecordActivity,
    private val msg: InlineMessageHostState
) : () -> Unit {
    override fun invoke() {
        // The summary is built from the filtered list, so records hidden by the current filter are
        // left out of the shared text.
        val text: String = buildOvertimeSummary(filtered)
        activity.sharePlain("加班记录", text)
        // Shown as soon as the share panel is requested, whatever the user then picks.
        msg.show("已打开系统分享面板", InlineMessageTone.Success)
    }
}
