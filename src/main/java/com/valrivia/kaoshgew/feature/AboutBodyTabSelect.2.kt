package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableIntState

/**
 * Returns a click handler that makes tab index the selected one.
 */
internal fun aboutBodyTabSelect(
    tabState: MutableIntState,
    index: Int,
): () -> Unit =
    {
        tabState.intValue = index
    }
