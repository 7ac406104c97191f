/*
 * Builds the dialog's secondary button as a composable lambda whose click closes the dialog by
 * clearing the shared show flag.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

@Composable
fun CancelButton(
    show: MutableState<Boolean>,
): @Composable () -> Unit {
    return {
        DialogSecondaryTextButton(
            text = "取消",
            onClick = CancelClick(show),
        )
    }
}
