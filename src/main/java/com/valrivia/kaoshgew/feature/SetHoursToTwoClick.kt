/*
 * Returns a handler that fills the hours field with the preset text "2".
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

fun SetHoursToTwoClick(
    hours: MutableState<String>,
): () -> Unit {
    return {
        hours.value = "2"
    }
}
