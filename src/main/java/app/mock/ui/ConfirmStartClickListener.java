/*
 * Handles a click on the privacy dialog's OK button by launching a coroutine in MockViewModel's
 * scope that runs ChangeShowLocationDialogAction with false. The dialog and button index are
 * ignored, and the coroutine's lifetime is tied to the view model rather than to the dialog or
 * activity.
 */
package app.mock.ui;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.feature.mock.viewmodel.ChangeShowLocationDialogAction;
import app.feature.mock.viewmodel.MockViewModel;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmStartClickListener implements DialogInterface.OnClickListener {
    public final MapsActivity activity;

    public ConfirmStartClickListener(MapsActivity mapsActivity) {
        this.activity = mapsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MapsActivity mapsActivity = this.activity;
        // The view model is fetched on every click; EmptyCoroutineContext adds nothing, so the
        // coroutine keeps the scope's own context, and CoroutineStart.DEFAULT schedules it right
        // away.
        MockViewModel viewModel = mapsActivity.getViewModel();
        // Clear the location dialog flag in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ChangeShowLocationDialogAction(viewModel, false).invoke(continuation));
    }
}
