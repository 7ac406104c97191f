/*
 * Maps a feature to its title, ignoring every other field.
 */
package com.valrivia.kaoshgew.ui.main

internal object HubFeatureTitleSelector : (HubFeature) -> Any {
  override fun invoke(item: HubFeature): Any = item.title
}
