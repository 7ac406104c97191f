/*
 * Checks the first-start consent dialog on MainActivity after freshInstall. Agreeing reaches the
 * hub, shown by its 考勤日历 entry, and a second launch in the same test goes straight there. Refusing
 * finishes the activity.
 */
package com.valrivia.kaoshgew

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ConsentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() = freshInstall()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun agreeingShowsHubAndNextStartSkipsDialog() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("同意并继续")
            rule.onNodeWithText("同意并继续").performClick()
            waitFor("考勤日历")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("考勤日历")
            // Waiting for idle gives a late dialog its chance to appear before the test asserts
            // that it is absent.
            rule.waitForIdle()
            assertTrue(rule.onAllNodesWithText("同意并继续").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun refusingFinishesApp() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("不同意并退出")
            rule.onNodeWithText("不同意并退出").performClick()
            rule.waitForIdle()
            // Refusing only has to start finishing the activity, and isFinishing is true once
            // finish() has been called.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
