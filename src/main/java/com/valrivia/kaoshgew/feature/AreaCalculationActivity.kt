/*
 * Computes the area of a rectangle, circle or triangle from text fields and shows the result as a
 * copyable line. AreaBody keeps every field's text and the chosen shape in local Compose state. On
 * each recomposition it parses all five fields, computes all three areas and then picks the one
 * for the current mode. The shape chips change only mode, so switching shapes keeps what was typed
 * for the others, while the quick-fill buttons overwrite the text of the visible fields. The
 * formatted result feeds both the callout and the copy button.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.QuickFillRow
import com.valrivia.kaoshgew.ui.common.ToolFormColumn
import com.valrivia.kaoshgew.ui.common.ToolResultCallout
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.InsetPaperStyle
import com.valrivia.kaoshgew.ui.layout.ScreenShellInsetPaper
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide
import kotlin.math.PI

/** 面积计算页面 */
class AreaCalculationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellInsetPaper(
                    title = "面积计算",
                    onBack = { finishWithSlide() },
                    paperStyle = InsetPaperStyle.Soft,
                ) {
                    // AreaBody keeps its state inside the composable and takes the shell's modifier.
                    AreaBody(it)
                }
            }
        }
    }
}

@Composable
fun AreaBody(modifier: Modifier) {
    // The screen starts on the rectangle at 4 by 5, so the first result reads 面积：20.0000 ㎡. None
    // of this state survives activity recreation, because it uses plain remember.
    var mode by remember { mutableStateOf(AreaMode.Rect) }
    var widthText by remember { mutableStateOf("4") }
    var heightText by remember { mutableStateOf("5") }

    var radiusText by remember { mutableStateOf("2") }
    var baseText by remember { mutableStateOf("6") }
    var triHeightText by remember { mutableStateOf("3") }

    val msg = rememberInlineMessageHostState()

    // Blank text, or text that does not parse as a Double such as "4m", counts as 0.0, so the area
    // shows zero instead of failing.
    val width = widthText.toDoubleOrNull() ?: 0.0
    val height = heightText.toDoubleOrNull() ?: 0.0
    val radius = radiusText.toDoubleOrNull() ?: 0.0
    val base = baseText.toDoubleOrNull() ?: 0.0
    val triHeight = triHeightText.toDoubleOrNull() ?: 0.0

    val rectArea = width * height
    // For the default radius 2 this is 4π, shown as 12.5664.
    val circleArea = radius * radius * PI
    // Half of base times height: the defaults 6 and 3 give 9.0000.
    val triangleArea = 0.5 * base * triHeight

    // All three areas are computed every time, and the when picks only the current mode's value.
    // Because it is used as an expression, it must cover each AreaMode entry.
    val area = when (mode) {
        AreaMode.Rect -> rectArea
        AreaMode.Circle -> circleArea
        AreaMode.Triangle -> triangleArea
    }

    ToolFormColumn(modifier = modifier) {
        InlineMessageHost(state = msg)

        ToolSectionCard(
            title = "图形与尺寸",
        ) {
            // The units are stated as meters, but nothing converts them; the numbers are
            // multiplied as entered.
            Text(
                "常用平面几何面积，单位均为米（㎡）。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                FilterChip(
                    selected = mode == AreaMode.Rect,
                    onClick = { mode = AreaMode.Rect },
                    label = { Text("矩形") },
                )
                FilterChip(
                    selected = mode == AreaMode.Circle,
                    onClick = { mode = AreaMode.Circle },
                    label = { Text("圆") },
                )
                FilterChip(
                    selected = mode == AreaMode.Triangle,
                    onClick = { mode = AreaMode.Triangle },
                    label = { Text("三角形") },
                )
            }

            // Only the current mode's inputs and quick-fill row are composed. The other fields'
            // state stays in AreaBody, so their text reappears when switching back.
            when (mode) {
                AreaMode.Rect -> {
                    // Each quick fill sets both rectangle fields together, so the pair shown on
                    // the button is exactly what gets computed; for example, 2×3 gives 6.0000.
                    QuickFillRow(
                        title = "快捷填充",
                        actions = listOf(
                            "4×5" to {
                                widthText = "4"
                                heightText = "5"
                            },
                            "2×3" to {
                                widthText = "2"
                                heightText = "3"
                            },
                        ),
                    )
                    OutlinedTextField(
                        value = widthText,
                        onValueChange = { widthText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("宽（m）") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = heightText,
                        onValueChange = { heightText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("高（m）") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                }

                AreaMode.Circle -> {
                    // These are the radius presets: 1.2 gives 1.44π, shown as 4.5239.
                    QuickFillRow(
                        title = "快捷填充",
                        actions = listOf(
                            "1.2" to { radiusText = "1.2" },
                            "2" to { radiusText = "2" },
                        ),
                    )
                    OutlinedTextField(
                        value = radiusText,
                        onValueChange = { radiusText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("半径（m）") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                }

                AreaMode.Triangle -> {
                    // The triangle presets set base and height together; 10×4 gives 20.0000.
                    QuickFillRow(
                        title = "快捷填充",
                        actions = listOf(
                            "6×3" to {
                                baseText = "6"
                                triHeightText = "3"
                            },
                            "10×4" to {
                                baseText = "10"
                                triHeightText = "4"
                            },
                        ),
                    )
                    OutlinedTextField(
                        value = baseText,
                        onValueChange = { baseText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("底边（m）") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = triHeightText,
                        onValueChange = { triHeightText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("高（m）") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                }
            }
        }

        // The result always has four decimals, formatted by String.format with the default locale,
        // so some locales print a comma as the separator. The whole line, label included, is what
        // gets copied.
        val line = "面积：${"%.4f".format(area)} ㎡"
        ToolResultCallout(headline = line, caption = "计算结果")
        // The confirmation appears in the inline message host placed at the top of this column.
        CopyTextButton(
            textToCopy = line,
            onCopied = { msg.show("已复制面积结果", InlineMessageTone.Success) },
        )
    }
}
