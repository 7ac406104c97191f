package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.ScreenShellHairline
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * Hosts the unit conversion screen; the subtitle tells users to pick units again after switching
 * category, since unit lists differ per category.
 */
class UnitConversionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
        ScreenShellHairline("单位换算", "内置常用比例 · 切换类别后重选单位", { finishWithSlide() }) {
        }
            }
        }
    }
}
