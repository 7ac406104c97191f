/*
 * Secondary dialog button whose click only sets the shared show flag to false, leaving every other
 * state untouched.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrivia.kaoshgew.ui.common.DialogSecondaryTextButton

@Composable
private fun CancelDialogButtonContent(
    show: MutableState<Boolean>,
) {

    DialogSecondaryTextButton(text = "取消", onClick = { show.value = false })
}
