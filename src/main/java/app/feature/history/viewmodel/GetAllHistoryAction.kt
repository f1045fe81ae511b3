package app.feature.history.viewmodel

class GetAllHistoryAction(
    private val viewModel: MockViewModel,
) {
    /**
     * toMutableList copies the DAO result before it reaches mutableHistory.i.
     */
    suspend operator fun invoke() = viewModel.mutableHistory.i(
        viewModel.repository.database.historyDao().getAll().toMutableList()
    )
}
