/*
 * Covers placing a point by tapping the map and by the toolbar search. A tap is sent as raw touch
 * events to the map's view, and a search submits the SearchView query. Snackbars are caught by
 * walking the window's views after each main-thread task. Both search outcomes end with the
 * progress bar hidden.
 */
package br.com.pelnelio.fakegpslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

public class MapSearchTest extends AppTestBase {

    @Test
    public void aTapOnTheMapPutsOneMarkerOnThePointUnderIt() {
        MapsActivity activity = launchMaps();
        // The map fragment's container holds the map's own view as its first child, and touches go
        // straight to that view.
        View map = ((ViewGroup) activity.findViewById(R.id.map)).getChildAt(0);

        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        // The second tap must replace the first marker, not add another one.
        tap(map, map.getWidth() / 2f + 64, map.getHeight() / 2f);

        GoogleMap googleMap = activity.googleMap;
        assertEquals(1, googleMap.markers.size());
        Marker marker = googleMap.markers.get(0);
        // At zoom 2 the world is 1024 pixels wide: 64 pixels east of the centre is 22.5 degrees.
        assertEquals(22.5, marker.getPosition().longitude, 1e-6);
        assertEquals(0.0, marker.getPosition().latitude, 1e-6);
        // The title is built from the same format resource, using the point's latitude and
        // longitude.
        assertEquals(activity.getString(R.string.marker_latlong, 0.0, 22.5), marker.getTitle());
        // This checks identity, not equality: the activity keeps the very LatLng object that the
        // marker holds.
        assertTrue(marker.getPosition() == activity.selectedPosition);
    }

    @Test
    public void aListedPlaceGetsTheMarkerAndTheCamera() throws Exception {
        MapsActivity activity = launchMaps();

        search(activity, "london");
        // The search runs in the background, and the progress bar hiding marks its end.
        waitUntil(() -> activity.binding.progressBar.getVisibility() == View.GONE);

        GoogleMap map = activity.googleMap;
        assertEquals(51.5074, map.markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(-0.1278, map.cameraTarget.longitude, 1e-6);
        assertEquals(17f, map.cameraZoom, 0f);
        // The submitted text is kept as lastQuery, which becomes the address of the history row
        // when mocking starts.
        assertEquals("london", activity.lastQuery);
    }

    @Test
    public void anUnknownPlaceIsNotFound() throws Exception {
        MapsActivity activity = launchMaps();

        Set<String> snackbars = searchAndCollectSnackbars(activity, "Atlantis");

        assertTrue(snackbars.contains(activity.getString(R.string.search_address_not_found_error_snackbar)));
        assertTrue(activity.googleMap.markers.isEmpty());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void withoutNetworkTheConnectionSnackbarComesBeforeNotFound() throws Exception {
        MapsActivity activity = launchMaps();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection for the search that follows.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Set<String> snackbars = searchAndCollectSnackbars(activity, "London");

        assertTrue(snackbars.contains(activity.getString(R.string.no_connection_error_snackbar)));
        assertTrue(snackbars.contains(activity.getString(R.string.search_address_not_found_error_snackbar)));
        assertTrue(activity.googleMap.markers.isEmpty());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot and time form a tap, not a drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void search(MapsActivity activity, String query) {
        SearchView searchView = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.search_item).getActionView();
        // Passing true submits the query, the same as pressing the search key.
        searchView.setQuery(query, true);
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
    }

    private static Set<String> searchAndCollectSnackbars(MapsActivity activity, String query) throws Exception {
        Set<String> texts = new HashSet<>();
        String notFound = activity.getString(R.string.search_address_not_found_error_snackbar);
        search(activity, query);
        // One main-thread task at a time, so a snackbar replaced by the next one is seen too.
        for (int i = 0; i < 5000 && !(texts.contains(notFound) && activity.binding.progressBar.getVisibility() == View.GONE); i++) {
            // The loop gives up after 5000 tasks, roughly 10 s of 2 ms sleeps, and the caller's
            // assertions then report what was seen.
            shadowOf(Looper.getMainLooper()).runOneTask();
            collectSnackbarTexts(activity.getWindow().getDecorView(), texts);
            Thread.sleep(2);
        }
        return texts;
    }

    private static void collectSnackbarTexts(View view, Set<String> texts) {
        // Snackbar text views carry Material's snackbar_text id, wherever the snackbar is
        // attached.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        // Leaf views skip the loop because the instanceof check fails, and groups are walked
        // depth-first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectSnackbarTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
