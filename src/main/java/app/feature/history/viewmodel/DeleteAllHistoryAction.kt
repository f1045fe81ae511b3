/*
 * Clears history by calling the history DAO's deleteAll, suspending until it returns.
 */
package app.feature.history.viewmodel

class DeleteAllHistoryAction(
    private val viewModel: HistoryViewModel,
) {
    suspend operator fun invoke(): Unit = viewModel.repository.database.historyDao()
        .deleteAll()
}
