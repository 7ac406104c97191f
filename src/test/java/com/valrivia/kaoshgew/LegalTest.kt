/*
 * Covers the privacy, terms, feedback, about and combined about-and-legal screens, checking shown
 * text, the clipboard, started intents, toasts and the theme. Each check opens activities through
 * open, and each scenario is closed when its body ends. Results are inspected through Robolectric
 * shadows once the UI has settled. The theme test makes a choice in one scenario and expects later
 * scenarios, including a different activity, to apply it, so its three opens must run in that
 * order.
 */
package com.valrivia.kaoshgew

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.graphics.toArgb
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valrivia.kaoshgew.feature.AboutAppActivity
import com.valrivia.kaoshgew.feature.AboutLegalActivity
import com.valrivia.kaoshgew.feature.AttendanceCalendarActivity
import com.valrivia.kaoshgew.feature.FeedbackActivity
import com.valrivia.kaoshgew.feature.PrivacyPolicyActivity
import com.valrivia.kaoshgew.feature.UserTermsActivity
import com.valrivia.kaoshgew.legal.LegalCopy
import com.valrivia.kaoshgew.legal.LegalUrls
import com.valrivia.kaoshgew.prefs.AppThemePreference
import com.valrivia.kaoshgew.ui.theme.NavyBg
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Jobs 16–20: privacy, terms, feedback, about, about & legal tabs. */
@RunWith(AndroidJUnit4::class)
class LegalTest {
    /**
     * An empty rule; it drives whichever activity open launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() = freshInstall()

    private val app = ApplicationProvider.getApplicationContext<KaoshgewApp>()

    /**
     * A substring match, so a long paragraph can be found by one of its sentences.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Waits until a node with the text is also marked selected, which is how the theme choices
     * show the current one.
     */
    private fun waitSelected(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text) and isSelected()).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    /**
     * The intent defaults to a plain explicit one for cls; callers pass their own to choose a
     * starting tab or to replay an intent captured from another screen.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls), body: (ActivityScenario<A>) -> Unit) =
        ActivityScenario.launch<A>(intent).use(body)

    // The backdrop at mid-height beside the cards, 0 (black) to 255 (white).
    private fun backdrop(sc: ActivityScenario<out Activity>): Int {
        // The pixel is read on the main thread inside onActivity and copied out through level, at
        // x = 4 px and half the window's height; black gives 0 and white 255, so the thresholds >
        // 200 and < 80 tell light from dark.
        var level = 0
        sc.onActivity { it.drawn().run { level = brightness(4, height / 2) } }
        return level
    }

    @Test
    fun privacyAndTermsShowTheirText() {
        // Opened directly, the privacy screen shows its opening sentence.
        open(PrivacyPolicyActivity::class.java) { waitFor("本应用是一款离线使用的工地考勤助手") }
        // The terms as a user reaches them: the hub's 我的 tab, then its 用户协议 entry.
        var terms: Intent? = null
        // freshInstall cleared the preferences, so the consent button is expected here.
        open(MainActivity::class.java) { sc ->
            waitFor("同意并继续"); click("同意并继续")
            waitFor("考勤日历"); click("我的")
            waitFor("我的与设置"); rule.waitForIdle()
            rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("用户协议"))
            click("用户协议")
            // The intent is captured, not followed; it is opened below in its own scenario.
            sc.onActivity { terms = shadowOf(it).nextStartedActivity }
        }
        // Checks the entry targets the terms activity before that intent is replayed.
        assertEquals(UserTermsActivity::class.java.name, terms!!.component!!.className)
        open(UserTermsActivity::class.java, terms!!) { waitFor("测算工具给出的结果均为估算，仅供参考") }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // room for the form below the refusal message
    fun feedbackRefusesEmptyThenMailsTheSupportAddress() = open(FeedbackActivity::class.java) { sc ->
        waitFor("确认并发送邮件")
        // With an empty text, sending is refused with a message and no intent is started.
        click("确认并发送邮件")
        waitFor("请先输入反馈内容")
        sc.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
        // Spaces are typed around the text so the body check below can show they are trimmed.
        rule.onNodeWithText("写下您的意见…").performTextInput("  打卡闪退  ")
        click("确认并发送邮件")
        rule.waitForIdle()
        sc.onActivity {
            val sent = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, sent.action)
            // Uri.parse treats a mailto: URI as opaque, and getQueryParameter throws on opaque
            // URIs; adding // makes it hierarchical so subject and body can be read.
            val uri = Uri.parse(sent.dataString!!.replaceFirst("mailto:", "mailto://"))
            // The recipient is the scheme-specific part up to the query.
            assertEquals("feedback@support.example", sent.data!!.schemeSpecificPart.substringBefore('?'))
            assertEquals("【工地记工时考勤】意见反馈", uri.getQueryParameter("subject"))
            assertEquals("打卡闪退", uri.getQueryParameter("body"))
        }
    }

    @Test
    fun feedbackWithoutMailAppShowsToast() = open(FeedbackActivity::class.java) {
        // checkActivities(true) makes starting an intent with no matching activity throw, as on a
        // device without a mail app; the screen has to answer that with a toast.
        shadowOf(app).checkActivities(true)
        waitFor("写下您的意见…")
        rule.onNodeWithText("写下您的意见…").performTextInput("建议")
        click("确认并发送邮件")
        rule.waitForIdle()
        assertEquals("未找到邮件应用，请安装邮箱后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aboutShowsAndCopiesVersionAndKeepsDarkTheme() {
        open(AboutAppActivity::class.java) { sc ->
            waitFor("当前版本：1.0")
            // The default theme draws a light backdrop.
            assertTrue(backdrop(sc) > 200)
            // performScrollTo brings the button into view before it is clicked.
            rule.onNodeWithText("复制版本号").performScrollTo().performClick()
            waitFor("已复制版本号")
            assertEquals("1.0", clip())
            click("深色")
            waitSelected("深色")
            // The dark theme also sets the status bar to NavyBg.
            sc.onActivity { assertEquals(NavyBg.toArgb(), it.window.statusBarColor) }
            assertTrue(backdrop(sc) < 80)
        }
        // The choice is persisted in the theme preferences, which freshInstall clears before each
        // test.
        assertEquals(AppThemePreference.DARK, runBlocking { app.themePreferences.preferenceFlow.first() })
        // Another feature screen is dark from top to bottom too.
        open(AttendanceCalendarActivity::class.java) { sc ->
            waitFor("复制本月摘要"); rule.waitForIdle()
            // A second activity, opened after the choice, applies the dark status bar and backdrop
            // as well.
            sc.onActivity { assertEquals(NavyBg.toArgb(), it.window.statusBarColor) }
            assertTrue(backdrop(sc) < 80)
        }
        // A fresh start reads the stored choice back and applies it; 浅色 turns the screen light.
        open(AboutAppActivity::class.java) { sc ->
            waitSelected("深色")
            // A new scenario still shows the dark choice, both as the selected chip and on the
            // status bar.
            sc.onActivity { assertEquals(NavyBg.toArgb(), it.window.statusBarColor) }
            click("浅色")
            waitSelected("浅色")
            // Choosing 浅色 makes the backdrop light again within the same scenario.
            assertTrue(backdrop(sc) > 200)
        }
    }

    @Test
    fun legalTabsOpenAtTermsCopyShareBrowseThenSwitch() =
        open(AboutLegalActivity::class.java, AboutLegalActivity.intentForTab(app, AboutLegalActivity.TAB_TERMS)) { sc ->
            waitFor(LegalUrls.USER_AGREEMENT)
            click("复制链接")
            waitFor("已复制到剪贴板")
            assertEquals(LegalUrls.USER_AGREEMENT, clip())
            click("分享")
            sc.onActivity {
                // Share goes through a chooser that wraps a send intent carrying the URL as
                // EXTRA_TEXT.
                val chooser = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(LegalUrls.USER_AGREEMENT, send.getStringExtra(Intent.EXTRA_TEXT))
            }
            click("打开浏览器")
            sc.onActivity {
                // 打开浏览器 starts ACTION_VIEW with the URL as its data.
                val view = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, view.action)
                assertEquals(LegalUrls.USER_AGREEMENT, view.dataString)
            }
            click("关于")
            waitFor(LegalCopy.about)
            // On the 关于 tab, no node offers 打开浏览器.
            assertEquals(0, rule.onAllNodesWithText("打开浏览器").fetchSemanticsNodes().size)
        }

    /**
     * A wide window, 900 dp across: switching the tab to 隐私政策 must still work at this size.
     */
    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun legalTabsOpenAtAboutCopyVersionThenRailSwitches() =
        open(AboutLegalActivity::class.java, AboutLegalActivity.intentForTab(app, AboutLegalActivity.TAB_ABOUT)) {
            // Opened on its about tab, the screen shows the version and copies it like the
            // standalone about screen.
            waitFor("当前版本：1.0")
            click("复制版本号")
            waitFor("已复制版本号")
            assertEquals("1.0", clip())
            click("隐私政策")
            waitFor(LegalUrls.PRIVACY)
        }
}
