/*
 * Shows the main content for the tab held in the shared tab state, and cross-fades to the new page
 * whenever that state changes. Both states are read during composition, so writing either one
 * recomposes the body. The activity is used only to start a feature screen when the hub page asks
 * to go to a class.
 */
package com.valrivia.kaoshgew.ui.main

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valrivia.kaoshgew.util.startFeatureActivity

class MainScreenBody(
    private val tabState: MutableState<MainTab>,
    private val hubSnapshotState: State<HubSnapshot>,
    private val activity: Activity,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The animation is keyed on the tab value, and the content uses `current` rather than the
        // state, so the outgoing page keeps its own tab while it fades out.
        AnimatedContent(
            targetState = tabState.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "tab",
        ) { current ->
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.surfaceContainerLow.copy(alpha = 0.55f),
            ) {
                HubPrimaryPage(
                    tab = current,
                    snapshot = hubSnapshotState.value,
                    paddingValues = padding,
                    onPrimaryNavigate = { cls -> activity.startFeatureActivity(Intent(activity, cls)) },
                )
            }
        }
    }
}
