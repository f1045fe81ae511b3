/*
 * Streams the stored dialog flag into the view model through ShowLocationDialogCollector.
 */
package app.feature.mock.viewmodel

import app.data.settings.ShowLocationDialogFlow

class GetShowLocationDialogAction(
    private val viewModel: MockViewModel
) {
    /**
     * DataStore's data flow does not complete on its own, so this call suspends until its
     * coroutine is cancelled.
     */
    suspend operator fun invoke() = ShowLocationDialogFlow(
        viewModel.repository.settingsDao.dataStore.data,
        viewModel.repository.settingsDao
    ).collect(ShowLocationDialogCollector(viewModel))
}
