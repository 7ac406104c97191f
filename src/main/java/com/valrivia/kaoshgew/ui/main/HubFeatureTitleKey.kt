/*
 * Key function of index and feature that ignores the index and returns the title.
 */
package com.valrivia.kaoshgew.ui.main

internal object HubFeatureTitleKey : (Int, HubFeature) -> Any {
  override fun invoke(index: Int, item: HubFeature): Any = item.title
}
