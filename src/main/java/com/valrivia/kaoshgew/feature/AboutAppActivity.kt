/*
 * Shows the app's about screen, which has a theme picker, the about text with the installed
 * version, and a button that copies the version. onCreate reads the version name once from the
 * package manager and passes it to AboutBody inside the themed standard shell. AboutBody reads the
 * theme choice from the application's preference flow. It writes a new choice back through the
 * same preferences object, so a chip's selected state changes only after the flow emits the stored
 * value.
 */
package com.valrivia.kaoshgew.feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.legal.LegalCopy
import com.valrivia.kaoshgew.prefs.AppThemePreference
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide
import kotlinx.coroutines.launch

class AboutAppActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // getPackageInfo with flags 0 looks up this app's own package. A null versionName becomes
        // an empty string, which AboutBody later replaces with a placeholder when copying.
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

@Composable
private fun AboutBody(
    outerPadding: Modifier,
    versionName: String
) {
    val context = LocalContext.current
    // The cast requires the manifest's application class to be KaoshgewApp; any other Application
    // type throws ClassCastException here.
    val app = context.applicationContext as KaoshgewApp
    // Until the flow's first emission the SYSTEM chip shows as selected. By default,
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
    val theme by app.themePreferences.preferenceFlow.collectAsStateWithLifecycle(
        initialValue = AppThemePreference.SYSTEM
    )
    // Chip clicks write the preference in coroutines from this scope, which is cancelled when
    // AboutBody leaves composition.
    val scope = rememberCoroutineScope()
    val messageState = rememberInlineMessageHostState()
    // Only the copied text uses the placeholder. The info card below prints versionName as is, so
    // a blank version shows nothing after the label.
    val versionValue = if (versionName.isBlank()) "未知版本" else versionName

    Column(
        modifier = outerPadding
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 0.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        InlineMessageHost(state = messageState)

        ToolSectionCard(title = "外观与主题") {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPaddingSm),
                verticalAlignment = Alignment.Top
            ) {
                // Each chip only writes its own value, and selection is derived from theme, so at
                // most one chip is selected at a time.
                FilterChip(
                    selected = theme == AppThemePreference.SYSTEM,
                    onClick = {
                        scope.launch {
                            app.themePreferences.setPreference(AppThemePreference.SYSTEM)
                        }
                    },
                    label = { Text("跟随系统") }
                )
                FilterChip(
                    selected = theme == AppThemePreference.LIGHT,
                    onClick = {
                        scope.launch {
                            app.themePreferences.setPreference(AppThemePreference.LIGHT)
                        }
                    },
                    label = { Text("浅色") }
                )
                FilterChip(
                    selected = theme == AppThemePreference.DARK,
                    onClick = {
                        scope.launch {
                            app.themePreferences.setPreference(AppThemePreference.DARK)
                        }
                    },
                    label = { Text("深色") }
                )
            }
        }

        ToolSectionCard(title = "应用信息") {
            Text(
                text = LegalCopy.about + "\n\n当前版本：$versionName",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // Copies versionValue rather than versionName, so an empty version copies the placeholder.
        // The confirmation appears in the inline host at the top of the column.
        CopyTextButton(
            textToCopy = versionValue,
            label = "复制版本号",
            onCopied = {
                messageState.show("已复制版本号", InlineMessageTone.Info)
            }
        )
    }
}
