package br.com.pelnelio.fakegpslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MapsActivityTest extends AppTestBase {

    @Test
    public void startOpensTheMapScreen() {
        MapsActivity activity = launchMaps();

        assertEquals("Fake GPS Location", activity.binding.toolbar.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        assertTrue(activity.googleMap != null);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(R.drawable.ic_play_white, shadowOf(activity.binding.startFab.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutNetworkALongToastSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MapsActivity activity = launchMaps();

        assertEquals(activity.getString(R.string.no_connection_error_snackbar), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(activity.googleMap != null);
    }
}
