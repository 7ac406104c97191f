/*
 * Hosts a three-tab legal screen for the privacy policy, the user agreement and the about text,
 * opened on a tab chosen by an intent extra. intentForTab builds the launching intent. onCreate
 * reads the extra and the version name and passes both to AboutBody, which holds the selected tab
 * in local state. The tab index then picks the card title, the text shown and copied, and whether
 * the version line appears. The available width chooses between a side rail and a top tab row.
 */
package com.valrivia.kaoshgew.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.legal.LegalCopy
import com.valrivia.kaoshgew.legal.LegalUrls
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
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
        // A null versionName becomes an empty string, so the about tab then shows the version
        // label with nothing after it.
        val versionName =
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // Falls back to the privacy tab both when the intent lacks the extra and when intent is
        // null.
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
        const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        /**
         * These values double as indices into the titles and rail icon lists in AboutBody, so they
         * must stay 0, 1 and 2, in the same order as those lists.
         */
        const val TAB_PRIVACY = 0
        const val TAB_TERMS = 1
        const val TAB_ABOUT = 2

        /**
         * Callers pass one of the TAB_ constants, and the value is stored as an int extra under
         * EXTRA_INITIAL_TAB.
         */
        fun intentForTab(context: Context, tab: Int): Intent =
            Intent(context, AboutLegalActivity::class.java).putExtra(EXTRA_INITIAL_TAB, tab)
    }
}

/**
 * 子 Tab 页：窄屏用顶部 Tab 行，宽屏用左侧导航栏；隐私与协议两页给出外链地址，关于页给出应用说明。
 */
@Composable
private fun AboutBody(
    outerPadding: Modifier,
    versionName: String,
    initialTabIndex: Int,
) {
    val ctx = LocalContext.current
    val scheme = MaterialTheme.colorScheme
    val titles = listOf("隐私政策", "用户协议", "关于")
    val railIcons = listOf(Icons.Outlined.PrivacyTip, Icons.Outlined.Description, Icons.Outlined.Info)
    // This uses plain remember, not keyed and not saved. The tab starts from initialTabIndex, and
    // when the activity is recreated it returns to the tab given in the intent.
    val tabState = remember { mutableIntStateOf(initialTabIndex) }
    val msg = rememberInlineMessageHostState()
    val isWebTab = tabState.intValue != AboutLegalActivity.TAB_ABOUT
    // The privacy and terms tabs yield a URL string, and any other index yields the about copy.
    // For example, index 1 gives LegalUrls.USER_AGREEMENT, and isWebTab is true.
    val copySharePayload = when (tabState.intValue) {
        AboutLegalActivity.TAB_PRIVACY -> LegalUrls.PRIVACY
        AboutLegalActivity.TAB_TERMS -> LegalUrls.USER_AGREEMENT
        else -> LegalCopy.about
    }
    BoxWithConstraints(outerPadding.fillMaxSize()) {
        // At 600dp or wider the rail replaces the tab row; both are given the same tabState, so
        // the selection carries over when the width changes.
        val wide = maxWidth >= 600.dp
        Row {
            if (wide) {
                NavigationRail(
                    containerColor = Color.Transparent,
                    content = { AboutBodyRail(titles, tabState, scheme, railIcons)(this) },
                )
            }
            Column(
                Modifier.weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (!wide) {
                    TabRow(
                        selectedTabIndex = tabState.intValue,
                        containerColor = Color.Transparent,
                        indicator = { AboutBodyTabIndicator(it, scheme, tabState) },
                    ) {
                        AboutBodyTabs(titles, tabState)
                    }
                }
                InlineMessageHost(state = msg)
                ToolSectionCard(title = titles[tabState.intValue]) {
                    AboutBodyText(copySharePayload, scheme)
                    // The version line appears only on the about tab, under the about copy.
                    if (!isWebTab) AboutBodyVersionText("当前版本：$versionName", scheme)
                }
                ToolSectionCard(title = "操作") {
                    AboutBodyToolSection(versionName, msg, copySharePayload, isWebTab, ctx, titles, tabState)(this)
                }
            }
        }
    }
}
