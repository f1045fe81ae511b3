/*
 * Toggles location mocking from the start button. If the app is not the mock location app, it
 * opens the developer settings dialog instead. Otherwise, with a position selected on the map, it
 * either cancels the unique work "MockLocationWorker" or enqueues a new MockLocationWorker
 * carrying the position's latitude and longitude, then watches that request with
 * MockStateObserver. The mockRunning flag on MapsActivity is shared with MockStateObserver, which
 * turns it off when the work stops; the button icon is set from that flag after each toggle.
 */
package app.mock.ui;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.history.databinding.MapActivityBinding;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;
import br.com.pelnelio.fakegpslocation.feature.mock.worker.MockLocationWorker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.UUID;

import kotlin.Pair;

public final class MockButtonClickListener implements View.OnClickListener {
    public final MapsActivity activity;
    public final FloatingActionButton fab;

    public MockButtonClickListener(MapsActivity mapsActivity, FloatingActionButton floatingActionButton) {
        this.activity = mapsActivity;
        this.fab = floatingActionButton;
    }

    @Override
    public final void onClick(View view) {
        MapsActivity mapsActivity = this.activity;
        FloatingActionButton floatingActionButton = this.fab;
        if (MockLocationCheck.isMockLocationApp(mapsActivity)) {
            // hasPosition carries the non-null check on selectedPosition into the second branch.
            boolean hasPosition = false;
            // Without a selected position, only a snackbar is shown; mockRunning and the button icon
            // stay unchanged.
            if (mapsActivity.selectedPosition == null) {
                MapActivityBinding mapActivityBinding = mapsActivity.binding;
                if (mapActivityBinding != null) {
                    Snackbar.make(mapActivityBinding.mapContainer, R.string.mock_location_select_error_snackbar, Snackbar.LENGTH_LONG).show();
                }
            } else {
                hasPosition = true;
            }
            if (hasPosition) {
                // mockRunning works as the on/off toggle here: true after enqueueing, false after
                // cancelling.
                if (mapsActivity.mockRunning) {
                    mapsActivity.mockRunning = false;
                    // Cancel the unique mock work
                    WorkManager workManager = WorkManager.getInstance(mapsActivity);
                    // When the observer from the start is still attached, the resulting CANCELLED
                    // state makes MockStateObserver show the stop toast and reset the button.
                    workManager.cancelUniqueWork("MockLocationWorker");
                } else {
                    mapsActivity.mockRunning = true;
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(MockLocationWorker.class);
                    Pair[] pairs = new Pair[2];
                    LatLng latitudePosition = mapsActivity.selectedPosition;
                    // selectedPosition was checked non-null above, so both coordinates are
                    // normally set; the null branches only apply if the field changes in between.
                    Double latitude = latitudePosition == null ? null : Double.valueOf(latitudePosition.latitude);
                    pairs[0] = new Pair<>("latitudeData", latitude);
                    LatLng longitudePosition = mapsActivity.selectedPosition;
                    Double longitude = longitudePosition != null ? Double.valueOf(longitudePosition.longitude) : null;
                    pairs[1] = new Pair<>("longitudeData", longitude);
                    Data.Builder dataBuilder = new Data.Builder();
                    int index = 0;
                    while (index < 2) {
                        Pair pair = pairs[index];
                        // The boxed Double values are stored as doubles under the keys
                        // latitudeData and longitudeData.
                        dataBuilder.put((String) pair.getFirst(), pair.getSecond());
                        index++;
                    }
                    Data inputData = dataBuilder.build();
                    requestBuilder.setInputData(inputData);
                    OneTimeWorkRequest workRequest = requestBuilder.build();
                    // Enqueue the request as unique work named "MockLocationWorker"
                    WorkManager workManager = WorkManager.getInstance(mapsActivity);
                    // REPLACE cancels any pending or running work with this name first, so only
                    // one mock worker is active at a time.
                    workManager.enqueueUniqueWork("MockLocationWorker", ExistingWorkPolicy.REPLACE, workRequest);
                    // Observe the state of the request
                    WorkManager appWorkManager = WorkManager.getInstance(mapsActivity.getApplicationContext());
                    UUID requestId = workRequest.getId();
                    LiveData<WorkInfo> data = appWorkManager.getWorkInfoByIdLiveData(requestId);
                    data.observe(mapsActivity, new MockStateObserver(mapsActivity));
                }
                // The icon follows the new mockRunning value: stop while mocking is on, play once it
                // is off.
                floatingActionButton.setImageResource(mapsActivity.mockRunning ? R.drawable.ic_stop_white : R.drawable.ic_play_white);
            }
        } else {
            // Nothing else changes in this branch: no work is touched and mockRunning and the icon
            // keep their values.
            mapsActivity.showDevSettingsDialog();
        }
    }
}
