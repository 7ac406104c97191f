/*
 * Shares one entry's text through the activity's plain-text share under an expense-entry title,
 * then shows a success message saying the share panel opened.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class ShareEntryAction(
    private val activity: ExpenseRecordActivity,
    private val line: String,
    private val msg: InlineMessageHostState,
) : () -> Unit {
    override fun invoke() {
        activity.sharePlain("费用条目", line)
        msg.show("已打开分享面板", InlineMessageTone.Success)
    }
}
