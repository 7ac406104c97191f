/*
 * Launches MainActivity and checks three things: the hub's tab panels, snapshot lines that follow
 * rows written to the database, and the intents its entries start. The hub helper waits for either
 * the consent button or the 考勤日历 entry. It accepts consent only if that button is shown, then
 * hands the scenario to the test body. The scenario is closed by use once the body returns or
 * throws. freshInstall runs first, so every test starts with cleared preferences.
 */
package com.valrivia.kaoshgew

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valrivia.kaoshgew.data.OvertimeRecordEntity
import com.valrivia.kaoshgew.data.ProjectDeadlineEntity
import com.valrivia.kaoshgew.feature.AboutLegalActivity
import com.valrivia.kaoshgew.feature.FeedbackActivity
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 2: the hub's tabs, its live snapshot and opening a feature. */
@RunWith(AndroidJUnit4::class)
class HubTest {
    /**
     * An empty rule that drives whatever UI MainActivity composes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() = freshInstall()

    /**
     * The database used in the snapshot test is reached through this application.
     */
    private val app = ApplicationProvider.getApplicationContext<KaoshgewApp>()

    /**
     * Exact text match, checked once, with no waiting.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(10_000) { shown(text) }

    private fun hub(body: (ActivityScenario<MainActivity>) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { sc ->
            rule.waitUntil(10_000) { shown("同意并继续") || shown("考勤日历") }
            // Consent is clicked only when its button is on screen; either way the wait below
            // requires the hub's 考勤日历 entry.
            if (shown("同意并继续")) rule.onNodeWithText("同意并继续").performClick()
            waitFor("考勤日历")
            body(sc)
        }

    @Test
    fun tabsShowTheirPanelAndFeatures() = hub {
        waitFor("考勤与假勤")
        rule.onNodeWithText("工地").performClick()
        waitFor("工程现场与台账")
        waitFor("工期倒计时")
        rule.onNodeWithText("算量").performClick()
        waitFor("测算工具箱")
        waitFor("工资计算器")
        rule.onNodeWithText("我的").performClick()
        waitFor("我的与设置")
        waitFor("隐私政策")
        // After the last tab switch settles, the first tab's 考勤日历 must be gone, so each tab's
        // panel replaces the previous one.
        rule.waitForIdle()
        assertEquals(false, shown("考勤日历"))
    }

    @Test
    fun snapshotFollowsStoredRows() = hub {
        // An empty database gives zero rows and 0.0 hours.
        waitFor("加班记录 0 条，共 0.0 小时")
        val db = app.database
        val zone = ZoneId.systemDefault()
        runBlocking {
            // The rows are written while the hub is open, so the snapshot has to follow the tables
            // without the screen being reopened.
            db.overtimeDao().insert(OvertimeRecordEntity(dateMillis = System.currentTimeMillis(), hours = 2.5f))
            // The start of the day three days ahead, in the system zone, is expected to read as
            // 工期剩余 3 天.
            val end = LocalDate.now(zone).plusDays(3).atStartOfDay(zone).toInstant().toEpochMilli()
            db.projectDao().upsert(ProjectDeadlineEntity(title = "主体封顶", endMillis = end))
        }
        waitFor("加班记录 1 条，共 2.5 小时")
        rule.onNodeWithText("工地").performClick()
        waitFor("工期剩余 3 天")
    }

    @Test
    fun featureAndLegalEntryOpenTheirActivities() = hub { sc ->
        rule.onNodeWithText("我的").performClick()
        waitFor("我的与设置")
        rule.waitForIdle()
        // The settings list is scrolled until the entry is composed and can be clicked; the scroll
        // acts on the node that has a scroll action.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("意见反馈"))
        rule.onNodeWithText("意见反馈").performClick()
        // nextStartedActivity pops the intent, so the next check sees only the intent started
        // afterwards.
        sc.onActivity { assertEquals(FeedbackActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        rule.onNodeWithContentDescription("关于与合规").performClick()
        sc.onActivity {
            val next = shadowOf(it).nextStartedActivity
            assertEquals(AboutLegalActivity::class.java.name, next.component!!.className)
            // -1 as the default makes a missing extra fail the assertion.
            assertEquals(AboutLegalActivity.TAB_PRIVACY, next.getIntExtra(AboutLegalActivity.EXTRA_INITIAL_TAB, -1))
        }
    }
}
