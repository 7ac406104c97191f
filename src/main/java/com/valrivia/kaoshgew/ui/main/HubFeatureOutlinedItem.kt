/*
 * Draws the feature at a given index as an outlined row, using HubFeatureOpenAction so a click
 * forwards that feature's target to onOpen.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 每项一条描边行。 */
class HubFeatureOutlinedItem(
  private val items: List<HubFeature>,
  private val onOpen: (Class<out ComponentActivity>) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val feature = items[index]
    HubFeatureOutlined(feature, HubFeatureOpenAction(onOpen, feature))
  }
}
