/*
 * Lists the three tones an inline message can take.
 */
package com.valrivia.kaoshgew.ui.common

enum class InlineMessageTone {
    Info,
    Success,
    Danger
}
