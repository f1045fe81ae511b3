/*
 * Asks for fine and coarse location permissions when the privacy dialog closes, whether by its
 * button or by being cancelled, so the request follows the notice.
 */
package app.mock.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

public final class LocationPermissionDismissListener implements DialogInterface.OnDismissListener {
    public final MapsActivity activity;

    public LocationPermissionDismissListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The outcome reaches the activity's permission result callback with request code 10.
        MapsActivity mapsActivity = this.activity;
        // Ask for the location permissions with request code 10 once the dialog is gone
        ActivityCompat.requestPermissions(mapsActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 10);
    }
}
