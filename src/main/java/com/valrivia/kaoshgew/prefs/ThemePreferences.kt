/*
 * Keeps the app theme choice as text under one DataStore key and exposes it as a flow of enum
 * values. Writes turn the enum into its text. Reads map that text back, so the flow follows each
 * saved change.
 */
package com.valrivia.kaoshgew.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ThemePreferences(context: Context) {
    private val dataStore = context.applicationContext.appPrefsDataStore
    private val key = stringPreferencesKey("app_theme")

    val preferenceFlow: Flow<AppThemePreference> = dataStore.data.map { prefs ->
        val raw = prefs[key]
        // Only "light" and "dark" are matched, so "system", a missing key or any other text all
        // read as SYSTEM.
        when (raw) {
            "light" -> AppThemePreference.LIGHT
            "dark" -> AppThemePreference.DARK
            else -> AppThemePreference.SYSTEM
        }
    }

    suspend fun setPreference(p: AppThemePreference) {
        // edit suspends until the new text is written, after which preferenceFlow emits the mapped
        // value.
        dataStore.edit { prefs ->
            prefs[key] = when (p) {
                AppThemePreference.SYSTEM -> "system"
                AppThemePreference.LIGHT -> "light"
                AppThemePreference.DARK -> "dark"
            }
        }
    }
}
