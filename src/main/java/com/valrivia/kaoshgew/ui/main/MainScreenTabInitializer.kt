/*
 * Supplies the initial tab state: each call makes a new mutable state starting on Attendance.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainScreenTabInitializer : () -> MutableState<MainTab> {

    override fun invoke(): MutableState<MainTab> = mutableStateOf(MainTab.Attendance)
}
