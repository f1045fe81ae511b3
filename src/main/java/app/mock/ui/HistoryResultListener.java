/*
 * Handles an activity result that MapsActivity receives. On RESULT_OK it reads a History parcel
 * under "historyArg", places a marker at its coordinates and, when the map already exists, moves
 * the camera there.
 */
package app.mock.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.history.model.History;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class HistoryResultListener implements ActivityResultCallback<ActivityResult> {
    public final MapsActivity activity;

    public HistoryResultListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MapsActivity mapsActivity = this.activity;
        // A missing intent or history extra is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            History history = intent == null ? null : intent.getParcelableExtra("historyArg");
            if (history != null) {
                // LatLng clamps latitude to [-90, 90] and wraps longitude into [-180, 180), so
                // out-of-range stored values still yield a valid point.
                LatLng latLng = new LatLng(history.latitude, history.longitude);
                // The marker is placed even when googleMap is still null; only the camera move
                // depends on the map.
                mapsActivity.placeMarker(latLng);
                GoogleMap map = mapsActivity.googleMap;
                if (map != null) {
                    // Move the camera to the chosen location at zoom 17
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17.0f);
                    // moveCamera jumps straight to the target without animating.
                    map.moveCamera(cameraUpdate);
                }
            }
        }
    }
}
