/*
 * Callback that sets the category holder to the fixed label of the first quick-fill shortcut.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

private class SetCategoryMaterial(
    private val cat: MutableState<String>,
) : () -> Unit {
    override fun invoke() {

        cat.value = "材料"
    }
}
