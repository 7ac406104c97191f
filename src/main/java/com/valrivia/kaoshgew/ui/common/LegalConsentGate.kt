/*
 * Shows a consent dialog whose body text links to the privacy policy and user terms screens, with
 * agree and refuse buttons that call the caller's callbacks. The body is an annotated string in
 * which each link span has a string annotation tagged with its target. On a tap, the offset is
 * checked against those tags to choose which activity to start. Back press and outside clicks are
 * turned off in the dialog properties.
 */
package com.valrivia.kaoshgew.ui.common

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.valrivia.kaoshgew.feature.PrivacyPolicyActivity
import com.valrivia.kaoshgew.feature.UserTermsActivity

@Composable
fun LegalConsentDialog(
    onAgree: () -> Unit,
    onRefuseExit: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val linkColor = MaterialTheme.colorScheme.primary
    // Keyed on the theme's primary color, so the span style, and the annotated string keyed on it
    // below, are rebuilt only when that color changes.
    val linkStyle = remember(linkColor) {
        SpanStyle(color = linkColor, fontWeight = FontWeight.SemiBold)
    }
    // Keyed on linkStyle, so a theme color change reaches the link spans, while other
    // recompositions reuse the built string.
    val annotatedString = remember(linkStyle) {
        buildAnnotatedString {
            append("为保障你的权益，请在使用前阅读并同意 ")

            pushStringAnnotation(
                tag = "privacy",
                annotation = "privacy"
            )
            withStyle(linkStyle) {
                append("《隐私政策》")
            }
            // pop ends the annotation range, so the joining text after it carries no privacy tag
            // and is not clickable.
            pop()
            append(" 与 ")

            pushStringAnnotation(
                tag = "terms",
                annotation = "terms"
            )
            withStyle(linkStyle) {
                append("《用户协议》")
            }
            pop()

            append("。同意后方可进入应用。")
        }
    }

    AppAlertDialog(
        // The dialog can only be closed through one of its buttons.
        onDismissRequest = {
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        modifier = modifier,
        title = { Text(text = "用户协议与隐私政策") },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The onClick offset indexes into annotatedString, and a zero-width query at that
                // offset returns the annotations whose range covers the tapped character.
                ClickableText(
                    text = annotatedString,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Start
                    ),
                    onClick = { offset ->
                        val privacyHit = annotatedString
                            .getStringAnnotations("privacy", offset, offset)
                            .firstOrNull()
                        if (privacyHit != null) {
                            // Opens the policy screen without closing the dialog. The early return
                            // skips the terms check, since the two link ranges never overlap.
                            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
                            return@ClickableText
                        }

                        val termsHit = annotatedString
                            .getStringAnnotations("terms", offset, offset)
                            .firstOrNull()
                        if (termsHit != null) {
                            // A tap outside both link ranges matches neither tag and does nothing.
                            context.startActivity(Intent(context, UserTermsActivity::class.java))
                        }
                    }
                )
                // It sits in the same scrolling Column, so on short screens the long consent text
                // and this hint scroll together.
                Text(
                    text = "提示：你可以在「我的」页随时再次查看以上内容。",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        },
        confirmButton = {
            DialogPrimaryTextButton(
                text = "同意并继续",
                onClick = onAgree
            )
        },
        dismissButton = {
            DialogDangerTextButton(
                text = "不同意并退出",
                onClick = { onRefuseExit() }
            )
        }
    )
}
