/*
 * Returns null for every index after reading items[index], which throws when out of range.
 */
package com.valrivia.kaoshgew.ui.main

class HubIndexedContentType(private val items: List<HubFeature>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
