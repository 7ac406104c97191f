/*
 * Callback handed to the version-copy button; each call shows one fixed info-toned inline message
 * through the host state.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class AboutBodyCopyVersionDone(
    private val msg: InlineMessageHostState,
) : () -> Unit {

    override fun invoke() {
        msg.show("已复制版本号", InlineMessageTone.Info)
    }
}
