/*
 * Index-to-key adapter: looks up items[index], then applies key.
 */
package com.valrivia.kaoshgew.ui.main

class HubItemKeyAt(
  private val key: (HubFeature) -> Any,
  private val items: List<HubFeature>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
