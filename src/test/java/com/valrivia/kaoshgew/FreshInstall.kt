package com.valrivia.kaoshgew

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.valrivia.kaoshgew.prefs.appPrefsDataStore
import kotlinx.coroutines.runBlocking

/**
 * Robolectric makes a new KaoshgewApp for every test, but two process-wide caches outlive it: the
 * Application that AndroidViewModelFactory keeps (its view models would use an earlier test's
 * database) and the preferences DataStore. Dropping both starts a test like a fresh install.
 */
fun freshInstall() {
    // _instance is a private static field, hence reflection and a null receiver. Renaming the
    // field in the lifecycle library breaks this line.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .run { isAccessible = true; set(null, null) }
    // Clears every stored preference, including consent and theme.
    runBlocking { ApplicationProvider.getApplicationContext<KaoshgewApp>().appPrefsDataStore.edit { it.clear() } }
}
