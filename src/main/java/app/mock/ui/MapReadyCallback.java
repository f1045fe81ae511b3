package app.mock.ui;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

/**
 * Declares no methods of its own; it only keeps the activity it was built with.
 */
public final class MapReadyCallback implements f.b.a.a.f.b_2.a {
    public final MapsActivity activity;

    public MapReadyCallback(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }
}
