package com.valrivia.kaoshgew.feature

import androidx.compose.runtime.MutableState

/**
 * Emits two exclusive sort-order chips plus a third chip that only raises the clear-done flag.
 */
internal class DescChipsContent(
  private val desc: MutableState<Boolean>,
  private val showClearDone: MutableState<Boolean>,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
  override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // Selected while desc is false; clicks set a fixed value, not a toggle.
        scope.item {
        androidx.compose.material3.FilterChip(
          selected = !ConstructionReminderOnCreate.readDesc(desc),
          onClick = { ConstructionReminderOnCreate.writeDesc(desc, false) },
          label = ComposableSingletonsConstructionReminderActivity.lambda4,
        )
      }
        scope.item {
        androidx.compose.material3.FilterChip(
          selected = ConstructionReminderOnCreate.readDesc(desc),
          onClick = { ConstructionReminderOnCreate.writeDesc(desc, true) },
          label = ComposableSingletonsConstructionReminderActivity.lambda5,
        )
      }
        // Never shown as selected; it acts as a button, and resetting the flag to false is left to
        // whoever reads it.
        scope.item {
        androidx.compose.material3.FilterChip(
          selected = false,
          onClick = { ConstructionReminderOnCreate.writeShowClearDone(showClearDone, true) },
          label = ComposableSingletonsConstructionReminderActivity.lambda6,
        )
      }
  }
}
