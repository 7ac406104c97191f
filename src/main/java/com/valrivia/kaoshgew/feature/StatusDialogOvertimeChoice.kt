/*
 * Zero-argument click handler that passes AttendanceStatus.OVERTIME_DAY to onChoose, the value
 * behind the Overtime chip.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.AttendanceStatus

internal class StatusDialogOvertimeChoice(
    private val onChoose: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChoose(AttendanceStatus.OVERTIME_DAY)
    }
}
