/*
 * Zero-argument click handler that calls onClear once per invocation, passing nothing.
 */
package com.valrivia.kaoshgew.feature

internal class StatusDialogClearAction(
    private val onClear: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClear()
    }
}
