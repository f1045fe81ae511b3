/*
 * Runs when the user confirms clearing history. It launches DeleteAllHistoryAction on the view
 * model's coroutine scope with the IO dispatcher, then empties the adapter's list and redraws the
 * RecyclerView. The list is cleared at once on the calling thread, without waiting for the
 * launched coroutine to finish.
 */
package app.history.view.adapter;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.history.viewmodel.DeleteAllHistoryAction;
import app.feature.history.viewmodel.HistoryViewModel;

import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ClearConfirmListener implements DialogInterface.OnClickListener {
  public final HistoryActivity activity;

  public ClearConfirmListener(HistoryActivity historyActivity) {
    this.activity = historyActivity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    HistoryViewModel viewModel = activity.getViewModel();
    // viewModelScope ties the coroutine to the view model, so the coroutine is cancelled when the
    // view model is cleared, not when the dialog or activity goes away.
    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
    // run the deletion on the view model's scope
    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
        (coroutineScope, continuation) -> new DeleteAllHistoryAction(viewModel).invoke(continuation));
    // activity.adapter is assigned by HistoryObserver; while it is null, both the clear and the
    // redraw are skipped.
    HistoryAdapter historyAdapter = activity.adapter;
    if (historyAdapter != null) {
      historyAdapter.histories.clear();
    }
    // notifyDataSetChanged makes the RecyclerView rebind all its rows, which now shows the emptied
    // list.
    RecyclerView.Adapter recyclerAdapter = activity.adapter;
    if (recyclerAdapter != null) {
      recyclerAdapter.notifyDataSetChanged();
    }
  }
}
