/*
 * A callback that shows the success-toned summary-copied message and nothing else; any clipboard
 * write happens elsewhere.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class CopySummaryAction(private val msg: InlineMessageHostState) : () -> Unit {
    override fun invoke() {
        msg.show("已复制摘要", InlineMessageTone.Success)
    }
}
