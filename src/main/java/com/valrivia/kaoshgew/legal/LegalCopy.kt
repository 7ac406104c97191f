/*
 * Holds the fixed short about text for the app.
 */
package com.valrivia.kaoshgew.legal

/** 应用内简短说明。 */
object LegalCopy {

    val about: String =
        "工地记工时考勤 面向施工现场人员的考勤、工期、测算与费用记录需求，强调易用与界面一致性。\n\n版本信息见本页底部。感谢您的使用与反馈。"
}
