/*
 * Adapts the settings Preferences stream into a Boolean stream for the location-dialog flag.
 * Collecting it collects the wrapped flow and passes each snapshot to a nested collector, which
 * reads settingsDao's key and re-emits the flag downstream.
 */
package app.data.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowLocationDialogFlow(
    private val delegate: Flow<Preferences>,
    private val settingsDao: SettingsDao
) : Flow<Boolean> {
    // Maps stored preferences to the dialog flag; a missing value counts as true.
    class Collector(
        private val delegate: FlowCollector<Boolean>,
        private val flow: ShowLocationDialogFlow,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            delegate.emit(
                value[flow.settingsDao.showLocationDialog] ?: true
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call collects the delegate anew, and nothing is cached between collectors.
        delegate.collect(Collector(collector, this))
    }
}
