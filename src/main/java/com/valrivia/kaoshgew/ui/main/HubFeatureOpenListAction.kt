/*
 * Click handler that, on each call, passes the bound feature's target Activity class to onOpen.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.activity.ComponentActivity

/** 点击后打开该项的目标 Activity。 */
internal class HubFeatureOpenListAction(
  private val onOpen: (Class<out ComponentActivity>) -> Unit,
  private val feature: HubFeature,
) : () -> Unit {
  override fun invoke() {
    onOpen(feature.target)
  }
}
