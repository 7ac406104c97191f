/*
 * String values stored in the status column of attendance days.
 */
package com.valrivia.kaoshgew.data

object AttendanceStatus {
    const val NORMAL = "NORMAL"
    const val OVERTIME_DAY = "OVERTIME_DAY"
    const val ABSENT = "ABSENT"
    const val LEAVE = "LEAVE"
}
