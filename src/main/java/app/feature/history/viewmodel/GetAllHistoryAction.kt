package app.feature.history.viewmodel

class GetAllHistoryAction(
    private val viewModel: HistoryViewModel,
) {
    /**
     * The DAO result is copied into a new ArrayList before it reaches mutableHistory.postValue.
     */
    suspend operator fun invoke() = viewModel.mutableHistory.postValue(
        ArrayList(viewModel.repository.database.historyDao().getAll())
    )
}
