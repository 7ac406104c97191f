/*
 * Maps each MainTab to a fixed, ordered list of HubFeature entries, each pairing a Chinese title
 * and subtitle with an activity class and an outlined Material icon. The when is used as an
 * expression and has no else branch, so a new MainTab value needs its own branch here or this
 * stops compiling. The four branches hold 18 entries pointing at 17 distinct activities, because
 * the attendance report is listed under both Attendance and Mine.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.AccessTime
import androidx.compose.material.icons.outlined.Assessment
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.EventBusy
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.Height
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.SquareFoot
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.ViewInAr

import com.valrivia.kaoshgew.feature.AboutAppActivity
import com.valrivia.kaoshgew.feature.AreaCalculationActivity
import com.valrivia.kaoshgew.feature.AttendanceCalendarActivity
import com.valrivia.kaoshgew.feature.AttendanceReportActivity
import com.valrivia.kaoshgew.feature.ConstructionReminderActivity
import com.valrivia.kaoshgew.feature.ExpenseRecordActivity
import com.valrivia.kaoshgew.feature.FeedbackActivity
import com.valrivia.kaoshgew.feature.LeaveManagementActivity
import com.valrivia.kaoshgew.feature.LengthCalculationActivity
import com.valrivia.kaoshgew.feature.OvertimeRecordActivity
import com.valrivia.kaoshgew.feature.PrivacyPolicyActivity
import com.valrivia.kaoshgew.feature.ProjectCountdownActivity
import com.valrivia.kaoshgew.feature.SalaryCalculatorActivity
import com.valrivia.kaoshgew.feature.UnitConversionActivity
import com.valrivia.kaoshgew.feature.UserTermsActivity
import com.valrivia.kaoshgew.feature.VolumeCalculationActivity
import com.valrivia.kaoshgew.feature.WorkHoursStatsActivity

/**
 * Builds new lists and HubFeature objects on every call, with no caching; list order is kept
 * exactly as written. A target class is not unique across tabs, so code matching entries by target
 * can find the same activity in two lists.
 */
fun featuresFor(tab: MainTab): List<HubFeature> =
    when (tab) {
        // Attendance has five entries in this order: attendance calendar, work-hour statistics,
        // attendance report, overtime records and leave management.
        MainTab.Attendance ->
            listOf(
                HubFeature(
                    "考勤日历",
                    "月视图标记出勤、请假与加班日；点选日期即可维护当日状态。",
                    AttendanceCalendarActivity::class.java,
                    Icons.Outlined.CalendarToday,
                ),
                HubFeature(
                    "工时统计",
                    "按自然月汇总标准工时、请假、旷工与加班日，并合计加班小时。",
                    WorkHoursStatsActivity::class.java,
                    Icons.Outlined.Schedule,
                ),
                HubFeature(
                    "出勤报表",
                    "生成可读的出勤结构摘要，并支持通过系统分享转发。",
                    AttendanceReportActivity::class.java,
                    Icons.Outlined.Assessment,
                ),
                HubFeature(
                    "加班记录",
                    "登记加班日期、小时与备注，与工时统计联动展示。",
                    OvertimeRecordActivity::class.java,
                    Icons.Outlined.AccessTime,
                ),
                HubFeature(
                    "请假管理",
                    "记录请假类型、起止时间与说明，便于与日历状态对照。",
                    LeaveManagementActivity::class.java,
                    Icons.Outlined.EventBusy,
                ),
            )
        // Site has three entries: project countdown, construction reminders and expense records.
        // ReceiptLong comes from the AutoMirrored set, so it flips in right-to-left layouts,
        // unlike the other icons here.
        MainTab.Site ->
            listOf(
                HubFeature(
                    "工期倒计时",
                    "设置交付或里程碑标题与截止时间，首页即可查看剩余天数。",
                    ProjectCountdownActivity::class.java,
                    Icons.Outlined.Timer,
                ),
                HubFeature(
                    "施工提醒",
                    "到场、验收、材料进场等节点列表；支持完成勾选与删除。",
                    ConstructionReminderActivity::class.java,
                    Icons.Outlined.NotificationsActive,
                ),
                HubFeature(
                    "费用记录",
                    "材料、人工等支出按条目记录；支持按月份筛选与导出 CSV。",
                    ExpenseRecordActivity::class.java,
                    Icons.AutoMirrored.Outlined.ReceiptLong,
                ),
            )
        // Measure has five entries: the salary calculator first, whose subtitle marks its result
        // as an estimate only, then unit conversion and the length, area and volume calculators.
        MainTab.Measure ->
            listOf(
                HubFeature(
                    "工资计算器",
                    "按底薪、津贴、加班与扣款项估算月薪结构（仅供参考）。",
                    SalaryCalculatorActivity::class.java,
                    Icons.Outlined.Payments,
                ),
                HubFeature(
                    "单位换算",
                    "长度、重量、体积等常用单位互转，减少查表时间。",
                    UnitConversionActivity::class.java,
                    Icons.Outlined.SwapHoriz,
                ),
                HubFeature(
                    "长度计算",
                    "多段长度累加与简单周长场景，适合现场草算。",
                    LengthCalculationActivity::class.java,
                    Icons.Outlined.Height,
                ),
                HubFeature(
                    "面积计算",
                    "矩形、圆、三角形等规则图形面积估算。",
                    AreaCalculationActivity::class.java,
                    Icons.Outlined.SquareFoot,
                ),
                HubFeature(
                    "体积计算",
                    "长方体、圆柱等常见体积估算，辅助材料用量沟通。",
                    VolumeCalculationActivity::class.java,
                    Icons.Outlined.ViewInAr,
                ),
            )
        // Mine has five entries. The Badge icon serves privacy policy, user terms and about alike,
        // so icons do not tell these three apart. The last entry repeats AttendanceReportActivity
        // from the Attendance tab with a different subtitle.
        MainTab.Mine ->
            listOf(
                HubFeature(
                    "隐私政策",
                    "阅读隐私政策全文与数据边界说明。",
                    PrivacyPolicyActivity::class.java,
                    Icons.Outlined.Badge,
                ),
                HubFeature(
                    "用户协议",
                    "查看用户协议与使用规范。",
                    UserTermsActivity::class.java,
                    Icons.Outlined.Badge,
                ),
                HubFeature(
                    "意见反馈",
                    "通过邮件向我们反馈问题与建议。",
                    FeedbackActivity::class.java,
                    Icons.Outlined.Feedback,
                ),
                HubFeature(
                    "关于",
                    "版本信息、主题与常用入口。",
                    AboutAppActivity::class.java,
                    Icons.Outlined.Badge,
                ),
                HubFeature(
                    "出勤报表",
                    "生成文本摘要并分享；适合对账与留存。",
                    AttendanceReportActivity::class.java,
                    Icons.Outlined.Assessment,
                ),
            )
    }
