package app.mock.ui;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.history.databinding.MapActivityBinding;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;
import br.com.pelnelio.fakegpslocation.feature.mock.worker.MockLocationWorker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import e.b0.o;
import e.b0.u;
import e.b0.x.m;
import e.b0.x.t.p;
import e.b0.x.t.q;
import e.b0.x.t.r;
import e.t.l;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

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
        // When this check fails, only the developer settings dialog is shown: no work is started
        // or cancelled and the icon stays as it is.
        if (e.x.a.A(mapsActivity)) {
            boolean hasPosition = false;
            // Without a selected position, only a snackbar is shown; mapReady and the button icon
            // stay unchanged.
            if (mapsActivity.selectedPosition == null) {
                MapActivityBinding mapActivityBinding = mapsActivity.binding;
                if (mapActivityBinding != null) {
                    Snackbar.make(mapActivityBinding.mapContainer, R.string.mock_location_select_error_snackbar, 0).show();
                }
            } else {
                hasPosition = true;
            }
            if (hasPosition) {
                // mapReady works as the on/off toggle here: true after enqueueing, false after
                // cancelling.
                if (mapsActivity.mapReady) {
                    mapsActivity.mapReady = false;
                    // Cancel the unique mock work on the work manager's task executor
                    m workManager = m.a(mapsActivity);
                    // The unique name must match the one used when enqueueing below, or the cancel
                    // will not reach the running work.
                    e.b0.x.u.b_2 cancelTask = new e.b0.x.u.b_2(workManager, "MockLocationWorker", true);
                    ((e.b0.x.u.s.b_2) workManager.h).a.execute(cancelTask);
                } else {
                    mapsActivity.mapReady = true;
                    u.a requestBuilder = new o.a(MockLocationWorker.class);
                    g.f_2[] pairs = new g.f_2[2];
                    LatLng latitudePosition = mapsActivity.selectedPosition;
                    Double latitude = latitudePosition == null ? null : Double.valueOf(latitudePosition.latitude);
                    // Renaming these keys changes the input data the worker receives.
                    pairs[0] = new g.f_2<>("latitudeData", latitude);
                    LatLng longitudePosition = mapsActivity.selectedPosition;
                    Double longitude = longitudePosition != null ? Double.valueOf(longitudePosition.longitude) : null;
                    pairs[1] = new g.f_2<>("longitudeData", longitude);
                    e.b0.f_2.a dataBuilder = new e.b0.f_2.a();
                    int index = 0;
                    while (index < 2) {
                        g.f_2 pair = pairs[index];
                        dataBuilder.b((String) pair.m, pair.n);
                        index++;
                    }
                    e.b0.f_2 inputData = dataBuilder.a();
                    requestBuilder.b.e_4 = inputData;
                    u request = requestBuilder.a();
                    u workRequest = (o) request;
                    // Enqueue the request as unique work named "MockLocationWorker"
                    m workManager = m.a(mapsActivity);
                    List requests = Collections.singletonList(workRequest);
                    new e.b0.x.g_2(workManager, "MockLocationWorker", 1, requests, null).a();
                    // Observe the state of the request through a LiveData built on its work spec
                    m appWorkManager = m.a(mapsActivity.getApplicationContext());
                    UUID requestId = workRequest.a;
                    p workSpecDao = appWorkManager.g.u();
                    List<String> ids = Collections.singletonList(requestId.toString());
                    r workSpecDaoImpl = (r) workSpecDao;
                    StringBuilder builder = new StringBuilder();
                    builder.append("SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (");
                    int size = ids.size();
                    e.t.r.c.a(builder, size);
                    // One placeholder per id, so the argument count given here must equal
                    // ids.size(); with a single id it is 1.
                    l query = l.e(builder.append(")").toString(), size + 0);
                    // Bind positions start at 1, one per id.
                    int argIndex = 1;
                    for (String id : ids) {
                        if (id == null) {
                            query.x(argIndex);
                        } else {
                            query.l(argIndex, id);
                        }
                        argIndex++;
                    }
                    e.t.i_2 invalidationTracker = workSpecDaoImpl.a_3.e_4;
                    // The LiveData is recomputed whenever any of these three tables changes.
                    String[] tableNames = {"WorkTag", "WorkProgress", "workspec"};
                    q computeTask = new q(workSpecDaoImpl, query);
                    e.t.h_2 liveDataContainer = invalidationTracker.k;
                    String[] resolvedTables = invalidationTracker.d(tableNames);
                    int tableCount = resolvedTables.length;
                    for (int tableIndex = 0; tableIndex < tableCount; tableIndex++) {
                        String tableName = resolvedTables[tableIndex];
                        // Lower-casing with Locale.US keeps table names from changing under
                        // locales with other case rules. An unknown table throws before any
                        // LiveData is built.
                        if (!invalidationTracker.b.containsKey(tableName.toLowerCase(Locale.US))) {
                            throw new IllegalArgumentException(f.a.a.a.a.i("There is no table with name ", tableName));
                        }
                    }
                    LiveData data = new e.t.m<>(liveDataContainer.b, liveDataContainer, true, computeTask, resolvedTables);
                    e.b0.x.l mapper = new e.b0.x.l(appWorkManager);
                    e.b0.x.u.s.a taskExecutor = appWorkManager.h;
                    Object lock = new Object();
                    e.p.p mediator = new e.p.p<>();
                    e.b0.x.u.f_2 sourceObserver = new e.b0.x.u.f_2(taskExecutor, lock, mapper, mediator);
                    e.p.p.a source = new e.p.p.a<>(data, sourceObserver);
                    // A source may be registered only once per observer; registering it again with
                    // a different observer throws.
                    e.p.p.a existing = (e.p.p.a) mediator.l.f(data, source);
                    if (existing != null && existing.b != sourceObserver) {
                        throw new IllegalArgumentException("This source was already added with the different observer");
                    }
                    // A newly added source is attached to data at once only if mediator.d() is
                    // true.
                    if (existing == null && mediator.d()) {
                        data.f(source);
                    }
                    mediator.e(mapsActivity, new MockStateObserver(mapsActivity));
                }
                // The icon follows the new mapReady value: stop while mocking is on, play once it
                // is off.
                floatingActionButton.setImageResource(mapsActivity.mapReady ? R.drawable.ic_stop_white : R.drawable.ic_play_white);
            }
        } else {
            mapsActivity.showDevSettingsDialog();
        }
    }
}
