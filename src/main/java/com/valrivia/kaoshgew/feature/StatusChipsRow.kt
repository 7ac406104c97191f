/*
 * Fills a lazy row with four status chips in the order Normal, Leave, Absent, Overtime. Each
 * chip's click handler is a small choice object that passes one fixed AttendanceStatus string to
 * onChoose. Selection is a plain string comparison against current, so a value matching none of
 * the four constants leaves every chip unselected.
 */
package com.valrivia.kaoshgew.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import com.valrivia.kaoshgew.data.AttendanceStatus

// One filter chip per day status; the chip matching the current status is selected.
internal class StatusChipsRow(
    private val current: String,
    private val onChoose: (String) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Being a (LazyListScope) -> Unit, an instance can be passed directly as lazy-row content;
     * each item call adds one chip.
     */
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item {
            FilterChip(
                selected = current == AttendanceStatus.NORMAL,
                onClick = StatusDialogNormalChoice(onChoose),
                label = { Text("Normal") },
            )
        }

        lazyRow.item {
            FilterChip(
                selected = current == AttendanceStatus.LEAVE,
                onClick = StatusDialogLeaveChoice(onChoose),
                label = { Text("Leave") },
            )
        }

        lazyRow.item {
            FilterChip(
                selected = current == AttendanceStatus.ABSENT,
                onClick = StatusDialogAbsentChoice(onChoose),
                label = { Text("Absent") },
            )
        }

        lazyRow.item {
            // Labelled Overtime, but it compares against and reports
            // AttendanceStatus.OVERTIME_DAY.
            FilterChip(
                selected = current == AttendanceStatus.OVERTIME_DAY,
                onClick = StatusDialogOvertimeChoice(onChoose),
                label = { Text("Overtime") },
            )
        }
    }
}
