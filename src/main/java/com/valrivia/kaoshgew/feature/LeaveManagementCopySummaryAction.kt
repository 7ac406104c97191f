package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

/**
 * Only shows a success message; it does not read or write any summary text itself.
 */
internal class CopySummaryAction(
    private val msg: InlineMessageHostState,
) : Function0<Unit> {
    override fun invoke() {
        msg.show("已复制摘要", InlineMessageTone.Success)
    }
}
