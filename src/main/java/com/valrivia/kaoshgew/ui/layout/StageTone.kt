/*
 * Enumerates four tones: Overtime, Construction, VolumeBlock and LeaveSession, with no behaviour
 * attached.
 */
package com.valrivia.kaoshgew.ui.layout

enum class StageTone {
    Overtime,
    Construction,
    VolumeBlock,
    LeaveSession,
}
