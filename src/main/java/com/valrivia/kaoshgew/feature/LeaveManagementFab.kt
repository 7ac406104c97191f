/*
 * Shows a floating action button with an add icon whose click sets the caller-owned show state to
 * true; nothing here sets it back to false.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LeaveManagementFab(show: MutableState<Boolean>) {
    FloatingActionButton(
        onClick = remember { { show.value = true } },
        content = fabContent
    )
}

private val fabContent: @Composable () -> Unit = { Icon(Icons.Default.Add, contentDescription = "新增") }
