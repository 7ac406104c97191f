package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.ScreenShellBracket
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

class SalaryCalculatorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContent so the first composed frame already draws
        // behind the system bars.
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellBracket(
                    title = "工资计算器",
                    onBack = { finishWithSlide() },
                ) {
                    SalaryScreen()
                }
            }
        }
    }
}
