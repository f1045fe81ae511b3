package app.mock.ui;

import android.content.DialogInterface;

import app.feature.history.viewmodel2.ChangeShowLocationDialogAction;
import app.feature.history.viewmodel2.HistoryViewModel;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

/**
 * Runs only for the OK button; other dismissals leave the location dialog flag as it is.
 */
public final class ConfirmStartClickListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public ConfirmStartClickListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MapsActivity mapsActivity = this.activity;
        // The coroutine is launched in the view model's scope, so it does not depend on the dialog
        // staying open.
        HistoryViewModel viewModel = mapsActivity.getViewModel();
        // Clear the location dialog flag in the view model's scope
        f.b.a.b.a.e0(e.h.b.f_2.O(viewModel), null, 0, new ChangeShowLocationDialogAction(viewModel, false, null), 3, null);
    }
}
