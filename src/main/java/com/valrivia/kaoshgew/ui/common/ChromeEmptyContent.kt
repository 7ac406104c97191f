/*
 * Shared composable slot value that draws nothing when it is invoked.
 */
package com.valrivia.kaoshgew.ui.common

import androidx.compose.runtime.Composable

internal val ChromeEmptyContent: @Composable () -> Unit = {}
