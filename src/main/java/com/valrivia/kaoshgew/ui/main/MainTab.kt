/*
 * Fixed set of four bottom tabs, each with a Chinese label and a drawable icon.
 */
package com.valrivia.kaoshgew.ui.main

import com.valrivia.kaoshgew.R

enum class MainTab(val label: String, val iconRes: Int) {
    Attendance("考勤", R.drawable.ic_tab_attendance),
    Site("工地", R.drawable.ic_tab_site),
    Measure("算量", R.drawable.ic_tab_measure),
    Mine("我的", R.drawable.ic_tab_mine),
}
