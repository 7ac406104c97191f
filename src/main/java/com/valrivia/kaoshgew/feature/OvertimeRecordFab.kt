/*
 * Shows a floating add button that only sets the shared flag to true; nothing here sets it back to
 * false.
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
internal fun OvertimeRecordFab(showState: MutableState<Boolean>) {
    // remember keeps one lambda instance across recompositions instead of creating a new onClick
    // each time.
    FloatingActionButton(
        onClick = remember { { showState.value = true } },
    ) { Icon(Icons.Default.Add, contentDescription = "新增") }
}
