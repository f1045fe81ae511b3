/*
 * Forwards a click on a history row to the adapter's onItemClick function, passing the History
 * fixed when onBindViewHolder created this listener.
 */
package app.history.view.adapter;

import android.view.View;

import app.history.model.History;

public final class HistoryItemClickListener implements View.OnClickListener {
  public final HistoryAdapter adapter;

  public final History history;

  public HistoryItemClickListener(HistoryAdapter historyAdapter, History history) {
    this.adapter = historyAdapter;
    this.history = history;
  }

  public final void onClick(View it) {
    adapter.onItemClick.invoke(history);
  }
}
