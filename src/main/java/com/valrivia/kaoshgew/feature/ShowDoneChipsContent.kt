/*
 * Emits two chip items into a lazy list that act as a choice on the shared showDone flag: the
 * first is selected when the flag reads false, the second when it reads true, and each chip's
 * click writes its own value.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.MutableState

internal class ShowDoneChipsContent(
  private val showDone: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
        scope.item {
        FilterChip(
          selected = !ReminderFilterFlags.readShowDone(showDone),
          onClick = { ReminderFilterFlags.writeShowDone(showDone, false) },
          label = ReminderChipLabels.undoneLabel,
        )
      }
        scope.item {
        FilterChip(
          selected = ReminderFilterFlags.readShowDone(showDone),
          onClick = { ReminderFilterFlags.writeShowDone(showDone, true) },
          label = ReminderChipLabels.allLabel,
        )
      }
  }
}
