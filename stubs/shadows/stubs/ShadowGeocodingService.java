// Stand-in for the geocoding service behind android.location.Geocoder (under Robolectric on SDK 35
// the synchronous lookup waits 15 s and throws): a Robolectric shadow that answers name lookups from
// the small list of places below.
package stubs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocodingService {
    private static final Object[][] PLACES = {
            {"Sao Paulo", -23.5505, -46.6333},
            {"Rio de Janeiro", -22.9068, -43.1729},
            {"Brasilia", -15.7939, -47.8828},
            {"Lisbon", 38.7223, -9.1393},
            {"London", 51.5074, -0.1278},
            {"New York", 40.7128, -74.0060},
            {"Tokyo", 35.6762, 139.6503},
    };

    /** Finds the listed places named like the query, any case; the service needs a network. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new IOException("grpc failed");
        }
        List<Address> addresses = new ArrayList<>();
        for (Object[] place : PLACES) {
            // Only an exact listed name matches, in any case, with no partial matches. A null name
            // ends here in a NullPointerException at trim, whereas Android's Geocoder throws
            // IllegalArgumentException.
            if (addresses.size() < maxResults && ((String) place[0]).equalsIgnoreCase(locationName.trim())) {
                Address address = new Address(Locale.getDefault());
                address.setFeatureName((String) place[0]);
                address.setLatitude((Double) place[1]);
                address.setLongitude((Double) place[2]);
                addresses.add(address);
            }
        }
        return addresses;
    }
}
