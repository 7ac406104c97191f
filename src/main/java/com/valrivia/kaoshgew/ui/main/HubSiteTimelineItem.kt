package com.valrivia.kaoshgew.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 时间线行：最后一项以 isLast 标记。 */
class HubSiteTimelineItem(
  private val items: List<HubFeature>,
  private val timelineRows: List<HubTimelineDisplayRow>,
  private val onOpen: (Class<out ComponentActivity>) -> Unit,
) {
  /**
   * index must be a valid position in items; HubPrimaryPage passes features.size as the item
   * count.
   */
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Throws if index is past the end of items; the row is picked from items but isLast is judged
    // against timelineRows, so both lists must stay the same length.
    val feature = items[index]
    HubSiteTimelineRow(
      isLast = index == timelineRows.lastIndex,
      content = HubSiteTimelineRowContent(feature, onOpen),
    )
  }
}
