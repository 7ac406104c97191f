/*
 * Orders reminders by due time, latest first, by swapping the arguments given to compareValues.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ReminderEntity

internal class ReminderDueDescComparator : Comparator<ReminderEntity> {
    override fun compare(a: ReminderEntity, b: ReminderEntity): Int {
        return compareValues(b.dueMillis, a.dueMillis)
    }
}
