package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

/**
 * Only shows the confirmation message; no clipboard call is made here.
 */
internal class CopyEntryAction(private val msg: InlineMessageHostState) : () -> Unit {
    override fun invoke() {
        msg.show("已复制条目", InlineMessageTone.Success)
    }
}
