/*
 * Shows a feedback form and hands its text to a mail app. The activity sets up edge-to-edge
 * drawing, the theme and a screen shell whose back action closes it, then places FeedbackBody in
 * the shell. FeedbackBody keeps the typed text in local state. Its button rejects blank input with
 * an inline message. Otherwise it sends an ACTION_SENDTO mailto intent with an encoded subject and
 * body, and it falls back to a toast when no app accepts the intent.
 */
package com.valrivia.kaoshgew.feature

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valrivia.kaoshgew.ui.common.InlineMessageHost
import com.valrivia.kaoshgew.ui.common.InlineMessageTone
import com.valrivia.kaoshgew.ui.common.ModuleVisualTokens
import com.valrivia.kaoshgew.ui.common.ToolSectionCard
import com.valrivia.kaoshgew.ui.common.rememberInlineMessageHostState
import com.valrivia.kaoshgew.ui.layout.ScreenShellStandard
import com.valrivia.kaoshgew.ui.theme.AppThemeHost
import com.valrivia.kaoshgew.util.finishWithSlide

/**
 * Shows the feedback form, FeedbackBody, under a title and a back action.
 */
class FeedbackActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the window is set to draw behind the system bars before any
        // content is shown.
        enableEdgeToEdge()
        setContent {
            AppThemeHost {
                ScreenShellStandard(
                    title = "意见反馈",
                    onBack = { finishWithSlide(this) }
                ) { outer ->
                    FeedbackBody(outer)
                }
            }
        }
    }
}

/** 意见反馈：打开系统邮件客户端，发至客服邮箱 */
@Composable
private fun FeedbackBody(modifier: Modifier) {
    val context = LocalContext.current
    // remember keeps the draft across recompositions but not across activity recreation, such as a
    // rotation, so the typed text is lost then.
    var text by remember { mutableStateOf("") }
    val messageHost = rememberInlineMessageHostState()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(ModuleVisualTokens.gutter),
        verticalArrangement = Arrangement.spacedBy(ModuleVisualTokens.cardPadding),
    ) {
        // Placed first in the column, so inline messages appear above the form card.
        InlineMessageHost(state = messageHost)

        ToolSectionCard(title = "反馈内容") {
            Text(
                text = "请描述遇到的问题或改进建议，确认后将打开系统邮件客户端发送至客服邮箱。",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 140.dp),
                placeholder = { Text("写下您的意见…") },
                minLines = 5,
            )
        }

        // Input is trimmed first, so text made only of spaces or newlines counts as empty. Subject
        // and body go through Uri.encode so that spaces, ampersands and non-ASCII characters do
        // not break the mailto query.
        Button(
            onClick = {
                val body = text.trim()
                if (body.isEmpty()) {
                    messageHost.show("请先输入反馈内容", InlineMessageTone.Danger)
                    // Leaves only the click lambda, so no intent is built for empty input.
                    return@Button
                }
                val subject = Uri.encode("【工地记工时考勤】意见反馈")
                val uri = Uri.parse("mailto:feedback@support.example?subject=$subject&body=${Uri.encode(body)}")
                val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    // ACTION_SENDTO with a mailto URI resolves only to apps that handle that
                    // scheme. If none does, startActivity throws, and the catch below shows a long
                    // toast instead of using the inline host.
                    context.startActivity(intent)
                } catch (_: Exception) {
                    Toast.makeText(context, "未找到邮件应用，请安装邮箱后重试", Toast.LENGTH_LONG).show()
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("确认并发送邮件")
        }
    }
}
