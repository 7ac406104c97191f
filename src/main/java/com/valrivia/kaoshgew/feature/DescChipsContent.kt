/*
 * Emits three chip items into a lazy list; the first two read and write the shared desc flag with
 * opposite selected states, so clicking either one sets the sort direction.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.MutableState

internal class DescChipsContent(
  private val desc: MutableState<Boolean>,
  private val showClearDone: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
        scope.item {
        FilterChip(
          selected = !ReminderFilterFlags.readDesc(desc),
          onClick = { ReminderFilterFlags.writeDesc(desc, false) },
          label = ReminderChipLabels.dueAscLabel,
        )
      }
        scope.item {
        FilterChip(
          selected = ReminderFilterFlags.readDesc(desc),
          onClick = { ReminderFilterFlags.writeDesc(desc, true) },
          label = ReminderChipLabels.dueDescLabel,
        )
      }
        // This chip is never shown selected, and its click only sets showClearDone to true;
        // nothing in this class sets that flag back to false.
        scope.item {
        FilterChip(
          selected = false,
          onClick = { ReminderFilterFlags.writeShowClearDone(showClearDone, true) },
          label = ReminderChipLabels.clearDoneLabel,
        )
      }
  }
}
