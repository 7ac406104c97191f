/*
 * Opens each calculator activity in turn and checks its results two ways: as exact on-screen text
 * and as the text its 复制 button puts on the clipboard. Presets are picked by clicking their
 * labels. Fields are found by their label and overwritten with performTextReplacement. sees()
 * asserts how many nodes show a given text.
 */
package com.valrivia.kaoshgew

import android.app.Activity
import android.content.ClipboardManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valrivia.kaoshgew.feature.AreaCalculationActivity
import com.valrivia.kaoshgew.feature.LengthCalculationActivity
import com.valrivia.kaoshgew.feature.SalaryCalculatorActivity
import com.valrivia.kaoshgew.feature.UnitConversionActivity
import com.valrivia.kaoshgew.feature.VolumeCalculationActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Jobs 11–15: each tool through its activity; bad input (letters, empty) counts as 0. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1400dp")
class CalculatorsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun open(cls: Class<out Activity>, body: () -> Unit) = ActivityScenario.launch(cls).use { body() }
    private fun click(text: String, i: Int = 0) = rule.onAllNodesWithText(text)[i].performClick()
    private fun type(label: String, value: String) = rule.onNodeWithText(label).performTextReplacement(value)
    /**
     * The node count must match exactly, so a value shown in two places needs count 2.
     */
    private fun sees(text: String, count: Int = 1) = assertEquals(count, rule.onAllNodesWithText(text).fetchSemanticsNodes().size)
    private fun copied(): String {
        click("复制")
        val app = ApplicationProvider.getApplicationContext<KaoshgewApp>()
        return app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
    }

    @Test
    fun salarySumsIncomeLessDeductions() = open(SalaryCalculatorActivity::class.java) {
        click("5000档")
        sees("5900.00 元")
        sees("5700.00 元")
        type("底薪（元）", "6000.5")
        type("扣款（元）", "abc")
        // With the deduction read as 0, gross and net pay are equal, so 6900.50 appears twice.
        sees("6900.50 元", 2)
        assertEquals("应发：6900.50 元；预计实发：6900.50 元（仅供参考）", copied())
        sees("已复制工资结果")
    }

    @Test
    fun unitConvertsAndResetsUnitsOnCategoryChange() = open(UnitConversionActivity::class.java) {
        sees("100 厘米")
        click("千米")
        sees("100000 厘米")
        click("重量")
        sees("0.002 斤")
        type("数值", "1.")
        sees("0.002 斤")
        type("数值", "")
        sees("0 斤")
        type("数值", "2")
        // Index 1 picks the second 千克 node, since that name appears more than once.
        click("千克", 1)
        assertEquals("0.002 千克", copied())
    }

    @Test
    fun lengthSumsSegmentsAndPerimeter() = open(LengthCalculationActivity::class.java) {
        click("3,3.5,2.8")
        sees("合计：9.300 m")
        type("各段长度（逗号分隔，单位 m）", "1, x,,2.5")
        // Letters and empty pieces count as 0, so the sum is 1 + 0 + 0 + 2.5 = 3.5.
        sees("合计：3.500 m")
        click("周长")
        click("6×4")
        // The perimeter is 2 × (6 + 4) = 20; clearing B below leaves 2 × 6 = 12.
        sees("周长：20.000 m")
        type("边长 B（m）", "")
        assertEquals("周长：12.000 m", copied())
    }

    @Test
    fun areaOfEachShape() = open(AreaCalculationActivity::class.java) {
        sees("面积：20.0000 ㎡")
        type("宽（m）", "abc")
        sees("面积：0.0000 ㎡")
        click("圆")
        // π × 2² ≈ 12.5664, which means the preset radius is 2.
        sees("面积：12.5664 ㎡")
        click("三角形")
        assertEquals("面积：9.0000 ㎡", copied())
    }

    @Test
    fun volumeOfCuboidAndCylinder() = open(VolumeCalculationActivity::class.java) {
        click("3×4×2.5")
        sees("体积：30.000 m³")
        click("圆柱")
        click("r=1.2,h=4")
        // π × 1.2² × 4 ≈ 18.096.
        sees("体积：18.096 m³")
        type("底面半径 r", "x")
        sees("体积：0.000 m³")
        click("长方体")
        type("高 h", "1.")
        // The cuboid keeps its preset 3 and 4, and "1." reads as 1, so the volume is 3 × 4 × 1 =
        // 12.
        assertEquals("体积：12.000 m³", copied())
        sees("已复制体积结果")
    }
}
