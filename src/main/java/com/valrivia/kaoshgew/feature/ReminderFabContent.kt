/*
 * Composable function object that draws a floating action button with an add icon. Pressing it
 * sets the shared show state to true, the opposite of ReminderDialogButtons, which sets it back to
 * false.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ReminderFabContent(
    private val show: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FloatingActionButton(
            onClick = { show.value = true },
        ) {
            Icon(Icons.Filled.Add, contentDescription = "新增提醒")
        }
    }
}
