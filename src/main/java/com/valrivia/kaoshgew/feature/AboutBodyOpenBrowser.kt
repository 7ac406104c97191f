/*
 * Opens the payload string as a URI with an ACTION_VIEW intent and reports the outcome as an
 * inline message.
 */
package com.valrivia.kaoshgew.feature

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class AboutBodyOpenBrowser(
    private val ctx: Context,
    private val copySharePayload: String,
    private val msg: InlineMessageHostState,
) : () -> Unit {

    override fun invoke() {
        try {
            ctx.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(copySharePayload)),
            )
            msg.show("已尝试打开浏览器", InlineMessageTone.Info)
        } catch (e: Exception) {
            msg.show("无法打开浏览器", InlineMessageTone.Danger)
        }
    }
}
