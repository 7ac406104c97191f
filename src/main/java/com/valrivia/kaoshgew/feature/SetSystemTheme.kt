/*
 * Writes SYSTEM to app.themePreferences; as a suspend function it needs a coroutine, which
 * systemThemeClick supplies.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.prefs.AppThemePreference

internal suspend fun setSystemTheme(app: KaoshgewApp) {
    app.themePreferences.setPreference(AppThemePreference.SYSTEM)
}
