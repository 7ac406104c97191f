/*
 * Turns a per-feature content type function into an index lookup; an out-of-range index throws.
 */
package com.valrivia.kaoshgew.ui.main

/** 索引型项：contentType 同样取 items[index]。 */
class HubItemContentTypeAt(
  private val contentType: (HubFeature) -> Any,
  private val items: List<HubFeature>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = contentType(items[index])
}
