/*
 * Provides small Compose building blocks for forms and feedback: a transient inline message
 * banner, a clipboard copy button, a row of quick-fill text buttons, a rounded outlined text field
 * and a filled icon button. The banner is driven by an InlineMessageHostState whose msg and tone
 * it reads on every recomposition, and it clears that state itself after a delay. Whatever sets
 * the message must therefore hold the same state instance the host receives, which
 * rememberInlineMessageHostState keeps across recompositions. Corner radius, border width and
 * elevation come from ModuleVisualTokens, so these pieces match in shape.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * One instance survives recomposition and is only recreated if this call leaves and re-enters
 * composition.
 */
@Composable
fun rememberInlineMessageHostState(): InlineMessageHostState =
    remember { InlineMessageHostState() }

@Composable
fun InlineMessageHost(
    state: InlineMessageHostState,
    modifier: Modifier = Modifier,
    autoDismissMillis: Long = 2_200L
) {
    val tone = state.tone
    val colors = MaterialTheme.colorScheme
    // Info gets an opaque container, while Success and Danger use translucent container colours at
    // 0.6 and 0.55 alpha.
    val containerColor = when (tone) {
        InlineMessageTone.Info -> colors.surfaceContainerHigh
        InlineMessageTone.Success -> colors.secondaryContainer.copy(alpha = 0.6f)
        InlineMessageTone.Danger -> colors.errorContainer.copy(alpha = 0.55f)
    }
    // Borders are fainter still, between 0.16 and 0.25 alpha, so the container colour carries the
    // tone.
    val borderColor = when (tone) {
        InlineMessageTone.Info -> colors.outline.copy(alpha = 0.16f)
        InlineMessageTone.Success -> colors.secondary.copy(alpha = 0.22f)
        InlineMessageTone.Danger -> colors.error.copy(alpha = 0.25f)
    }
    val message = state.msg

    // Keyed on the message, so a different message cancels the running timer and starts a new one;
    // with the default 2,200 ms, a message replaced after 1,000 ms gets a full fresh 2,200 ms.
    // Setting an equal string again leaves the key unchanged and does not restart the timer.
    LaunchedEffect(message) {
        // A null message means nothing is shown, so there is nothing to dismiss.
        if (message == null) return@LaunchedEffect
        delay(autoDismissMillis)
        // Only clear if the message was not replaced in the meantime
        if (state.msg == message) {
            state.clear()
        }
    }

    // Visibility follows the message, so clearing the state triggers the fade-out.
    AnimatedVisibility(
        visible = message != null,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(ModuleVisualTokens.radius),
            color = containerColor,
            tonalElevation = ModuleVisualTokens.elevationLow,
            border = BorderStroke(ModuleVisualTokens.border, borderColor)
        ) {
            // During the fade-out the message is already null, so orEmpty yields an empty text
            // instead of failing.
            Text(
                text = message.orEmpty(),
                color = colors.onSurface
            )
        }
    }
}

@Composable
fun CopyTextButton(
    textToCopy: String,
    label: String = "复制",
    onCopied: (() -> Unit)? = null
) {
    // The clipboard is read from the composition, so the button copies through whatever manager
    // the surrounding tree provides.
    val clipboard = LocalClipboardManager.current
    val colors = MaterialTheme.colorScheme
    // onCopied runs only after the text is on the clipboard, letting the caller confirm the copy.
    TextButton(
        onClick = {
            clipboard.setText(AnnotatedString(textToCopy))
            onCopied?.invoke()
        },
        colors = ButtonDefaults.textButtonColors(
            contentColor = colors.onSurfaceVariant
        )
    ) {
        Text(label, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun QuickFillRow(
    modifier: Modifier = Modifier,
    title: String,
    actions: List<Pair<String, () -> Unit>>
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            color = colors.onSurfaceVariant,
            style = MaterialTheme.typography.labelLarge
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each pair is a label and its click handler. Besides the 6 dp spacedBy gap, the 2 dp
            // spacer is itself a child, so neighbouring buttons end up 6 + 2 + 6 = 14 dp apart.
            actions.forEachIndexed { index, (label, onClick) ->
                if (index != 0) {
                    Spacer(Modifier.width(2.dp))
                }
                TextButton(
                    onClick = onClick,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = colors.primary
                    )
                ) {
                    Text(label, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

@Composable
fun AppOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
) {
    // Width is always full and the corners use the shared radius; there is no modifier parameter
    // to override either.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = label,
        singleLine = singleLine,
        shape = RoundedCornerShape(ModuleVisualTokens.radius),
    )
}

/** Weight of an icon action; Primary sits on the primary colour. */
enum class ActionTier { Primary }

/** Icon-only action whose label is read out by accessibility services. */
@Composable
fun AppSemanticIconButton(
    semanticsLabel: String,
    actionTier: ActionTier,
    iconTint: Color,
    onClick: () -> Unit,
    icon: ImageVector = Icons.Filled.Add,
) {
    // With a single tier the container is always the primary colour, so iconTint must contrast
    // with it.
    val container = when (actionTier) {
        ActionTier.Primary -> MaterialTheme.colorScheme.primary
    }
    FilledIconButton(
        onClick = onClick,
        colors = IconButtonDefaults.filledIconButtonColors(containerColor = container),
    ) {
        // The semantics label becomes the content description, the only text accessibility
        // services get for this button.
        Icon(icon, contentDescription = semanticsLabel, tint = iconTint)
    }
}

/** Host of a top-bar action; it shows the action as it is. */
@Composable
fun JankStatsBadgeHost(content: @Composable () -> Unit) {
    // Content is invoked directly with nothing wrapped around it.
    content()
}
