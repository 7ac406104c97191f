/*
 * Drives the calendar, work-hours and report screens, starting each test from freshInstall. Data
 * is either entered through the UI or written straight through the DAOs before launch. Results are
 * read back from the database, from on-screen text and from the clipboard text the copy buttons
 * produce. All marks fall in the current month, so counts such as unmarked days are computed from
 * its length.
 */
package com.valrivia.kaoshgew

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valrivia.kaoshgew.data.AttendanceDayEntity
import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import com.valrivia.kaoshgew.feature.AttendanceCalendarActivity
import com.valrivia.kaoshgew.feature.AttendanceReportActivity
import com.valrivia.kaoshgew.feature.WorkHoursStatsActivity
import java.time.YearMonth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 3 (calendar), 4 (work-hour stats) and 5 (report) through their activities and the real Room DB. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1400dp")
class AttendanceTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<KaoshgewApp>()
    /**
     * This is the current month when the test instance is created, and expected counts follow from
     * its length of 28 to 31 days.
     */
    private val ym = YearMonth.now()

    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()
    private fun seen(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Polls for up to 10 s until a node contains the text.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { seen(text) }
    /**
     * Returns the text of the first clip item; the !! makes an empty clipboard fail the test.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    @Before
    fun fresh() = freshInstall()

    /**
     * Writes one day row straight through the DAO, keyed by the day's epoch-day number, without
     * going through the UI.
     */
    private fun mark(month: YearMonth, day: Int, status: String) =
        runBlocking { app.database.attendanceDayDao().upsert(AttendanceDayEntity(month.atDay(day).toEpochDay(), status)) }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a small phone: the grid's last weeks lie below the fold
    fun calendarMarksClearsAndCopiesMonthSummary() {
        val last = ym.lengthOfMonth()
        // Day cells and the copy button sit in the scrolling column; the dialog's buttons do not.
        fun tap(text: String) = rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
        ActivityScenario.launch(AttendanceCalendarActivity::class.java).use {
            tap("21"); click("Leave"); click("保存")
            tap("$last"); click("Absent"); click("保存")
            val days = { runBlocking { app.database.attendanceDayDao().range(ym.atDay(1).toEpochDay(), ym.atEndOfMonth().toEpochDay()).first() } }
            rule.waitUntil(10_000) { days().size == 2 }
            // Because the whole list is compared, range() must return the rows in date order.
            assertEquals(listOf(ym.atDay(21).toEpochDay() to "LEAVE", ym.atEndOfMonth().toEpochDay() to "ABSENT"), days().map { it.dateEpochDay to it.status })
            // Reopening day 21 shows its stored status; 清除 removes it.
            tap("21")
            // runCatching is needed because the assertion throws until the dialog shows the stored
            // selection.
            rule.waitUntil(10_000) { runCatching { rule.onNodeWithText("Leave").assertIsSelected() }.isSuccess }
            click("清除")
            // Copy is tapped again on each poll, since the cleared day may reach the summary
            // later; the loop ends once the clipboard reports 0 leave days and 1 absent day.
            rule.waitUntil(10_000) { tap("复制本月摘要"); clip().let { "请假：0 天" in it && "缺勤：1 天" in it } }
            // Only the last day is still marked, so a 31-day month reports 30 unmarked days.
            assertTrue(clip().contains("【${ym.year}年${ym.monthValue}月 考勤摘要】") && clip().contains("未标记：${last - 1} 天"))
            tap("$last"); rule.onNodeWithText("Absent").assertIsSelected(); click("取消")
            // Another month has its own days: none marked, all unmarked.
            val prev = ym.minusMonths(1)
            tap("上月")
            rule.waitUntil(10_000) { tap("复制本月摘要"); "${prev.monthValue}月 考勤摘要" in clip() && "缺勤：0 天" in clip() }
            assertTrue(clip().contains("未标记：${prev.lengthOfMonth()} 天"))
        }
    }

    @Test
    fun workHoursCountMonthDaysAndOvertime() {
        // This month gets a normal day, an overtime day and a leave day; last month gets one
        // absent day, which must not show up in this month's counts.
        mark(ym, 1, "NORMAL"); mark(ym, 2, "OVERTIME_DAY"); mark(ym, 3, "LEAVE")
        mark(ym.minusMonths(1), 1, "ABSENT")
        runBlocking { app.database.overtimeDao().insert(OvertimeRecordEntity(dateMillis = System.currentTimeMillis(), hours = 2.5f)) }
        ActivityScenario.launch(WorkHoursStatsActivity::class.java).use {
            // A normal day counts 8 h, an overtime day 10 h; recorded overtime is shown apart.
            waitFor("18.0 h"); waitFor("2.5 h")
            assertTrue(seen("正常：1 天") && seen("加班日：1 天") && seen("请假：1 天") && seen("缺勤：0 天"))
            click("上月")
            waitFor("缺勤：1 天")
            // The 2.5 h record is dated now, so last month shows none of it.
            assertTrue(seen("0.0 h") && seen("正常：0 天") && !seen("2.5 h"))
        }
    }

    @Test
    fun reportCountsStatusesCopiesAndShares() {
        listOf("NORMAL", "NORMAL", "LEAVE", "ABSENT", "OVERTIME_DAY").forEachIndexed { i, s -> mark(ym, i + 1, s) }
        ActivityScenario.launch(AttendanceReportActivity::class.java).use { s ->
            waitFor("正常出勤：2 天")
            // Five marked days leave 25 unmarked in a 30-day month.
            assertTrue(seen("请假：1 天") && seen("缺勤：1 天") && seen("标记为加班日：1 天") && seen("未标记天数：${ym.lengthOfMonth() - 5}"))
            rule.onNodeWithText("复制报表").performScrollTo().performClick()
            // Unlike the calendar summary, the report header zero-pads the month, so month 3
            // appears as 03.
            assertTrue(clip().startsWith("【${ym.year}年${"%02d".format(ym.monthValue)}月 出勤报表】") && clip().contains("正常出勤：2 天"))
            // The FAB's 分享 text carries no semantics; it is the one clickable node with no label.
            rule.onNode(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true)).performClick()
            s.onActivity {
                // The share tap should have started a chooser that wraps an ACTION_SEND carrying
                // the same text as the copied report.
                val chooser = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                assertEquals(clip(), send.getStringExtra(Intent.EXTRA_TEXT))
            }
            rule.onNodeWithText("上月").performScrollTo().performClick()
            waitFor("未标记天数：${ym.minusMonths(1).lengthOfMonth()}")
            assertTrue(seen("正常出勤：0 天"))
        }
    }
}
