/*
 * Builds the add dialog's confirm button as a composable lambda; its click runs SaveClick with the
 * same message host, view model, field states and show flag.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrivia.kaoshgew.ui.common.DialogPrimaryTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState

@Composable
fun SaveButton(
    msg: InlineMessageHostState,
    vm: OvertimeViewModel,
    hours: MutableState<String>,
    note: MutableState<String>,
    show: MutableState<Boolean>,
): @Composable () -> Unit {
    return {
        DialogPrimaryTextButton(
            text = "保存",
            onClick = SaveClick(msg, vm, hours, note, show),
        )
    }
}
