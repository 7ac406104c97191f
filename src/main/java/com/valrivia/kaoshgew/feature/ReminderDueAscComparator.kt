package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ReminderEntity

internal class ReminderDueAscComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Both arguments must be ReminderEntity, or the cast throws ClassCastException.
        val ra = a as ReminderEntity
        val rb = b as ReminderEntity
        return compareValues(ra.dueMillis, rb.dueMillis)
    }
}
