/*
 * Shares one SnackbarHostState through a static composition local; reading it with no value
 * provided throws.
 */
package com.valrivia.kaoshgew.ui.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppSnackbar = staticCompositionLocalOf<SnackbarHostState> {
    error("LocalAppSnackbar 未注入：仅在 MainScreen 内可用")
}
