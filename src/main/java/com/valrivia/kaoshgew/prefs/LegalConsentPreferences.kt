/*
 * Stores one boolean consent flag in the shared app DataStore. acceptedFlow emits false until a
 * value has been written, and setAccepted suspends until the edit completes.
 */
package com.valrivia.kaoshgew.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 《隐私政策》与《用户协议》的同意状态；结果保存在 DataStore。
 */
class LegalConsentPreferences(context: Context) {

    /**
     * The application context keeps the DataStore from holding on to an Activity.
     */
    private val ds = context.applicationContext.appPrefsDataStore

    private val key = booleanPreferencesKey("legal_consent_accepted")

    val acceptedFlow: Flow<Boolean> = ds.data.map { it[key] ?: false }

    suspend fun setAccepted(accepted: Boolean) {
        ds.edit { it[key] = accepted }
    }
}
