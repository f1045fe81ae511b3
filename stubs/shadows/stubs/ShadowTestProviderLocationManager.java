// Stand-in for the test-provider part of Android's location service, which Robolectric's
// LocationManager leaves undone: a Robolectric shadow that keeps test providers and their locations
// on Robolectric's own providers, so getLastKnownLocation and listeners see them.
package stubs;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

@Implements(LocationManager.class)
public class ShadowTestProviderLocationManager extends ShadowLocationManager {

    @Implementation
    protected void addTestProvider(String provider, boolean requiresNetwork, boolean requiresSatellite,
            boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed,
            boolean supportsBearing, int powerRequirement, int accuracy) {
        checkMockLocationAllowed();
        // Every capability argument is ignored here, whereas Android keeps them as the test
        // provider's properties.
        setProviderEnabled(provider, false);
    }

    @Implementation
    protected void setTestProviderEnabled(String provider, boolean enabled) {
        checkMockLocationAllowed();
        setProviderEnabled(provider, enabled);
    }

    @Implementation
    protected void setTestProviderLocation(String provider, Location location) {
        checkMockLocationAllowed();
        Location copy = new Location(location);
        copy.setProvider(provider);
        // An incomplete location, or a provider never added as a test provider, is accepted here,
        // whereas Android rejects both with IllegalArgumentException.
        simulateLocation(copy);
    }

    @Implementation
    protected void removeTestProvider(String provider) {
        checkMockLocationAllowed();
        setLastKnownLocation(provider, null);
        setProviderEnabled(provider, false);
    }

    /** Android refuses test providers to an app that the mock-location app-op doesn't allow. */
    private static void checkMockLocationAllowed() {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), context.getPackageName())
                != AppOpsManager.MODE_ALLOWED) {
            throw new SecurityException(context.getPackageName() + " is not allowed to mock locations");
        }
    }
}
