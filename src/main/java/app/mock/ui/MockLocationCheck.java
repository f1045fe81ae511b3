/*
 * Asks AppOpsManager, without throwing, how the mock-location op is set for this process's uid and
 * package; only MODE_ALLOWED counts, so an ignored, errored or default mode all give false.
 */
package app.mock.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether this app is the one chosen as mock-location app in the developer options.
 */
public final class MockLocationCheck {
    private MockLocationCheck() {
    }

    /**
     * True when Android's app-ops allow this app (its uid and package) the mock-location op.
     */
    public static boolean isMockLocationApp(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
