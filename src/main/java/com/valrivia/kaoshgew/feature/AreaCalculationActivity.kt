package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.InsetPaperStyle
import com.valrivia.kaoshgew.ui.layout.ScreenShellInsetPaper
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/** 面积计算页面 */
class AreaCalculationActivity : ComponentActivity() {

    /**
     * Area calculator screen, hosted in the soft inset-paper shell with a slide-out back action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellInsetPaper(
                    title = "面积计算",
                    onBack = { finishWithSlide() },
                    appearance = InsetPaperStyle.Soft,
                ) {
                    // AreaCalcScreen takes no arguments, so any state lives inside the composable.
                    AreaCalcScreen()
                }
            }
        }
    }
}
