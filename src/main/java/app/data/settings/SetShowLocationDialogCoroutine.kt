/*
 * A function object handed to DataStore edit; when it runs, it writes its stored Boolean under the
 * SettingsDao key, so the whole change lands in a single edit.
 */
package app.data.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The DataStore.edit transform that stores the given value under showLocationDialog.
 */
class SetShowLocationDialogCoroutine(
    private val settingsDao: SettingsDao,
    private val showLocationDialog: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[settingsDao.showLocationDialog] = showLocationDialog
    }
}
