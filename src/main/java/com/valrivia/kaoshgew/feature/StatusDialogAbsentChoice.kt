/*
 * Zero-argument click handler that passes AttendanceStatus.ABSENT to onChoose each time it runs.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.AttendanceStatus

internal class StatusDialogAbsentChoice(
    private val onChoose: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChoose(AttendanceStatus.ABSENT)
    }
}
