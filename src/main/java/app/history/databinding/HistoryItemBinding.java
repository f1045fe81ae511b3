/*
 * Declares the views of one history row, two text views and the root layout, plus the History the
 * row shows; HistoryItemBindingImpl implements setHistory to store that History and schedule the
 * text and visibility updates.
 */
package app.history.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.history.model.History;

public abstract class HistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView latLongView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public History history;

  public HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressView, TextView latLongView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.latLongView = latLongView;
    this.rootLayout = rootLayout;
  }

  public abstract void setHistory(@Nullable History history);
}
