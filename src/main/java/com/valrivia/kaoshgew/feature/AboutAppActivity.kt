package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * Single-screen about page; it shows AboutBody with only the version name, so no tab selection is
 * passed.
 */
class AboutAppActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // versionName may be null in PackageInfo, so an empty string is shown instead.
        val versionName =
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        setContent {
            AppThemeHost {
                ScreenShellStandard(
                    title = "关于",
                    onBack = { finishWithSlide() },
                ) { outer ->
                    AboutBody(outerPadding = outer, versionName = versionName)
                }
            }
        }
    }
}
