/*
 * Orders reminders by due time, earliest first; reminders due at the same millisecond compare
 * equal.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ReminderEntity

internal class ReminderDueAscComparator : Comparator<ReminderEntity> {
    override fun compare(a: ReminderEntity, b: ReminderEntity): Int {
        return compareValues(a.dueMillis, b.dueMillis)
    }
}
