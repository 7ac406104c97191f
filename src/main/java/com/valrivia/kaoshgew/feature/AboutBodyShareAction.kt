/*
 * Builds a plain-text ACTION_SEND intent that carries the payload, wraps it in a system chooser
 * titled after the current tab, starts it, and then shows a success message.
 */
package com.valrivia.kaoshgew.feature

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class AboutBodyShareAction(
    private val ctx: Context,
    private val titles: List<String>,
    private val msg: InlineMessageHostState,
    private val copySharePayload: String,
    private val tabState: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        // The selected tab's title becomes both the subject and the chooser title, so tabState
        // must hold a valid index into titles or this line throws.
        val tab = titles[tabState.intValue]
        ctx.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, tab)
                    putExtra(Intent.EXTRA_TEXT, copySharePayload)
                },
                "分享$tab",
            ),
        )
        msg.show("已打开系统分享面板", InlineMessageTone.Success)
    }
}
