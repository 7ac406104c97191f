/*
 * Writes LIGHT to app.themePreferences; as a suspend function it needs a coroutine, which
 * lightThemeClick supplies.
 */
package com.valrivia.kaoshgew.feature

import com.valrivia.kaoshgew.KaoshgewApp
import com.valrivia.kaoshgew.prefs.AppThemePreference

internal suspend fun setLightTheme(app: KaoshgewApp) {
    app.themePreferences.setPreference(AppThemePreference.LIGHT)
}
