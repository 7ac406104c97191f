package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/** 用户协议 — 二级页骨架 */
class UserTermsActivity : ComponentActivity() {
    /**
     * Edge-to-edge must be enabled before setContent so the shell draws under system bars; back
     * navigation closes with the slide transition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellStandard("用户协议", { finishWithSlide() }) {
                }
            }
        }
    }
}
