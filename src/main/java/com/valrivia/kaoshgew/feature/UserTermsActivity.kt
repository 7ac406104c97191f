/*
 * Shows the user terms from a string resource as scrolling text inside a card, under the standard
 * screen shell. The shell's back action finishes the activity with a slide transition. No state is
 * kept apart from the text's scroll position.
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

/** 用户协议 — 二级页骨架 */
class UserTermsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                // The shell hands its content modifier in as outer, and the card applies it and
                // fills the available width.
                ScreenShellStandard("用户协议", { finishWithSlide() }) { outer ->
                    // Same card and scrolling text as the privacy page; the web copy stays on the
                    // 关于与合规 page's terms tab.
                    UiSectionCard(modifier = outer.fillMaxWidth()) {
                        // Padding comes before verticalScroll in the chain, so it stays outside
                        // the scrolling area. The remembered scroll state keeps the read position
                        // across recompositions.
                        Text(
                            text = stringResource(R.string.user_terms),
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
