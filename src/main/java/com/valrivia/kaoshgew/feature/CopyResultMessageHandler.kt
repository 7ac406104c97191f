/*
 * Shows a fixed success-toned inline message through the shared host state each time this
 * no-argument callback runs.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

/**
 * Wired as a plain callback, for example to a copy button's click.
 */
internal class CopyResultMessageHandler(
    private val msg: InlineMessageHostState,
) : () -> Unit {
    override fun invoke() {
        msg.show("已复制体积结果", InlineMessageTone.Success)
    }
}
