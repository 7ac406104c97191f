/*
 * Keeps one visible inline message and its tone as Compose state. show sets both values, and clear
 * nulls only the message, so the last tone stays set.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class InlineMessageHostState {
    internal var msg by mutableStateOf<String?>(null)
    internal var tone by mutableStateOf(InlineMessageTone.Info)

    fun show(message: String, tone: InlineMessageTone = InlineMessageTone.Info) {
        msg = message
        this.tone = tone
    }

    fun showInfo(message: String) = show(message)

    /**
     * Warnings use the Danger tone, since there is no separate warning tone.
     */
    fun showWarning(message: String) = show(message, InlineMessageTone.Danger)

    fun showSuccess(message: String) = show(message, InlineMessageTone.Success)

    fun clear() {
        msg = null
    }
}
