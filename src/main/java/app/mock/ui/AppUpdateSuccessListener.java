/*
 * Handles a completed Play in-app update check. When an update is available and the immediate type
 * is allowed, it starts an immediate update flow hosted by MapsActivity, whose result comes back
 * to that activity under request code 666. If the update intent cannot be sent, the checked
 * exception is rethrown unchecked.
 */
package app.mock.ui;

import android.content.IntentSender;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Receives the update info once it is available; nothing happens unless both checks in onSuccess
 * pass.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateManager appUpdateManager;
    public final MapsActivity activity;

    public AppUpdateSuccessListener(AppUpdateManager appUpdateManager, MapsActivity mapsActivity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = mapsActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        AppUpdateManager manager = this.appUpdateManager;
        MapsActivity mapsActivity = this.activity;
        // Start the in-app update flow (request code 666) when the update info allows it
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // The same manager that produced updateInfo starts the flow, and the activity is
                // the one that will receive the result for request code 666.
                manager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, mapsActivity, 666);
            } catch (IntentSender.SendIntentException exception) {
                // onSuccess cannot declare checked exceptions, so SendIntentException is wrapped
                // in IllegalStateException and propagates to whatever invoked the listener.
                throw new IllegalStateException(exception);
            }
        }
    }
}
