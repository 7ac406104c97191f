/*
 * Zero-argument click handler that passes AttendanceStatus.NORMAL to onChoose each time it runs.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.AttendanceStatus

internal class StatusDialogNormalChoice(
    private val onChoose: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChoose(AttendanceStatus.NORMAL)
    }
}
