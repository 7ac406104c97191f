/*
 * Copy-finished callback: each call shows one fixed success-toned inline message through the
 * shared message host state.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class AboutBodyCopyDone(
    private val msg: InlineMessageHostState,
) : () -> Unit {

    override fun invoke() {
        msg.show("已复制到剪贴板", InlineMessageTone.Success)
    }
}
