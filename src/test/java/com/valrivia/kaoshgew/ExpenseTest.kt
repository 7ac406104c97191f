/*
 * Drives the expense screen end to end through its UI and checks the results in several places:
 * the Room table, the clipboard, the shared CSV file and the drawn pixels. Each test first calls
 * freshInstall, which drops the cached view model factory and the stored preferences. Helpers find
 * nodes by their visible text and poll with waitUntil for up to 10 seconds, because database
 * writes and the flows that follow them settle asynchronously. Rows reach the table in one of two
 * ways: through the add dialog, or inserted through the DAO before the activity is launched.
 */
package com.valrivia.kaoshgew

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.Color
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
import com.valrivia.kaoshgew.data.ExpenseEntity
import com.valrivia.kaoshgew.feature.ExpenseRecordActivity
import java.io.File
import java.time.YearMonth
import java.time.ZoneId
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

/** Job 10 (expense record) through ExpenseRecordActivity and the real Room DB. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1400dp")
class ExpenseTest {
    /**
     * This rule hosts no content of its own; it finds and drives the Compose UI of whichever
     * activity ActivityScenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A getter rather than a stored value, so each use fetches the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<KaoshgewApp>()
    private val dao get() = app.database.expenseDao()

    /**
     * Runs before every test, so each test starts without the previous test's cached factory or
     * preferences.
     */
    @Before
    fun freshViewModelFactory() = freshInstall()

    /**
     * onLast takes the node that comes last in the semantics tree; add passes last = true for the
     * category so the click lands on the dialog's option rather than a chip with the same name.
     */
    private fun click(text: String, last: Boolean = false) =
        rule.onAllNodesWithText(text).let { if (last) it.onLast() else it.onFirst() }.performClick()
    /**
     * performTextReplacement replaces the field's whole text, so typing again after a refused save
     * overwrites the old value instead of appending to it.
     */
    private fun type(label: String, value: String) = rule.onNodeWithText(label).performTextReplacement(value)
    /**
     * substring = true lets a short text match inside a longer line, such as a list row or the
     * month total.
     */
    private fun seen(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Polls until the text appears; after 10 seconds waitUntil throws and the test fails.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { seen(text) }
    private fun waitGone(text: String) = rule.waitUntil(10_000) { !seen(text) }
    /**
     * Reads only the first item of the primary clip; the !! operators turn an empty clipboard into
     * a NullPointerException.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    /**
     * first() takes the flow's current emission, so this is a one-time snapshot of the table, with
     * the test thread blocked until Room answers.
     */
    private fun stored() = runBlocking { dao.all().first() }
    private fun add(amount: String, cat: String, note: String = "") {
        // The add dialog is opened through the button whose content description is 记一笔; the note
        // is replaced even when it is empty.
        rule.onNodeWithContentDescription("记一笔").performClick()
        type("金额(元/克等)", amount); click(cat, last = true); type("备注", note); click("保存")
    }

    /** Clicks 导出 CSV and reads the shared file back through the chooser's content URI. */
    private fun exported(s: ActivityScenario<ExpenseRecordActivity>): String {
        click("导出 CSV")
        var chooser: Intent? = null
        // nextStartedActivity pops Robolectric's queue of started intents, so the loop keeps
        // polling until the export has actually launched something.
        rule.waitUntil(10_000) { s.onActivity { chooser = shadowOf(it).nextStartedActivity }; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the real send intent, whose EXTRA_STREAM holds the content URI of the
        // written file.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Reading through the content resolver shows that the URI handed to other apps resolves to
        // the CSV text.
        return app.contentResolver.openInputStream(uri)!!.reader().readText()
    }

    /**
     * NATIVE graphics mode is needed because assertStripe reads real drawn pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun addFilterCopyExportEditDeleteAndMonths() {
        ActivityScenario.launch(ExpenseRecordActivity::class.java).use { s ->
            waitFor("暂无费用")
            // An empty or non-numeric amount is refused; the dialog stays open and nothing is stored.
            add("", "材料")
            // The same message is expected for an empty amount here and for the comma amount
            // below.
            waitFor("金额请输入大于 0 的数字")
            // 1,5 is not accepted as a number, so the dialog title 记一笔费用 stays on screen and the
            // table stays empty.
            type("金额(元/克等)", "1,5"); click("保存")
            assertTrue(seen("记一笔费用") && stored().isEmpty())
            // The dialog keeps the category chosen earlier, 材料, after a refused save, so only the
            // amount and note are retyped.
            type("金额(元/克等)", "120"); type("备注", "水泥"); click("保存")
            waitFor("材料 · 120.00 元")
            add("50", "人工", "小工")
            waitFor("人工 · 50.00 元")
            rule.assertStripe(s, "人工 · 50.00 元", Color(0xFFD97706))
            add("30", "其他", "运,\"急\"")
            // The total is 120 + 50 + 30 = 200.00.
            waitFor("本月支出：200.00 元")
            // The category chip filters the list, the copied summary and the exported CSV, whose
            // cells are quoted with inner quotes doubled.
            click("其他"); waitGone("材料 · 120.00 元")
            // With the 其他 chip on, the summary counts only the 30 row.
            click("复制摘要")
            assertTrue(clip().contains("条目数：1") && clip().contains("合计：30.00 元"))
            // Blank lines, such as one left by a trailing newline, are dropped before the rows are
            // counted.
            val csv = exported(s).lines().filter(String::isNotEmpty)
            assertEquals("时间(ISO),类别,金额(元),备注", csv[0])
            // One data row under the filter: the note 运,"急" is quoted with its inner quotes
            // doubled, and the amount is written as 30.0, not 30.00 as on screen.
            assertTrue(csv.size == 2 && csv[1].endsWith(",\"其他\",30.0,\"运,\"\"急\"\"\""))
            // Only one row is listed under the filter, so the first 编辑 belongs to the 30 row.
            click("编辑"); type("金额(元/克等)", "35"); click("保存修改")
            waitFor("其他 · 35.00 元")
            click("删除"); waitGone("其他 · 35.00 元")
            click("全部"); waitFor("材料 · 120.00 元")
            // Sorted, so the DAO's ordering plays no part; the 30 row is gone and 50 and 120
            // remain.
            assertEquals(listOf(50.0, 120.0), stored().map { it.amount }.sorted())
            // Next month holds no rows; going back shows this month's 120 + 50 = 170.00.
            click("下月"); waitFor("暂无费用")
            click("上月"); waitFor("本月支出：170.00 元")
        }
    }

    @Test
    fun exportThatCannotWriteShowsFailure() {
        // The row is inserted before launch so there is something to export.
        runBlocking { dao.insert(ExpenseEntity(dateMillis = System.currentTimeMillis(), amount = 10.0, category = "材料")) }
        // A plain file where the export folder belongs makes the CSV write fail.
        File(app.cacheDir, "exports").writeText("")
        // The failed write is expected to surface on screen as 导出失败.
        ActivityScenario.launch(ExpenseRecordActivity::class.java).use {
            waitFor("本月支出：10.00 元")
            click("导出 CSV")
            waitFor("导出失败")
        }
    }

    @Test
    fun monthBoundsAndOtherCategory() {
        // start and next are the first milliseconds of this month and the next, both computed in
        // the system default zone.
        val ym = YearMonth.now()
        val zone = ZoneId.systemDefault()
        val start = ym.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val next = ym.plusMonths(1).atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        runBlocking {
            dao.insert(ExpenseEntity(dateMillis = start, amount = 10.0, category = "杂费", note = "零星"))
            // next - 1 is the last millisecond of this month, so it still counts toward this
            // month.
            dao.insert(ExpenseEntity(dateMillis = next - 1, amount = 5.0, category = "材料"))
            // The first instant of next month belongs to next month only.
            dao.insert(ExpenseEntity(dateMillis = next, amount = 1000.0, category = "材料"))
        }
        ActivityScenario.launch(ExpenseRecordActivity::class.java).use {
            // 15.00 = 10 at the month's first instant + 5 at its last; the 1000 row stays out.
            waitFor("本月支出：15.00 元")
            assertTrue(!seen("1000.00"))
            // Any category other than 材料 and 人工 counts as 其他, in the summary and under the chip.
            click("复制摘要")
            assertTrue(clip().contains("其他：10.00 元"))
            // Under 其他, the 材料 row leaves while the 杂费 row stays.
            click("其他"); waitGone("材料 · 5.00 元")
            assertTrue(seen("杂费 · 10.00 元"))
            // The row at next's exact start shows up as next month's whole total.
            click("下月"); waitFor("本月支出：1000.00 元")
        }
    }
}
