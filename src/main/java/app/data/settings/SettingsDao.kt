/*
 * Holds one preferences DataStore backed by a file named settings, together with the Boolean key
 * that SetShowLocationDialogCoroutine writes and readers look up.
 */
package app.data.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * The app's preferences, kept in one settings file; Koin keeps a single instance of it.
 */
class SettingsDao(context: Context) {
    /**
     * DataStore allows only one active instance per file in a process, so a second SettingsDao
     * must not exist at the same time as this one.
     */
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }

    val showLocationDialog = booleanPreferencesKey("showLocationDialog")
}
