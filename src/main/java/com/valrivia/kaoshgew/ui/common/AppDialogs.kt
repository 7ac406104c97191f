/*
 * Gives the app's dialogs one look by wrapping Material 3 AlertDialog and TextButton.
 * AppAlertDialog passes every slot and its properties through unchanged, and fixes only the shape,
 * colours and elevation from ModuleVisualTokens and the current colour scheme. The button helpers
 * fill its confirm and dismiss slots with set colour roles and weights. The tertiary and
 * dialog-danger variants delegate to the secondary and danger buttons, so a change to either of
 * those also changes its alias.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties

/** 表单类对话框内部分块间距，取 [ModuleVisualTokens.cardPaddingSm]。 */
val dialogFormSpacing = ModuleVisualTokens.cardPaddingSm

/** 全应用统一的 [AlertDialog] 容器：大圆角、层级表面、主色图标。 */
@Composable
fun AppAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
) {
    // Colours are read from the theme during composition, so an open dialog picks up a new scheme,
    // such as dark mode, when it recomposes.
    val scheme = MaterialTheme.colorScheme
    // Callers cannot override the shape, colours or tonal elevation, because this wrapper never
    // exposes them as parameters.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        shape = RoundedCornerShape(ModuleVisualTokens.radiusBand),
        containerColor = scheme.surfaceContainerHigh,
        iconContentColor = scheme.primary,
        titleContentColor = scheme.onSurface,
        textContentColor = scheme.onSurfaceVariant,
        tonalElevation = ModuleVisualTokens.elevationHigh,
        properties = properties,
    )
}

/** 对话框主操作：主色、半粗体标签。 */
@Composable
fun DialogPrimaryTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = cs.primary),
    ) {
        // SemiBold marks the primary action by weight as well as colour.
        Text(text, fontWeight = FontWeight.SemiBold)
    }
}

/** 次级操作：非 error 语义，用 [onSurfaceVariant] 弱化对比。 */
@Composable
fun DialogSecondaryTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = cs.onSurfaceVariant),
    ) {
        // No weight is given, so the label keeps the default text weight and stays below the
        // primary's SemiBold.
        Text(text)
    }
}

/** 第三级操作（如取消）：与次级同样弱化。 */
@Composable
fun DialogTertiaryTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = DialogSecondaryTextButton(text, modifier, onClick)

/** 破坏性操作：[ColorScheme.error]。 */
@Composable
fun AppDangerTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = cs.error),
    ) {
        // Medium is lighter than the primary's SemiBold but heavier than the secondary's default
        // weight.
        Text(text, fontWeight = FontWeight.Medium)
    }
}

/**
 * This is an alias only, so it matches AppDangerTextButton in every case.
 */
@Composable
fun DialogDangerTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = AppDangerTextButton(text, modifier, onClick)
