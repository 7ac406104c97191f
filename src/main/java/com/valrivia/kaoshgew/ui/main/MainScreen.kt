/*
 * Sets up the main screen. It gathers the host Activity, a remembered tab holder, the hub
 * ViewModel's snapshot as lifecycle-aware state and a remembered snackbar host, then hands them to
 * MainScreenScaffoldContent, which is drawn inside the gradient background. The same snackbar host
 * is published through LocalAppSnackbar so any descendant can post to it. MainScreenTopBar shows
 * the title and opens the about page on its privacy tab.
 */
package com.valrivia.kaoshgew.ui.main

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valrivia.kaoshgew.feature.AboutLegalActivity
import com.valrivia.kaoshgew.ui.common.AppGradientBackground
import com.valrivia.kaoshgew.util.startFeatureActivity

/** 主界面：底部四个主 Tab，共用一份 Tab 状态与首页数据快照。 */
@Composable
fun MainScreen() {
    // The composition must run directly in an Activity context, because any other context makes
    // this cast throw.
    val activity = LocalContext.current as Activity
    val tab = remember { MainScreenTabInitializer() }
    val vm: MainHubViewModel = viewModel()
    // Collection pauses while the lifecycle is below STARTED, so the snapshot stops updating while
    // the screen is off screen.
    val hubSnapshot = vm.snapshot.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val content = MainScreenScaffoldContent(activity, tab, snackbarHostState, hubSnapshot)
    CompositionLocalProvider(LocalAppSnackbar provides snackbarHostState) {
        AppGradientBackground {
            // with(content) brings MainScreenScaffoldContent's member invoke into reach, and it
            // runs on the background's receiver scope.
            with(content) { this@AppGradientBackground.invoke() }
        }
    }
}

/** 应用标题；右侧入口打开「关于与合规」。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainScreenTopBar(activity: Activity) {
    CenterAlignedTopAppBar(
        title = { Text("工地记工时考勤", fontWeight = FontWeight.SemiBold) },
        actions = {
            IconButton(
                onClick = {
                    activity.startFeatureActivity(
                        AboutLegalActivity.intentForTab(activity, AboutLegalActivity.TAB_PRIVACY),
                    )
                },
            ) {
                Icon(Icons.Outlined.Info, contentDescription = "关于与合规")
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
    )
}
