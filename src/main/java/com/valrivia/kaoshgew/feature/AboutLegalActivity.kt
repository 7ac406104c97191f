package com.valrivia.kaoshgew.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * 「关于与合规」屏：隐私政策、使用条款与关于三个子 Tab。
 */
class AboutLegalActivity : ComponentActivity() {

    /** intent 携带 [EXTRA_INITIAL_TAB] 时直接打开对应子 Tab。 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val versionName =
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // The intent may be absent or lack the extra, and both cases fall back to TAB_PRIVACY.
        val initialTab = intent?.getIntExtra(EXTRA_INITIAL_TAB, TAB_PRIVACY) ?: TAB_PRIVACY
        setContent {
            AppThemeHost {
                ScreenShellStandard(
                    title = "关于与合规",
                    onBack = { finishWithSlide() },
                ) { outer ->
                    AboutBody(
                        outerPadding = outer,
                        versionName = versionName,
                        initialTabIndex = initialTab,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Callers should build the intent with intentForTab so the extra key and tab values stay
         * in step.
         */
        const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        /**
         * Tab indices 0..2 are passed straight to AboutBody as initialTabIndex, so they must match
         * its tab order.
         */
        const val TAB_PRIVACY = 0
        const val TAB_TERMS = 1
        const val TAB_ABOUT = 2

        /**
         * The tab value is not range-checked here and is stored as given.
         */
        fun intentForTab(context: Context, tab: Int): Intent =
            Intent(context, AboutLegalActivity::class.java).putExtra(EXTRA_INITIAL_TAB, tab)
    }
}
