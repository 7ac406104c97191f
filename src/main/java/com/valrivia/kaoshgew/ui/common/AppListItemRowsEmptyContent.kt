package com.valrivia.kaoshgew.ui.common

import androidx.compose.runtime.Composable

/**
 * 空内容槽位：不渲染任何内容。
 */
internal val AppListItemRowsEmptyContent: @Composable () -> Unit = {}
