package app.mock.ui;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

/**
 * Receives the update info once it is available; nothing happens unless both checks in b pass.
 */
public final class AppUpdateSuccessListener implements f.b.a.c.a.h.b_2 {
    public final f.b.a.c.a.a.b_2 appUpdateManager;
    public final MapsActivity activity;

    public AppUpdateSuccessListener(f.b.a.c.a.a.b_2 appUpdateManager, MapsActivity mapsActivity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = mapsActivity;
    }

    @Override
    public final void b(Object obj) {
        f.b.a.c.a.a.b_2 manager = this.appUpdateManager;
        MapsActivity mapsActivity = this.activity;
        f.b.a.c.a.a.a updateInfo = (f.b.a.c.a.a.a) obj;
        // Start the in-app update flow (request code 666) when the update info allows it
        if (updateInfo.o() == 2 && updateInfo.j(f.b.a.c.a.a.c.c(1)) != null) {
            // The outcome of the update flow reaches the activity under request code 666.
            manager.b(updateInfo, 1, mapsActivity, 666);
        }
    }
}
