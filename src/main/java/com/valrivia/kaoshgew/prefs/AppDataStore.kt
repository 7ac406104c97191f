package com.valrivia.kaoshgew.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** 与 [LegalConsentPreferences] 共用同一 DataStore。 */
val Context.appPrefsDataStore: DataStore<Preferences> by preferencesDataStore(name = "kaoshgew_prefs")
