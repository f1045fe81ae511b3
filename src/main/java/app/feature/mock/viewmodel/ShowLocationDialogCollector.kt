package app.feature.mock.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ShowLocationDialogCollector(
    private val viewModel: MockViewModel
) : FlowCollector<Boolean> {
    /**
     * Each emitted flag goes unchanged to mutableShowLocationDialog.postValue.
     */
    override suspend fun emit(value: Boolean) = viewModel.mutableShowLocationDialog.postValue(value)
}
