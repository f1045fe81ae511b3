package app.mock.ui;

import android.content.Intent;
import android.os.RemoteException;

import app.history.model.History;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.model.LatLng;

public final class HistoryResultListener implements e.a.e.b_2 {
    public final MapsActivity activity;

    public HistoryResultListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void a(Object obj) {
        MapsActivity mapsActivity = this.activity;
        e.a.e.a result = (e.a.e.a) obj;
        // -1 is the platform's RESULT_OK. A missing intent or history extra is ignored.
        if (result.m == -1) {
            Intent intent = result.n;
            History history = intent == null ? null : (History) intent.getParcelableExtra("historyArg");
            if (history != null) {
                LatLng latLng = new LatLng(history.latitude, history.longitude);
                // The marker is placed even when the map is null; only the camera move needs the
                // map.
                mapsActivity.placeMarker(latLng);
                f.b.a.a.f.b_2 map = mapsActivity.googleMap;
                if (map != null) {
                    // Move the camera to the chosen location at zoom 17
                    f.b.a.a.f.a cameraUpdate = e.x.a.E(latLng, 17.0f);
                    try {
                        e.x.a.j(cameraUpdate, "CameraUpdate must not be null.");
                        map.a.o(cameraUpdate.a);
                    } catch (RemoteException exception) {
                        // The checked RemoteException is rethrown unchecked, so a failed camera
                        // move is not silently dropped.
                        throw new f.b.a.a.f.g.e_2(exception);
                    }
                }
            }
        }
    }
}
