package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

/**
 * Emits two mutually exclusive filter chips bound to one flag, so exactly one of them always shows
 * as selected.
 */
internal class ShowDoneChipsContent(
  private val showDone: MutableState<Boolean>,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
  override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // Selected while the flag is false; clicking forces false rather than toggling, so a
        // repeat click changes nothing.
        scope.item {
        androidx.compose.material3.FilterChip(
          selected = !ConstructionReminderOnCreate.readShowDone(showDone),
          onClick = { ConstructionReminderOnCreate.writeShowDone(showDone, false) },
          label = ComposableSingletonsConstructionReminderActivity.lambda2,
        )
      }
        scope.item {
        androidx.compose.material3.FilterChip(
          selected = ConstructionReminderOnCreate.readShowDone(showDone),
          onClick = { ConstructionReminderOnCreate.writeShowDone(showDone, true) },
          label = ComposableSingletonsConstructionReminderActivity.lambda3,
        )
      }
  }
}
