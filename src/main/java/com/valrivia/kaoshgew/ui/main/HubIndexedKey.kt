/*
 * Adapts a two-argument key function to an index-only one by first looking up items[index].
 */
package com.valrivia.kaoshgew.ui.main

/** 索引型项：key 由 (index, items[index]) 计算。 */
class HubIndexedKey(
  private val key: (Int, HubFeature) -> Any,
  private val items: List<HubFeature>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    val item = items[index]
    return key(index, item)
  }
}
