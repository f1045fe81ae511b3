/*
 * Checks the notice shown on the first start. Its OK button stores that the notice was seen, so a
 * later start shows nothing. Dismissing it instead leads on to the location permission request.
 */
package br.com.pelnelio.fakegpslocation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class FirstStartNoticeTest extends AppTestBase {

    @Test
    public void firstStartShowsTheNoticeAndOkKeepsItAwayNextTime() throws Exception {
        MapsActivity first = launchMaps();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.getString(R.string.privacy_title_dialog), shadowOf(notice).getTitle().toString());

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The value is watched as it changes rather than read at once, because saving it completes
        // asynchronously.
        waitUntil(() -> Boolean.FALSE.equals(first.getViewModel().showLocationDialog.getValue()));
        // Counts every dialog shown so far, so the later equality proves that the second start
        // opened none.
        int shown = ShadowDialog.getShownDialogs().size();

        MapsActivity second = launchMaps();
        // Koin keeps running until the test ends, so the second activity reads the same settings
        // store that the first one wrote to.
        waitUntil(() -> second.getViewModel().showLocationDialog.getValue() != null);
        assertFalse(second.getViewModel().showLocationDialog.getValue());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void closingTheNoticeAsksForBothLocationPermissions() throws Exception {
        MapsActivity activity = launchMaps();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // cancel dismisses the dialog the way a back press would, without pressing any button.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both the request code and the two permissions, in this order, must match what the
        // activity requests.
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[] {"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"}, request.requestedPermissions);
    }
}
