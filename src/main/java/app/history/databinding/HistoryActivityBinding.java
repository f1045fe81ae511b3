/*
 * Holds typed references to the history screen's floating delete button, list view and toolbar, so
 * callers can reach those views without looking them up by id; the constructor passes its first
 * three arguments to ViewDataBinding and stores the three views in final fields.
 */
package app.history.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton deleteFab;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public HistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton deleteFab, RecyclerView historyRecyclerView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteFab = deleteFab;
    this.historyRecyclerView = historyRecyclerView;
    this.toolbar = toolbar;
  }
}
