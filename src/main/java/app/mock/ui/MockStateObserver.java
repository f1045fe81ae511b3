package app.mock.ui;

import android.widget.Toast;

import app.history.databinding.MapActivityBinding;
import app.feature.history.viewmodel2.HistoryViewModel;
import app.feature.history.viewmodel2.InsertHistoryAction;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import e.p.s;

import h.a.c0;
import h.a.j0;

public final class MockStateObserver implements s {
    public final MapsActivity activity;

    public MockStateObserver(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void a(Object obj) {
        MapsActivity mapsActivity = this.activity;
        e.b0.s workInfo = (e.b0.s) obj;
        if (workInfo != null) {
            e.b0.s.a state = workInfo.b;
            if (state != null) {
                e.b0.s.a running = e.b0.s.a.RUNNING;
                // ENQUEUED leaves everything unchanged. Every state other than RUNNING or ENQUEUED
                // falls through to the reset below.
                if (state == running || state == e.b0.s.a.ENQUEUED) {
                    if (state == running) {
                        // Runs on every RUNNING update, so each one shows a toast and saves a
                        // history entry.
                        Toast.makeText(mapsActivity, R.string.mock_location_start_msg_toast, 1).show();
                        LatLng latLng = mapsActivity.selectedPosition;
                        if (latLng != null) {
                            HistoryViewModel viewModel = mapsActivity.getViewModel();
                            // lastQuery is stored as the address and may be null.
                            String address = mapsActivity.lastQuery;
                            double latitude = latLng.latitude;
                            double longitude = latLng.longitude;
                            c0 scope = e.h.b.f_2.O(viewModel);
                            // Save the started location to the history
                            f.b.a.b.a.e0(scope, j0.b, 0, new InsertHistoryAction(address, latitude, longitude, viewModel, null), 2, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Any finished, failed or cancelled state turns the toggle off, so the next click
                // starts new work.
                mapsActivity.mapReady = false;
                MapActivityBinding mapActivityBinding = mapsActivity.binding;
                if (mapActivityBinding != null) {
                    FloatingActionButton floatingActionButton = mapActivityBinding.startFab;
                    floatingActionButton.setImageResource(mapsActivity.mapReady ? R.drawable.ic_stop_white : R.drawable.ic_play_white);
                }
                Toast.makeText(mapsActivity, R.string.mock_location_stop_msg_toast, 1).show();
            }
        }
    }
}
