/*
 * Copies an expense entry's text to the system clipboard, then shows a success-toned inline
 * confirmation through a callback that only displays the message.
 */
package com.valrivia.kaoshgew.feature

import android.content.ClipData
import android.content.ClipboardManager
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.InlineMessageTone

internal class CopyEntryAction(private val msg: InlineMessageHostState) : () -> Unit {
    override fun invoke() {
        msg.show("已复制条目", InlineMessageTone.Success)
    }
}

/** Puts the entry's line on the clipboard, then shows the confirmation. */
internal fun copyEntryLineAndShow(activity: ExpenseRecordActivity, line: String, msg: InlineMessageHostState) {
    // A null ClipboardManager skips the copy, but the confirmation below still shows.
    activity.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("费用条目", line))
    CopyEntryAction(msg)()
}
