package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.State
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import java.time.YearMonth

internal class ShareSummaryAction(
    private val filtered: List<ExpenseEntity>,
    private val activity: ExpenseRecordActivity,
    private val msg: InlineMessageHostState,
    private val yearMonth: State<YearMonth>,
) : () -> Unit {
    override fun invoke() {
        // The summary is built from the list captured at construction, not a fresh query.
        val s = buildExpenseSummary(yearMonthValue(yearMonth), filtered)
        activity.sharePlain("费用记录", s)
        // Shown once the share call returns, which does not mean anything was actually shared.
        msg.show("已打开系统分享面板", InlineMessageTone.Success)
    }
}
