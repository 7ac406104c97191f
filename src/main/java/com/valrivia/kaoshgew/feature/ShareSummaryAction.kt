/*
 * Two share callbacks that turn a filtered record list into summary text, pass it to the owning
 * activity's plain-text share and show a success message. The expense variant reads the month from
 * a State only when invoked, so a later month change is picked up, while its list stays fixed at
 * construction. The overtime variant builds its summary from the list alone.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.State
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.data.OvertimeRecordEntity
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
        val s = buildExpenseSummary(yearMonthValue(yearMonth), filtered)
        activity.sharePlain("费用记录", s)
        msg.show("已打开系统分享面板", InlineMessageTone.Success)
    }
}

/**
 * Reads the State's current value at click time rather than at construction.
 */
internal fun yearMonthValue(yearMonth: State<YearMonth>): YearMonth = yearMonth.value

internal class OvertimeShareSummaryAction(
    private val filtered: List<OvertimeRecordEntity>,
    private val activity: OvertimeRecordActivity,
    private val msg: InlineMessageHostState
) : () -> Unit {
    override fun invoke() {
        val text: String = buildOvertimeSummary(filtered)
        activity.sharePlain("加班记录", text)
        msg.show("已打开系统分享面板", InlineMessageTone.Success)
    }
}
