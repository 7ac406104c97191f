/*
 * Builds the main screen as a transparent Material 3 Scaffold inside a Box, with a top bar, bottom
 * bar, snackbar host and body; the bottom bar and body get the same tab state object.
 */
package com.valrivia.kaoshgew.ui.main

import android.app.Activity
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class MainScreenScaffoldContent(
    private val activity: Activity,
    private val tab: MutableState<MainTab>,
    private val snackbarHostState: SnackbarHostState,
    private val hubSnapshot: State<HubSnapshot>
) {

    @Composable
    internal operator fun BoxScope.invoke() {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = { MainScreenTopBar(activity) },
            bottomBar = { MainScreenBottomBar(tab)() },
            snackbarHost = { MainScreenSnackbar(snackbarHostState)() }
        ) { inner ->
            MainScreenBody(tab, hubSnapshot, activity)(inner)
        }
    }
}
