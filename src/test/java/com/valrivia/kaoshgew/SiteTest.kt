/*
 * Exercises the project countdown and construction reminder screens, checking the shown day
 * counts, the copied text, stored rows, list order and confirmation dialogs. db and today are
 * getters read at each use, so they follow the current application and date. Row order is judged
 * by the y position of each title's first node in the root. The countdown's stored row is read
 * through the project DAO, and reminders are read through a snapshot of the reminder table.
 */
package com.valrivia.kaoshgew

import android.content.ClipboardManager
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valrivia.kaoshgew.data.ProjectDeadlineEntity
import com.valrivia.kaoshgew.data.ReminderEntity
import com.valrivia.kaoshgew.feature.ConstructionReminderActivity
import com.valrivia.kaoshgew.feature.ProjectCountdownActivity
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Jobs 8 (project countdown) and 9 (construction reminders) through their activities. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1400dp")
class SiteTest {
    /**
     * An empty rule that drives the launched activity's Compose UI.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<KaoshgewApp>()
    private val db get() = app.database
    private val today get() = LocalDate.now()

    private fun click(text: String, last: Boolean = false) =
        rule.onAllNodesWithText(text).let { if (last) it.onLast() else it.onFirst() }.performClick()
    private fun type(label: String, value: String) = rule.onNodeWithText(label).performTextReplacement(value)
    private fun seen(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Exact match, for single numbers such as 10 that would also match inside longer text.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = rule.waitUntil(10_000) { seen(text) }
    private fun waitGone(text: String) = rule.waitUntil(10_000) { !seen(text) }
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    /**
     * The top of the first node with that text, in root coordinates; a smaller value means higher
     * on screen.
     */
    private fun y(text: String) = rule.onAllNodesWithText(text).onFirst().fetchSemanticsNode().positionInRoot.y
    /**
     * first() takes the table's current emission and blocks until Room answers.
     */
    private fun reminders() = runBlocking { db.reminderDao().all().first() }

    @Before
    fun freshViewModelFactory() = freshInstall()

    @Test
    fun countdownSaveTypedAndQuickFillCopyAndReopen() {
        ActivityScenario.launch(ProjectCountdownActivity::class.java).use {
            waitFor("尚未设置节点")
            // The date is ten days ahead, written as yyyy-MM-dd by LocalDate.toString.
            type("标题", "主体封顶"); type("日期 (yyyy-MM-dd)", today.plusDays(10).toString()); click("保存")
            waitFor("距「主体封顶」")
            // The day count stands as a node of its own whose whole text is 10.
            assertTrue(seen("自然日") && shown("10"))
            click("复制倒计时文案")
            assertEquals("距「主体封顶」还有 10 天（目标日：${today.plusDays(10)}）", clip())
            // 本周验收 fills in the editor; the stored end checked below shows it sets a target 7 days
            // ahead.
            click("本周验收"); click("保存")
            waitFor("距「本周验收」")
            assertTrue(shown("7"))
        }
        // The stored end is the start of the target day in the system zone.
        assertEquals(today.plusDays(7).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            runBlocking { db.projectDao().deadline().first() }!!.endMillis)
        // Reopened, the editor starts from the stored row, so the copied text keeps its date.
        ActivityScenario.launch(ProjectCountdownActivity::class.java).use {
            // The countdown saved in the first scenario is shown again when the screen is launched
            // anew.
            waitFor("距「本周验收」")
            click("复制倒计时文案")
            assertEquals("距「本周验收」还有 7 天（目标日：${today.plusDays(7)}）", clip())
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp") // a phone held sideways: the editor card reaches the top
    fun countdownBackBarStaysAboveTheEditor() {
        ActivityScenario.launch(ProjectCountdownActivity::class.java).use { s ->
            waitFor("尚未设置节点")
            // With the editor card reaching the top, the back control must still take the click;
            // isFinishing shows that it closed the screen.
            rule.onNodeWithContentDescription("返回").performClick()
            rule.waitForIdle()
            s.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun countdownRefusesBadDateAndShowsPastAsExpired() {
        ActivityScenario.launch(ProjectCountdownActivity::class.java).use {
            waitFor("尚未设置节点")
            // A date with slashes is refused and nothing is stored.
            type("日期 (yyyy-MM-dd)", "2026/4/17"); click("保存")
            waitFor("日期格式不正确")
            assertEquals(null, runBlocking { db.projectDao().deadline().first() })
            // With no title typed, the past date is saved under 关键节点; it is marked 已到期 and counts
            // 0 days, not a negative number.
            type("日期 (yyyy-MM-dd)", today.minusDays(3).toString()); click("保存")
            waitFor("已到期")
            assertTrue(seen("距「关键节点」") && shown("0"))
            click("复制倒计时文案")
            assertTrue(clip().startsWith("距「关键节点」还有 0 天"))
        }
    }

    @Test
    fun remindersAddSortToggleShowDoneDelete() {
        ActivityScenario.launch(ConstructionReminderActivity::class.java).use {
            waitFor("暂无施工提醒")
            // Only the hours are typed, so the row appears under the title 混凝土浇筑复查.
            rule.onNodeWithContentDescription("新建提醒").performClick()
            type("多少小时后触发", "48"); click("保存")
            waitFor("混凝土浇筑复查")
            rule.onNodeWithContentDescription("新建提醒").performClick()
            type("标题", "钢筋进场"); type("多少小时后触发", "6"); click("保存")
            waitFor("钢筋进场")
            // The default order is by due time, soonest first: 6 h comes before 48 h.
            assertTrue(y("钢筋进场") < y("混凝土浇筑复查"))
            click("到期降序"); rule.waitForIdle()
            // 到期降序 reverses the order.
            assertTrue(y("钢筋进场") > y("混凝土浇筑复查"))
            // The first row is now 混凝土浇筑复查; ticking it hides it until 全部 is chosen.
            rule.onAllNodes(isToggleable()).onFirst().performClick()
            waitGone("混凝土浇筑复查")
            // Only the ticked row is stored as done.
            assertEquals(listOf("混凝土浇筑复查"), reminders().filter { it.done }.map { it.title })
            click("全部"); waitFor("混凝土浇筑复查")
            // With 全部 and descending order, the last 删除 belongs to the bottom row, 钢筋进场.
            click("删除", last = true); waitGone("钢筋进场")
            assertEquals(listOf("混凝土浇筑复查"), reminders().map { it.title })
        }
    }

    @Test
    fun clearDoneMarksAndDeleteDoneAfterTheirDialogs() {
        val now = System.currentTimeMillis()
        runBlocking {
            // Three rows an hour apart: 甲 and 乙 are done, 丙 is not.
            listOf("甲" to true, "乙" to true, "丙" to false).forEachIndexed { i, (t, d) ->
                db.reminderDao().insert(ReminderEntity(title = t, dueMillis = now + i * 3_600_000L, done = d))
            }
        }
        ActivityScenario.launch(ConstructionReminderActivity::class.java).use {
            waitFor("丙")
            // The dialog counts the 2 done rows in the list.
            click("全部标为未完成"); waitFor("将清除本列表中 2 条提醒的完成勾选")
            // Cancelling leaves both marks in place.
            click("取消"); waitGone("将清除本列表中")
            assertEquals(2, reminders().count { it.done })
            click("全部标为未完成"); click("确定")
            waitFor("甲"); waitFor("乙")
            assertTrue(reminders().none { it.done })
            // After the marks are cleared, the first toggle is 甲, due soonest; ticking it hides it
            // again.
            rule.onAllNodes(isToggleable()).onFirst().performClick()
            waitGone("甲")
            // Only 甲 is done now, so the dialog counts one row.
            click("清理已完成"); waitFor("将删除所有已完成提醒（1 条）")
            // After the deletion, 全部 shows every row that is left, and 甲 is not among them.
            click("删除已完成"); click("全部")
            waitGone("甲")
            assertEquals(listOf("乙" to false, "丙" to false), reminders().map { it.title to it.done })
        }
    }
}
