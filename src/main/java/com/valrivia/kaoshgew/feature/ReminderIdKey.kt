/*
 * Maps each reminder to its id, for use as an item key.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ReminderEntity

internal object ReminderIdKey : (ReminderEntity) -> Any {
  override fun invoke(reminder: ReminderEntity): Any {
        return reminder.id
      }
}
