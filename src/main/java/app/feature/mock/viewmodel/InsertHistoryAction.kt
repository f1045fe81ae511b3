/*
 * Saves one history entry, built from an address and its coordinates, through the history DAO.
 */
package app.feature.mock.viewmodel

import app.history.model.History

class InsertHistoryAction(
    private val address: String,
    private val latitude: Double,
    private val longitude: Double,
    private val viewModel: MockViewModel,
) {
    /**
     * Values reach History's constructor by position after the leading 0, so keep this order
     * aligned with History's parameters.
     */
    suspend operator fun invoke() = viewModel.repository.database.historyDao().insert(
        History(
            0, address, latitude, longitude
        )
    )
}
