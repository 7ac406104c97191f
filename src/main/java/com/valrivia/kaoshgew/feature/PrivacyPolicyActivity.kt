/*
 * Shows the privacy policy as one scrolling block of text. onCreate turns on edge-to-edge drawing,
 * wraps the content in the app theme and a standard screen shell, and places the policy string
 * resource inside a single section card. The shell's back action closes the activity through
 * finishWithSlide.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valrivia.kaoshgew.R
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.UiSectionCard
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/** 隐私政策（M3 骨架：ScreenShell + UiSectionCard） */
class PrivacyPolicyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // outer is the modifier the shell hands to its content; the card applies it and
                // stretches to full width.
                ScreenShellStandard(title = "隐私政策", onBack = { finishWithSlide(this@PrivacyPolicyActivity) }) { outer ->
                    UiSectionCard(modifier = outer.fillMaxWidth()) {
                        // verticalScroll sits on the Text itself, so a long policy scrolls inside
                        // the card. rememberScrollState keeps the offset across recompositions.
                        Text(
                            text = stringResource(R.string.privacy_policy),
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier
                                .padding(ModuleVisualTokens.cardPadding)
                                .verticalScroll(rememberScrollState()),
                        )
                    }
                }
            }
        }
    }
}
