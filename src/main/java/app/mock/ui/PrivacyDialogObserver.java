/*
 * Watches a Boolean LiveData and, each time it emits true, shows the privacy notice dialog. Its OK
 * button runs ConfirmStartClickListener, and its dismissal requests location permissions.
 */
package app.mock.ui;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

public final class PrivacyDialogObserver implements Observer {
    public final MapsActivity activity;

    public PrivacyDialogObserver(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MapsActivity mapsActivity = this.activity;
        // A null value throws NullPointerException at booleanValue, and a value that is not a
        // Boolean throws ClassCastException here.
        Boolean show = (Boolean) obj;
        // Show the privacy notice when the observed flag is set
        if (show.booleanValue()) {
            new AlertDialog.Builder(mapsActivity).setTitle(R.string.privacy_title_dialog).setMessage(R.string.privacy_title_msg).setPositiveButton(android.R.string.ok, new ConfirmStartClickListener(mapsActivity)).setOnDismissListener(new LocationPermissionDismissListener(mapsActivity)).show();
        }
    }
}
