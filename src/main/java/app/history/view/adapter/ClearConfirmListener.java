package app.history.view.adapter;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.history.viewmodel.DeleteAllHistoryAction;
import app.feature.history.viewmodel.MockViewModel;

import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;

import h.a.c0;
import h.a.j0;

public final class ClearConfirmListener implements DialogInterface.OnClickListener {
  public final HistoryActivity activity;

  public ClearConfirmListener(HistoryActivity historyActivity) {
    this.activity = historyActivity;
  }

  /**
   * Starts the deletion asynchronously, then empties the list at once, so the screen clears before
   * the delete finishes.
   */
  public final void onClick(DialogInterface dialog, int which) {
    HistoryActivity activity = this.activity;
    int i = HistoryActivity.INITIAL_STATE;
    MockViewModel viewModel = activity.getViewModel();
    c0 scope = e.h.b.f_2.O(viewModel);
    j0 dispatchers = j0.c;
    // run the deletion on the view model's scope
    f.b.a.b.a.e0(scope, j0.b, 0, new DeleteAllHistoryAction(viewModel, null), 2, null);
    HistoryAdapter historyAdapter = activity.adapter;
    if (historyAdapter != null) {
      // This is the same list the adapter shows, so its item count drops to 0.
      historyAdapter.histories.clear();
    }
    RecyclerView.d recyclerAdapter = activity.adapter;
    if (recyclerAdapter != null) {
      recyclerAdapter.a.b();
    }
  }
}
