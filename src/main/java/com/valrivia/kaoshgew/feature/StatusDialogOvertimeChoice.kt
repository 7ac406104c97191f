package com.valrivia.kaoshgew.feature

/**
 * Passes "OVERTIME_DAY", not "OVERTIME", to match the chip row's key.
 */
internal class StatusDialogOvertimeChoice(
    private val onChoose: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChoose("OVERTIME_DAY")
    }
}
