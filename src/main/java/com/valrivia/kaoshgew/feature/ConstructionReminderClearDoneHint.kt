/*
 * Shows the clear-done dialog's body text, chosen from the done count given at construction.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ConstructionReminderClearDoneHint(private val doneCount: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = if (doneCount == 0) {
                "当前没有已完成的提醒。"
            } else {
                "将删除所有已完成提醒（${doneCount} 条）。此操作不可撤销。"
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
