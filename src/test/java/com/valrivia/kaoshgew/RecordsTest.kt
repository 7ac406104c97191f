/*
 * Drives the overtime and leave screens through adding, filtering, copying, sharing, exporting,
 * editing and deleting. It checks the database, the clipboard, share intents, the exported CSV and
 * the stripe colours. Stored rows are read through db, which asks the screen's own view model for
 * its application, so the test reads the database the screen wrote to. Text helpers match visible
 * text and poll for up to 10 seconds. shared pops the chooser the activity started and returns its
 * text.
 */
package com.valrivia.kaoshgew

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valrivia.kaoshgew.data.AppDatabase
import com.valrivia.kaoshgew.feature.LeaveManagementActivity
import com.valrivia.kaoshgew.feature.LeaveViewModel
import com.valrivia.kaoshgew.feature.OvertimeRecordActivity
import com.valrivia.kaoshgew.feature.OvertimeViewModel
import com.valrivia.kaoshgew.ui.theme.CyanDeep
import java.io.ByteArrayOutputStream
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
import org.robolectric.annotation.GraphicsMode

/** Jobs 6 (overtime) and 7 (leave) through their activities and the real Room DB. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1400dp")
class RecordsTest {
    /**
     * An empty rule that drives the launched activity's Compose UI.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A getter, so each use fetches the current application; it is used here only for the
     * clipboard and the content resolver.
     */
    private val app get() = ApplicationProvider.getApplicationContext<KaoshgewApp>()
    // The screen's own database: AndroidViewModelFactory keeps the first test's Application, so
    // ApplicationProvider's may not be the one the view model writes to.
    private fun db(s: ActivityScenario<out ComponentActivity>, vm: Class<out AndroidViewModel>): AppDatabase {
        // The view model is looked up on the main thread inside onActivity, and its database is
        // copied out through d.
        var d: AppDatabase? = null
        // ViewModelProvider(it) returns the activity's existing instance of vm when the screen has
        // already made one.
        s.onActivity { d = ViewModelProvider(it)[vm].getApplication<KaoshgewApp>().database }
        return d!!
    }

    @Before
    fun setUp() = freshInstall()

    private fun click(text: String, last: Boolean = false) =
        rule.onAllNodesWithText(text).let { if (last) it.onLast() else it.onFirst() }.performClick()
    private fun type(label: String, value: String) = rule.onNodeWithText(label).performTextReplacement(value)
    private fun seen(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = rule.waitUntil(10_000) { seen(text) }
    private fun waitGone(text: String) = rule.waitUntil(10_000) { !seen(text) }
    /**
     * The add button is found by its content description, 新增.
     */
    private fun add() = rule.onNodeWithContentDescription("新增").performClick()
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    private fun shared(s: ActivityScenario<out Activity>): String {
        var text = ""
        // nextStartedActivity pops the started intent, so each call reads one share; the !!
        // operators fail the test if the wrapped intent or its text is missing.
        s.onActivity {
            val chooser = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        }
        return text
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun overtimeAddFilterCopyShareEditDelete() {
        // NATIVE graphics mode, so that assertStripe reads real pixels.
        ActivityScenario.launch(OvertimeRecordActivity::class.java).use { s ->
            waitFor("暂无加班登记")
            // 8 is clicked as a ready-made hour choice, not typed in.
            add(); click("8"); type("内容 / 备注", "赶工"); click("保存")
            waitFor("8.0 小时")
            // The second row has 3 hours typed and no note.
            add(); type("小时", "3"); click("保存")
            waitFor("3.0 小时")
            // Each row's stripe is coloured by its hours: 8 or more error, below 4 primary.
            rule.assertStripe(s, "8.0 小时", Color(0xFFDC2626).copy(alpha = 0.55f))
            rule.assertStripe(s, "3.0 小时", CyanDeep.copy(alpha = 0.6f))
            // The hours filter keeps rows at or above the chosen threshold.
            click("4小时"); waitGone("3.0 小时")
            assertTrue(seen("8.0 小时"))
            click("全部"); waitFor("3.0 小时")
            click("复制摘要")
            // The summary shows 2 rows, 8 + 3 = 11.0 hours, and the first row's note.
            assertTrue(clip().contains("条目数：2") && clip().contains("合计小时：11.0 小时") && clip().contains("赶工"))
            click("分享文本")
            assertTrue(shared(s).contains("条目数：2"))
            // The stored hours checked below, 5 and 8, show that this edit changed the 3-hour row.
            click("编辑"); type("小时", "5"); click("保存修改")
            waitFor("5.0 小时")
            // 5 hours lies between 4 and 8, so it gets a third colour, different from those of the
            // 3-hour and 8-hour rows.
            rule.assertStripe(s, "5.0 小时", Color(0xFF4F46E5).copy(alpha = 0.6f))
            val dao = db(s, OvertimeViewModel::class.java).overtimeDao()
            assertEquals(listOf(5f, 8f), runBlocking { dao.all().first() }.map { it.hours }.sorted())
            click("删除"); waitGone("5.0 小时")
            // The first 删除 removes the 5-hour row, leaving only the 8-hour one.
            assertEquals(1, runBlocking { dao.all().first() }.size)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun leaveAddFilterCopyShareExportEditDelete() {
        ActivityScenario.launch(LeaveManagementActivity::class.java).use { s ->
            waitFor("暂无请假记录")
            // last picks the dialog's 年假 over the filter chip with the same name; 2 is a
            // ready-made day choice.
            add(); click("年假", last = true); click("2"); type("请假事由", "回家"); click("保存")
            waitFor("年假 · 2.00 天")
            rule.assertStripe(s, "年假 · 2.00 天", Color(0xFF4F46E5).copy(alpha = 0.65f))
            // The 病假 filter leaves nothing to show; 年假 brings the row back.
            click("病假"); waitFor("暂无请假记录")
            click("年假"); waitFor("年假 · 2.00 天")
            click("复制摘要")
            assertTrue(clip().contains("条目数：1") && clip().contains("合计天数：2.00 天") && clip().contains("回家"))
            click("分享文本")
            assertTrue(shared(s).contains("年假"))
            // Robolectric numbers the first insert 1; the CSV lands in the stream registered for it.
            val csv = ByteArrayOutputStream()
            // csv collects whatever the screen writes to that Downloads URI.
            shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), csv)
            click("导出 CSV"); waitFor("已导出到下载目录")
            // The header comes first, then the quoted type, the start and end, the days with two
            // decimals, and the quoted note.
            assertTrue(csv.toString().startsWith("类型,开始,结束,天数,备注\n\"年假\",") && csv.toString().contains(",2.00,\"回家\""))
            click("编辑"); type("请假天数", "0.5"); click("保存修改")
            waitFor("年假 · 0.50 天")
            val row = runBlocking { db(s, LeaveViewModel::class.java).leaveDao().all().first() }.single()
            // 0.5 day = 12 h = 43,200,000 ms, so editing the day count moves the end to match.
            assertEquals(43_200_000L, row.endMillis - row.startMillis)
            click("删除"); waitFor("暂无请假记录")
        }
    }

    @Test
    fun wrongHoursOrDaysAreRefusedAndBlankTypeIsPersonalLeave() {
        ActivityScenario.launch(OvertimeRecordActivity::class.java).use { s ->
            add(); type("小时", "abc"); click("保存")
            // abc is refused with a message, and the dialog titled 新增加班 stays open.
            waitFor("小时数请输入大于 0 的数字")
            assertTrue(seen("新增加班"))
            // 0 is also refused: the dialog stays open and the table stays empty.
            type("小时", "0"); click("保存")
            assertTrue(seen("新增加班"))
            assertTrue(runBlocking { db(s, OvertimeViewModel::class.java).overtimeDao().all().first() }.isEmpty())
        }
        ActivityScenario.launch(LeaveManagementActivity::class.java).use {
            // An emptied day field is refused.
            add(); type("请假天数", ""); click("保存")
            waitFor("天数请输入大于 0 的数字")
            assertTrue(seen("新建请假记录"))
            // A type made only of a space counts as blank and is saved as 事假.
            type("请假天数", "1.5"); type("请假类型", " "); click("保存")
            waitFor("事假 · 1.50 天")
        }
    }
}
