/*
 * Lays out an action row and a version button. The row always offers copy and share for the
 * payload, and adds an open-in-browser button only when isWebTab is true. Below the row come a
 * small spacer and a button that copies the version name. Every action sends its feedback to the
 * one shared message host state.
 */
package com.valrivia.kaoshgew.feature

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.CopyTextButton
import com.valrivia.kaoshgew.ui.common.InlineMessageHostState
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens

internal class AboutBodyToolSection(
    private val versionName: String,
    private val msg: InlineMessageHostState,
    private val copySharePayload: String,
    private val isWebTab: Boolean,
    private val ctx: Context,
    private val titles: List<String>,
    private val tabState: MutableIntState,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPaddingSm),
            verticalAlignment = Alignment.Top,
        ) {
            CopyTextButton(
                copySharePayload,
                if (isWebTab) "复制链接" else "复制当前页",
                remember(msg) { AboutBodyCopyDone(msg) },
            )
            TextButton(
                onClick = AboutBodyShareAction(ctx, titles, msg, copySharePayload, tabState),
                content = { Text("分享") },
            )
            // Web tabs can also be opened in an external browser.
            if (isWebTab) {
                TextButton(
                    onClick = AboutBodyOpenBrowser(ctx, copySharePayload, msg),
                    content = { Text("打开浏览器") },
                )
            }
        }
        Spacer(Modifier.height(2.dp))
        val versionLabel =
            versionName.ifBlank { "未知版本" }
        CopyTextButton(
            versionLabel,
            "复制版本号",
            remember(msg) { AboutBodyCopyVersionDone(msg) },
        )
    }
}
