package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.ReminderEntity

internal class ReminderDueDescComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val ra = a as ReminderEntity
        val rb = b as ReminderEntity
        // Arguments are swapped so later due times sort first.
        return compareValues(rb.dueMillis, ra.dueMillis)
    }
}
