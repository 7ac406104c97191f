/*
 * Renders the feature at a given index as an outlined row whose click passes that feature's target
 * Activity class to onOpen.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** List items：每项一条描边行。 */
class HubFeatureListItem(
  private val items: List<HubFeature>,
  private val onOpen: (Class<out ComponentActivity>) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Throws when index falls outside items.
    val feature = items[index]
    HubFeatureOutlined(feature, HubFeatureOpenListAction(onOpen, feature))
  }
}
