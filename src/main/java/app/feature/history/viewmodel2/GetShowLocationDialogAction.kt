package app.feature.history.viewmodel2

import app.data.settings.ShowLocationDialogFlow

class GetShowLocationDialogAction(
    private val viewModel: HistoryViewModel
) {
    /**
     * Suspends while the DataStore data flow stays active, forwarding each flag.
     */
    suspend operator fun invoke() = ShowLocationDialogFlow(
        viewModel.repository.settingsDao.dataStore.data,
        viewModel.repository.settingsDao
    ).collect(ShowLocationDialogCollector(viewModel))
}
