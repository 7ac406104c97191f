/*
 * Holds work-hour totals as fractional hours, plus day counts per kind, all defaulting to zero.
 */
package com.valrivia.kaoshgew.feature

data class WorkHoursUi(
    val effectiveHours: Float = 0f,            // 实出勤工时
    val overtimeHours: Float = 0f,             // 加班工时
    val normal: Int = 0,                       // 正常 天数
    val leave: Int = 0,                        // 休假
    val absent: Int = 0,                       // 缺勤
    val otDay: Int = 0,                        // 加班日
)
