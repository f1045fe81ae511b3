/*
 * Stores a new show-location-dialog value by passing SetShowLocationDialogCoroutine to DataStore's
 * edit as its transform.
 */
package app.feature.mock.viewmodel

import androidx.datastore.preferences.core.edit
import app.data.settings.SetShowLocationDialogCoroutine

class ChangeShowLocationDialogAction(
    private val viewModel: MockViewModel,
    private val showLocationDialog: Boolean
) {
    suspend operator fun invoke() {
        // DataStore's edit applies the transform to a mutable copy and commits it atomically,
        // suspending until the write finishes.
        viewModel.repository.settingsDao.dataStore.edit(
            SetShowLocationDialogCoroutine(
                viewModel.repository.settingsDao, showLocationDialog
            )
        )
    }
}
