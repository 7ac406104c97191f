/*
 * Shows a screen that either sums comma-separated lengths or computes a rectangle's perimeter. The
 * activity hosts LengthBody inside a themed shell, and its back action closes the screen with
 * finishWithSlide. LengthBody holds the mode, the segment text, both side texts and a message host
 * in remembered state. It recomputes sum and perimeter on every recomposition and hands the state
 * and both results to LengthInputsStepContent, which edits them. Both results are computed
 * whichever mode is selected.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.ToolFormColumn
import com.valrivia.kaoshgew.ui.common.ToolStepCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellRaisedBand
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

class LengthCalculationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellRaisedBand(
                    title = "长度计算",
                    subtitle = "多段累加 / 周长草算 · 即时结果",
                    onBack = { finishWithSlide() }
                ) {
                    // The shell's content lambda supplies the Modifier that LengthBody passes on
                    // to ToolFormColumn.
                    LengthBody(it)
                }
            }
        }
    }
}

/** Owns the state that LengthInputsStepContent edits, and derives sum and perimeter from it. */
@Composable
fun LengthBody(modifier: Modifier) {
    // remember keeps these values across recompositions but not across activity recreation, so a
    // rotation resets the inputs and the mode goes back to Multi.
    val mode = remember { mutableStateOf(Mode.Multi) }
    val segments = remember { mutableStateOf("") }
    val a = remember { mutableStateOf("") }
    val b = remember { mutableStateOf("") }
    val msg = rememberInlineMessageHostState()

    // A piece or side that does not parse as a number (empty, letters) counts as 0.0, so
    // "3,,x,2" sums to 5.000 with no error message.
    val sum = segments.value.split(',').sumOf { it.trim().toDoubleOrNull() ?: 0.0 }
    // Example: a "3" and b "4.5" give 2 * 7.5 = 15.0. With a blank b, only "3" counts, giving 6.0.
    val perimeter = 2 * ((a.value.toDoubleOrNull() ?: 0.0) + (b.value.toDoubleOrNull() ?: 0.0))

    ToolFormColumn(modifier = modifier) {
        InlineMessageHost(state = msg)
        ToolStepCard(step = 1, title = "计算方式") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip only switches mode; the text fields keep their contents, so switching
                // back shows the earlier input again.
                FilterChip(
                    selected = mode.value == Mode.Multi,
                    onClick = { mode.value = Mode.Multi },
                    label = { Text("多段累加") },
                )
                FilterChip(
                    selected = mode.value == Mode.Rect,
                    onClick = { mode.value = Mode.Rect },
                    label = { Text("周长") },
                )
            }
        }
        ToolStepCard(step = 2, title = "输入长度") {
            // Both results and all state holders are passed in, and the callee decides which to
            // use for the current mode.
            LengthInputsStepContent(sum, msg, perimeter, mode, segments, a, b)
        }
    }
}
