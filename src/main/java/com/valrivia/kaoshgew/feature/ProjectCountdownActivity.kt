package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valrivia.kaoshgew.ui.layout.ScreenShellImmersive
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/** 工期倒计时单页 */
class ProjectCountdownActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // viewModel() returns the same instance across configuration changes, so the
                // collected deadline survives rotation.
                val vm: ProjectViewModel = viewModel()
                // Starts as null until the first database emission arrives, so CountdownBody must
                // handle a missing deadline.
                val deadline by vm.deadline.collectAsState()
                // Edits are passed straight to save; the write runs in the ViewModel scope, not
                // the composition.
                ScreenShellImmersive(title = "工期倒计时", onBack = { finishWithSlide(this@ProjectCountdownActivity) }) { outer ->
                    CountdownBody(outer, deadline) { title, millis ->
                        vm.save(title, millis)
                    }
                }
            }
        }
    }
}
