package com.valrivia.kaoshgew.feature

/**
 * Uses the entity id as the list item key, so ids must be unique within one list.
 */
internal object ReminderIdKey : (com.valrivia.kaoshgew.data.ReminderEntity) -> Any {
  override fun invoke(it: com.valrivia.kaoshgew.data.ReminderEntity): Any {
        return it.id
      }
}
