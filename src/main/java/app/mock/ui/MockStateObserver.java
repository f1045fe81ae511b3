/*
 * Follows the state of one mock location work request. RUNNING shows a start toast and, if a
 * position is selected, saves it with the activity's lastQuery as address through
 * InsertHistoryAction on the IO dispatcher. ENQUEUED is ignored. Every other state (succeeded,
 * failed, blocked, cancelled) turns mockRunning off, resets the start button to the play icon and
 * shows a stop toast.
 */
package app.mock.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.work.WorkInfo;

import app.history.databinding.MapActivityBinding;
import app.feature.mock.viewmodel.InsertHistoryAction;
import app.feature.mock.viewmodel.MockViewModel;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MockStateObserver implements Observer<WorkInfo> {
    public final MapsActivity activity;

    public MockStateObserver(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onChanged(WorkInfo workInfo) {
        MapsActivity mapsActivity = this.activity;
        // A null WorkInfo or state is ignored.
        if (workInfo != null) {
            WorkInfo.State state = workInfo.getState();
            if (state != null) {
                // ENQUEUED is let through silently, so the wait before the worker starts is not
                // treated as a stop.
                if (state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED) {
                    if (state == WorkInfo.State.RUNNING) {
                        Toast.makeText(mapsActivity, R.string.mock_location_start_msg_toast, Toast.LENGTH_LONG).show();
                        LatLng latLng = mapsActivity.selectedPosition;
                        if (latLng != null) {
                            MockViewModel viewModel = mapsActivity.getViewModel();
                            // Address and coordinates are copied into locals before launching, so
                            // the saved entry uses the values present when RUNNING arrived even if
                            // the marker moves later.
                            String address = mapsActivity.lastQuery;
                            double latitude = latLng.latitude;
                            double longitude = latLng.longitude;
                            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                            // Save the started location to the history
                            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) ->
                                    new InsertHistoryAction(address, latitude, longitude, viewModel).invoke(continuation));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // mockRunning is set false before the icon is chosen, so the ternary below always
                // picks ic_play_white.
                mapsActivity.mockRunning = false;
                MapActivityBinding mapActivityBinding = mapsActivity.binding;
                if (mapActivityBinding != null) {
                    FloatingActionButton floatingActionButton = mapActivityBinding.startFab;
                    floatingActionButton.setImageResource(mapsActivity.mockRunning ? R.drawable.ic_stop_white : R.drawable.ic_play_white);
                }
                Toast.makeText(mapsActivity, R.string.mock_location_stop_msg_toast, Toast.LENGTH_LONG).show();
            }
        }
    }
}
