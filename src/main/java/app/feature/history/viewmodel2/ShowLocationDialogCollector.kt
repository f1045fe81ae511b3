package app.feature.history.viewmodel2

import kotlinx.coroutines.flow.FlowCollector

class ShowLocationDialogCollector(
    private val viewModel: HistoryViewModel
) : FlowCollector<Boolean> {
    /**
     * Each emitted flag goes unchanged to mutableLoading.postValue.
     */
    override suspend fun emit(value: Boolean) = viewModel.mutableLoading.postValue(value)
}
