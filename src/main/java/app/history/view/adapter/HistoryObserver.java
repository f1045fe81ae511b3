/*
 * Receives a new history list, builds a fresh HistoryAdapter for it whose row clicks go to
 * SelectHistoryAction, and installs it on the screen's RecyclerView with a vertical linear layout.
 * The adapter is stored on the activity before the binding check, so ClearConfirmListener works on
 * the latest adapter even when the binding is null.
 */
package app.history.view.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.databinding.HistoryActivityBinding;

import br.com.pelnelio.fakegpslocation.feature.history.view.HistoryActivity;

import java.util.ArrayList;

public final class HistoryObserver implements Observer {
  public final HistoryActivity activity;

  public HistoryObserver(HistoryActivity historyActivity) {
    this.activity = historyActivity;
  }

  public final void onChanged(Object it) {
    ArrayList histories = (ArrayList) it;
    activity.adapter = new HistoryAdapter(histories, new SelectHistoryAction(activity));
    HistoryActivityBinding binding = activity.binding;
    if (binding != null) {
      RecyclerView recyclerView = binding.historyRecyclerView;
      if (recyclerView != null) {
        recyclerView.setAdapter(activity.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Adds at most one divider; without this check, each new list would stack another divider
        // decoration on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
          recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        }
      }
    }
  }
}
