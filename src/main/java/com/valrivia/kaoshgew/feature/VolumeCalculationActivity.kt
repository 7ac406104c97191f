package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.ScreenShellStage
import com.valrivia.kaoshgew.ui.layout.StageTone
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * Volume screen using the stage shell with the VolumeBlock tone; the content block is empty, and
 * the back action finishes with a slide animation instead of the default.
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
        }
            }
        }
    }
}
