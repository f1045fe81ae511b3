/*
 * Forwards each tap on the map to MapsActivity.placeMarker with the tapped coordinates, and keeps
 * no state beyond the activity it was built with.
 */
package app.mock.ui;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * The map's click listener: a tap on the map puts the activity's marker on the tapped point.
 */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final MapsActivity activity;

    public MapClickListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        activity.placeMarker(latLng);
    }
}
