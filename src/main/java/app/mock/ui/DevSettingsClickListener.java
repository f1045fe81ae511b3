package app.mock.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import br.com.pelnelio.fakegpslocation.R;
import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

public final class DevSettingsClickListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public DevSettingsClickListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MapsActivity mapsActivity = this.activity;
        // The toast is shown before leaving the app; it is the long one, so it stays visible
        // while developer settings open.
        Toast.makeText(mapsActivity, R.string.dev_settings_msg_toast, Toast.LENGTH_LONG).show();
        mapsActivity.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
    }
}
