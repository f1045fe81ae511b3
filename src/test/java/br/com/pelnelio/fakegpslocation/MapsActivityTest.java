/*
 * Checks the map screen as launched: its toolbar, map fragment and idle controls, and the toast
 * shown without a network. It also checks the about and privacy menu items, and how
 * AppUpdateSuccessListener reacts to update info with and without an update.
 */
package br.com.pelnelio.fakegpslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import app.mock.ui.AppUpdateSuccessListener;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MapsActivityTest extends AppTestBase {

    @Test
    public void startOpensTheMapScreen() {
        MapsActivity activity = launchMaps();

        // The toolbar title is compared as literal text, so changing the app's name string changes
        // what this test expects.
        assertEquals("Fake GPS Location", activity.binding.toolbar.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertTrue(activity.googleMap != null);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        // The start button shows the play icon while nothing is being mocked.
        assertEquals(R.drawable.ic_play_white, shadowOf(activity.binding.startFab.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutNetworkALongToastSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the launch, so the check made while the activity starts
        // finds none.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MapsActivity activity = launchMaps();

        assertEquals(activity.getString(R.string.no_connection_error_snackbar), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The map still loads without a connection.
        assertTrue(activity.googleMap != null);
    }

    @Test
    public void aboutShowsTheVersion() {
        MapsActivity activity = launchMaps();

        shadowOf(activity).clickMenuItem(R.id.item_menu_about);

        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fake GPS Location", shadowOf(about).getTitle().toString());
        // The message is the about_version format, filled in with the version text.
        assertEquals(activity.getString(R.string.about_version, "1.0.9"), shadowOf(about).getMessage().toString());
    }

    @Test
    public void privacyPolicyOpensInABrowser() {
        MapsActivity activity = launchMaps();

        shadowOf(activity).clickMenuItem(R.id.item_menu_privacy);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The policy opens through ACTION_VIEW, so any app that handles its address can show it.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/policy", intent.getDataString());
    }

    @Test
    public void anAvailableUpdateStartsTheImmediateFlowAndNoneStartsNothing() {
        MapsActivity activity = launchMaps();
        FakeAppUpdateManager offering = new FakeAppUpdateManager(activity);
        // Only this manager reports an update, allowed as an immediate one; the other keeps its
        // defaults and offers none.
        offering.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        FakeAppUpdateManager none = new FakeAppUpdateManager(activity);

        for (FakeAppUpdateManager manager : new FakeAppUpdateManager[] {offering, none}) {
            // Both managers get the same listener type with the same activity, so only the update
            // info decides the outcome.
            manager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(manager, activity));
        }
        // The success callbacks are posted to the main looper and run only when it is idled here.
        idle();

        assertTrue(offering.isImmediateFlowVisible());
        assertFalse(none.isImmediateFlowVisible());
    }
}
