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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.ToolFormColumn
import com.valrivia.kaoshgew.ui.common.ToolResultCallout
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellStage
import com.valrivia.kaoshgew.ui.layout.StageTone
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide
import kotlin.math.PI

/**
 * Volume screen using the stage shell with the VolumeBlock tone; the back action finishes with a
 * slide animation instead of the default.
 */
class VolumeCalculationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
        ScreenShellStage(
            "体积计算",
            "m³ · 长方体 / 圆柱",
            StageTone.VolumeBlock,
            { finishWithSlide() },
        ) {
            VolumeBody(it)
        }
            }
        }
    }
}

/** Mode switch over VolumeBodyContent; the volume of the shown mode is displayed and copied. */
@Composable
fun VolumeBody(modifier: Modifier) {
    val mode = remember { mutableStateOf(VolMode.Cuboid) }
    val length = remember { mutableStateOf("") }
    val width = remember { mutableStateOf("") }
    val height = remember { mutableStateOf("") }
    val radius = remember { mutableStateOf("") }
    val cylinderHeight = remember { mutableStateOf("") }
    val msg = rememberInlineMessageHostState()

    // Text that does not parse as a number, such as an empty field or letters, counts as 0.0.
    fun num(s: MutableState<String>) = s.value.toDoubleOrNull() ?: 0.0
    val volume =
        if (mode.value == VolMode.Cuboid) num(length) * num(width) * num(height)
        else PI * num(radius) * num(radius) * num(cylinderHeight)
    val line = "体积：${"%.3f".format(volume)} m³"

    ToolFormColumn(modifier = modifier) {
        InlineMessageHost(state = msg)
        ToolSectionCard(title = "形状") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = mode.value == VolMode.Cuboid,
                    onClick = { mode.value = VolMode.Cuboid },
                    label = { Text("长方体") },
                )
                FilterChip(
                    selected = mode.value == VolMode.Cylinder,
                    onClick = { mode.value = VolMode.Cylinder },
                    label = { Text("圆柱") },
                )
            }
        }
        // Called directly, not handed over as the card's content lambda: the class's invoke is
        // only reachable as a member call.
        ToolSectionCard(title = "尺寸（m）") {
            VolumeBodyContent(mode, length, width, height, radius, cylinderHeight)(this)
        }
        ToolResultCallout(headline = line, caption = "计算结果")
        CopyTextButton(textToCopy = line, onCopied = CopyResultMessageHandler(msg))
    }
}
