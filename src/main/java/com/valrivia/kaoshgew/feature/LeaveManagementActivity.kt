package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.data.LeaveRecordEntity

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.ranges.coerceAtLeast

private val leaveFmt = DateTimeFormatter.ofPattern("MM-dd HH:mm")
    .withZone(ZoneId.systemDefault())

private fun buildLeaveSummary(leaves: List<LeaveRecordEntity>): String = buildString {
    // Fractional days over all entries, e.g. 36 h gives 1.50; an entry ending before it starts
    // adds 0 rather than reducing the total.
    val totalDays = leaves.sumOf { lv ->
        ((lv.endMillis - lv.startMillis).toDouble() / (24 * 60 * 60 * 1000)).coerceAtLeast(0.0)
    }
    append("【请假记录摘要】\n")
    append("条目数：${leaves.size}\n")
    append("合计天数：%.2f 天\n\n".format(totalDays))
    // Only the first 30 are listed, but the count and total above cover every entry; 45 entries
    // report 15 omitted.
    leaves.take(30).forEach { x ->
        val days = (x.endMillis - x.startMillis).toDouble() / (24 * 60 * 60 * 1000)
        append(x.type).append("  ")
        append(leaveFmt.format(Instant.ofEpochMilli(x.startMillis))).append("～")
        append(leaveFmt.format(Instant.ofEpochMilli(x.endMillis)))
        append("（%.2f 天）".format(days.coerceAtLeast(0.0)))
        if (x.note.isNotBlank()) append("  ").append(x.note)
        append('\n')
    }
    if (leaves.size > 30) append("…已省略后续 ${leaves.size - 30} 条\n")
}
