package app.mock.ui;

import android.content.IntentSender;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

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
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(1)) {
            // The outcome of the update flow reaches the activity under request code 666.
            try {
                manager.startUpdateFlowForResult(updateInfo, 1, mapsActivity, 666);
            } catch (IntentSender.SendIntentException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
