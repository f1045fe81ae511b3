/*
 * Covers the start button end to end. It checks the app-ops refusal that sends the user to the
 * developer options, and the snackbar when no point is chosen. It also checks a full run in which
 * WorkManager mocks the GPS point, records a history row, stops on demand and fails when the op is
 * withdrawn. setMockLocationMode drives the same app-ops entry that MockLocationCheck reads.
 */
package br.com.pelnelio.fakegpslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.history.model.History;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class MockLocationTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    private void setMockLocationMode(int mode) {
        // Uses the same op, uid and package that MockLocationCheck queries, so the mode set here
        // is what the app sees.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void notTheMockLocationAppLeadsToTheDeveloperOptions() {
        setMockLocationMode(AppOpsManager.MODE_ERRORED);
        MapsActivity activity = launchMaps();
        List<AlertDialog> dialogs = devSettingsDialogs(activity);
        assertEquals(1, dialogs.size());
        AlertDialog dialog = dialogs.get(0);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(activity.getString(R.string.dev_settings_msg_toast), ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // A point is set directly, so that only the mock-location check can block starting.
        activity.selectedPosition = new LatLng(1.0, 2.0);
        activity.binding.startFab.performClick();
        // Pressing start repeats the check and shows a second dialog instead of starting.
        assertEquals(2, devSettingsDialogs(activity).size());
        assertTrue(!activity.mockRunning);
    }

    private static List<AlertDialog> devSettingsDialogs(MapsActivity activity) {
        String title = activity.getString(R.string.dev_settings_title_dialog);
        return ShadowDialog.getShownDialogs().stream().map(dialog -> (AlertDialog) dialog)
                .filter(dialog -> title.equals(shadowOf(dialog).getTitle().toString())).collect(Collectors.toList());
    }

    @Test
    public void withoutAPointASnackbarAsksForOne() {
        MapsActivity activity = launchMaps();

        // No marker has been placed, so start stops at the missing point.
        activity.binding.startFab.performClick();
        idle();

        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.mock_location_select_error_snackbar), text.getText().toString());
        assertTrue(!activity.mockRunning);
    }

    @Test
    public void playMocksThePointUntilStoppedOrRefused() throws Exception {
        // Running the App Startup provider initializes WorkManager the way an installed app would,
        // and the worker needs that.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        MapsActivity activity = launchMaps();
        activity.placeMarker(new LatLng(-23.5505, -46.6333));
        // Set directly, this text becomes the address stored with the history row.
        activity.lastQuery = "Sao Paulo";

        activity.binding.startFab.performClick();
        assertEquals(R.drawable.ic_stop_white, shadowOf(activity.binding.startFab.getDrawable()).getCreatedFromResId());
        waitUntil(() -> activity.getString(R.string.mock_location_start_msg_toast).equals(ShadowToast.getTextOfLatestToast()));
        // The worker's locations reach the GPS provider, so its last known location shows the
        // mocked point.
        waitUntil(() -> locations.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null);
        Location gps = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        assertEquals(-23.5505, gps.getLatitude(), 1e-9);
        assertEquals(-46.6333, gps.getLongitude(), 1e-9);
        waitUntil(() -> !historyRows(activity).isEmpty());
        // Starting a run stores one row, holding the point and lastQuery as its address.
        assertEquals(new History(1, "Sao Paulo", -23.5505, -46.6333), historyRows(activity).get(0));

        activity.binding.startFab.performClick();
        waitUntil(() -> activity.getString(R.string.mock_location_stop_msg_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(WorkInfo.State.CANCELLED, mockWork().getState());
        assertEquals(R.drawable.ic_play_white, shadowOf(activity.binding.startFab.getDrawable()).getCreatedFromResId());

        // Android refusing the test provider while mocking makes the work fail and turns it off.
        activity.binding.startFab.performClick();
        waitUntil(() -> mockWork().getState() == WorkInfo.State.RUNNING);
        // Withdrawing the op while the worker loops makes its next provider call throw
        // SecurityException, which the worker turns into failure.
        setMockLocationMode(AppOpsManager.MODE_ERRORED);
        // The activity follows the work's failure and leaves mocking on its own.
        waitUntil(() -> !activity.mockRunning);
        assertEquals(WorkInfo.State.FAILED, mockWork().getState());
        assertEquals(R.drawable.ic_play_white, shadowOf(activity.binding.startFab.getDrawable()).getCreatedFromResId());
    }

    private WorkInfo mockWork() {
        try {
            // Blocks on the future and takes the first WorkInfo under the unique name used when
            // the run is enqueued.
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("MockLocationWorker").get().get(0);
        } catch (Exception exception) {
            throw new AssertionError(exception);
        }
    }

    private static List<History> historyRows(MapsActivity activity) {
        // Reads through the view model's own repository, which is the same database that the app
        // writes to.
        return offMain(() -> activity.getViewModel().repository.database.historyDao().getAll());
    }
}
