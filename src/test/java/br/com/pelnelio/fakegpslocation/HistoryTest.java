/*
 * Exercises the history feature end to end. It covers the DAO from the Koin-provided AppDatabase
 * and the list screen that shows stored rows and returns a tapped one. It also covers the map
 * screen taking that pick back, and the confirmed clear. Database calls go through offMain, and
 * the screen's asynchronous loading is awaited with waitUntil.
 */
package br.com.pelnelio.fakegpslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.settings.HistoryDao;
import app.history.model.History;

import br.com.pelnelio.fakegpslocation.data.AppDatabase;
import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HistoryTest extends AppTestBase {

    /**
     * Looks the database up in Koin on each call, so it gets the same single instance that the app
     * uses.
     */
    private static HistoryDao dao() {
        return KoinJavaComponent.<AppDatabase>get(AppDatabase.class).historyDao();
    }

    private static List<History> storedRows() {
        return offMain(() -> dao().getAll());
    }

    private static HistoryActivity openHistoryWithTwoRows() throws Exception {
        launchMaps();
        offMain(() -> {
            dao().insert(new History(0, "Lisbon", 38.7223, -9.1393));
            // The empty address gives the second row something that the screen has to hide.
            dao().insert(new History(0, "", 1.5, 2.5));
            return null;
        });
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Rows arrive after a background load, so the list is polled until both of them are laid
        // out.
        waitUntil(() -> activity.binding.historyRecyclerView.getChildCount() == 2);
        return activity;
    }

    @Test
    public void theDaoGivesNewRowsIdsAndDeletesThemAll() throws Exception {
        launchMaps();
        offMain(() -> {
            dao().insert(new History(0, "a", 1.0, 2.0));
            dao().insert(new History(0, null, 3.0, 4.0));
            return null;
        });
        // Ids 1 and 2 show that nullif turned each 0 into a database-assigned rowid, in insertion
        // order, and that the null address comes back as null.
        assertEquals(List.of(new History(1, "a", 1.0, 2.0), new History(2, null, 3.0, 4.0)), storedRows());

        offMain(() -> {
            dao().deleteAll();
            return null;
        });
        assertTrue(storedRows().isEmpty());
    }

    @Test
    public void theScreenListsTheRowsAndATapReturnsOne() throws Exception {
        HistoryActivity activity = openHistoryWithTwoRows();
        RecyclerView rows = activity.binding.historyRecyclerView;
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MapsActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());

        TextView address = rows.getChildAt(0).findViewById(R.id.addressView);
        assertEquals("Lisbon", address.getText().toString());
        assertEquals(View.VISIBLE, address.getVisibility());
        // The second row's empty address hides its view entirely, instead of showing a blank line.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.addressView).getVisibility());
        // The expected text is built from the same format resource and numbers, so the test
        // follows whatever format the resource sets.
        assertEquals(activity.getString(R.string.history_latlong, 1.5, 2.5),
                ((TextView) rows.getChildAt(1).findViewById(R.id.latLongView)).getText().toString());

        // Picking the second row checks that the result carries the stored id 2, not the row's
        // position in the list.
        rows.getChildAt(1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new History(2, "", 1.5, 2.5), shadowOf(activity).getResultIntent().getParcelableExtra("historyArg"));
    }

    @Test
    public void thePickedRowGetsTheMarkerAndTheCamera() {
        MapsActivity activity = launchMaps();
        shadowOf(activity).clickMenuItem(R.id.item_menu_history);
        // The menu opens the list for a result, and that request intent is then answered as if a
        // row had been picked.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HistoryActivity.class.getName(), request.getComponent().getClassName());

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("historyArg", new History(3, "Tokyo", 35.6762, 139.6503)));

        assertEquals(35.6762, activity.googleMap.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(139.6503, activity.googleMap.cameraTarget.longitude, 1e-9);
        // The same zoom follows a search result in MapSearchTest.
        assertEquals(17f, activity.googleMap.cameraZoom, 0f);
    }

    @Test
    public void clearingAsksFirstAndOnlyOkDeletes() throws Exception {
        HistoryActivity activity = openHistoryWithTwoRows();

        activity.binding.deleteFab.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel leaves both the adapter and the table untouched.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(2, storedRows().size());

        activity.binding.deleteFab.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK empties the adapter at once, while the table is cleared in the background, so it is
        // polled.
        assertEquals(0, activity.adapter.getItemCount());
        waitUntil(() -> storedRows().isEmpty());
    }
}
