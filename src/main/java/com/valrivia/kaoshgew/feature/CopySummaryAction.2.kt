package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

/**
 * Only shows the copied-summary message; this class itself writes nothing to the clipboard.
 */
internal class CopySummaryAction(private val msg: InlineMessageHostState) : () -> Unit {
    override fun invoke() {
        msg.show("已复制摘要", InlineMessageTone.Success)
    }
}
