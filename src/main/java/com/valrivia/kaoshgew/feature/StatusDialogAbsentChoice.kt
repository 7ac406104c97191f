package com.valrivia.kaoshgew.feature

/**
 * Passes "ABSENT"; a changed key would stop the Absent chip showing as selected.
 */
internal class StatusDialogAbsentChoice(
    private val onChoose: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChoose("ABSENT")
    }
}
