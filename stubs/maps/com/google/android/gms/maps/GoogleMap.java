// Stand-in for Google Maps (drawn by Google Play services, which no machine here has): it keeps the
// markers, the camera and the click listener, and turns a tap on the map's view into the point
// under it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final double TILE_SIZE = 256.0;

    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget = new LatLng(0.0, 0.0);
    public float cameraZoom = 2.0f;
    private OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * A null position is stored as given here, unlike Google Maps, which throws
     * IllegalArgumentException when the options have no position.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.position, options.title);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    /**
     * The camera jumps at once, unlike Google Maps, which animates over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /**
     * Reports the point under a tap at (x, y) on a view of the given size to the click listener:
     * Web Mercator with 256-pixel tiles, the camera's target at the view's centre.
     */
    void tap(float x, float y, int width, int height) {
        if (clickListener == null) {
            return;
        }
        double worldSize = TILE_SIZE * Math.pow(2.0, cameraZoom);
        double sinLatitude = Math.sin(Math.toRadians(cameraTarget.latitude));
        double centerX = (cameraTarget.longitude + 180.0) / 360.0 * worldSize;
        double centerY = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * worldSize;
        double pointX = centerX + x - width / 2.0;
        double pointY = centerY + y - height / 2.0;
        double longitude = pointX / worldSize * 360.0 - 180.0;
        double mercator = Math.PI * (1 - 2 * pointY / worldSize);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(mercator)));
        clickListener.onMapClick(new LatLng(latitude, longitude));
    }
}
