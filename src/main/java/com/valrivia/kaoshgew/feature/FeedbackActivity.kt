package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Text
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * A placeholder screen that shows only a title, a back action and a static message.
 */
class FeedbackActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellStandard(
                    title = "意见反馈",
                    onBack = { finishWithSlide(this) }
                ) {
                    Text("功能建设中…")
                }
            }
        }
    }
}
