/*
 * Displays the snackbars posted to the given host state. Messages are shown by whichever code
 * holds that state.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class MainScreenSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
