/*
 * Converts a typed number between units of one category (length, mass or volume) by scaling
 * through that category's base unit. The activity hosts UnitConversionBody inside a hairline
 * screen shell, and unitsOf supplies each category's units with their factors. The body keeps the
 * category, the two picked units and the input text as remembered state. Every recomposition
 * derives the result line from that state, so the callout and the copy button always show the same
 * string. Copying reports success through the inline message host at the top of the form.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.ToolFormColumn
import com.valrivia.kaoshgew.ui.common.ToolResultCallout
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellHairline
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

class UnitConversionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
        // The back action closes the screen with the slide transition from finishWithSlide.
        ScreenShellHairline("单位换算", "内置常用比例 · 切换类别后重选单位", { finishWithSlide() }) {
            UnitConversionBody(it.padding(horizontal = ModuleVisualTokens.gutter, vertical = 8.dp))
        }
            }
        }
    }
}

/** Units of each category, with toBase in metres, kilograms and litres. */
private fun unitsOf(segment: Segment): List<UnitOption> =
    when (segment) {
        // toBase is the size of one unit in the base unit, so 5 厘米 is 5 × 0.01 = 0.05 米.
        Segment.Length -> listOf(UnitOption("毫米", 0.001), UnitOption("厘米", 0.01), UnitOption("米", 1.0), UnitOption("千米", 1000.0))
        // 斤 counts as 0.5 千克, so converting 3 斤 to 克 gives 3 × 0.5 / 0.001 = 1500.
        Segment.Mass -> listOf(UnitOption("克", 0.001), UnitOption("斤", 0.5), UnitOption("千克", 1.0), UnitOption("吨", 1000.0))
        Segment.Volume -> listOf(UnitOption("毫升", 0.001), UnitOption("升", 1.0), UnitOption("立方米", 1000.0))
    }

@Composable
fun UnitConversionBody(modifier: Modifier) {
    // Plain remember keeps these values across recompositions but not across a configuration
    // change such as rotation.
    var segment by remember { mutableStateOf(Segment.Length) }
    // Indexes 2 and 1 of the length list pick 米 and 厘米, so the screen opens showing 1 米 as 100 厘米.
    var from by remember { mutableStateOf(unitsOf(Segment.Length)[2]) }
    var to by remember { mutableStateOf(unitsOf(Segment.Length)[1]) }
    var valueText by remember { mutableStateOf("1") }
    // The host at the top of the form and the copy callback below both use this state.
    val msg = rememberInlineMessageHostState()

    // Text that does not parse as a number, such as an empty field or letters, counts as 0.0. The
    // value goes through the base unit and shows up to six decimals without trailing zeros.
    val result = (valueText.toDoubleOrNull() ?: 0.0) * from.toBase / to.toBase
    // Worked example: 100.0 formats as 100.000000, trimming zeros leaves "100.", and dropping the
    // dot gives "100 厘米". A result of 0.0 likewise ends as "0".
    val line = "${"%.6f".format(result).trimEnd('0').trimEnd('.')} ${to.label}"

    ToolFormColumn(modifier = modifier) {
        InlineMessageHost(state = msg)
        ToolSectionCard(title = "类别与单位") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(Segment.Length to "长度", Segment.Mass to "重量", Segment.Volume to "体积").forEach { (s, label) ->
                    FilterChip(
                        selected = segment == s,
                        onClick = {
                            // Units of the old category do not exist in the new one, so both picks
                            // fall back to the first two units and the user picks again.
                            segment = s
                            from = unitsOf(s)[0]
                            to = unitsOf(s)[1]
                        },
                        label = { Text(label) },
                    )
                }
            }
            // The same chip row is built twice, and the title decides whether a click writes from
            // or to.
            listOf("从" to from, "到" to to).forEach { (title, picked) ->
                Text(title)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // unitsOf builds a fresh list on every call, so selection relies on UnitOption
                    // being a data class that compares by label and factor.
                    unitsOf(segment).forEach { u ->
                        FilterChip(
                            selected = picked == u,
                            onClick = { if (title == "从") from = u else to = u },
                            label = { Text(u.label) },
                        )
                    }
                }
            }
            OutlinedTextField(
                value = valueText,
                onValueChange = { valueText = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("数值") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )
        }
        ToolResultCallout(headline = line, caption = "换算结果")
        // Copies exactly the string shown in the callout.
        CopyTextButton(textToCopy = line, onCopied = { msg.show("已复制换算结果", InlineMessageTone.Success) })
    }
}
