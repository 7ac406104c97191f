package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.ScreenShellRaisedBand
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

class LengthCalculationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the Compose content draws behind the system bars.
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // The back action goes through finishWithSlide, not a plain finish.
                ScreenShellRaisedBand(
                    title = "长度计算",
                    subtitle = "多段累加 / 周长草算 · 即时结果",
                    onBack = { finishWithSlide() }
                ) {
                }
            }
        }
    }
}
