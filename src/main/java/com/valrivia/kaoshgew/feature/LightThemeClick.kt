/*
 * Builds a click handler that, on each call, launches a coroutine in scope to store the light
 * theme preference and returns at once.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.KaoshgewApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 点击：写入「浅色」偏好。 */
internal fun lightThemeClick(
    scope: CoroutineScope,
    app: KaoshgewApp,
): () -> Unit =
    {
        scope.launch {
            setLightTheme(app)
        }
    }
