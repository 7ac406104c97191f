/*
 * Zero-argument click handler that calls onDismiss once per invocation, passing nothing.
 */
package com.valrivia.kaoshgew.feature

internal class StatusDialogDismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
