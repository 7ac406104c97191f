/*
 * Builds click handlers that store a fixed index into the shared tab state, either as a class or
 * as a lambda factory.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableIntState

internal class AboutBodyTabSelect(
    private val index: Int,
    private val tabState: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        tabState.intValue = index
    }
}

internal fun aboutBodyTabSelect(
    tabState: MutableIntState,
    index: Int,
): () -> Unit =
    {
        tabState.intValue = index
    }
