/*
 * Holds typed references to the map screen's progress bar, root ConstraintLayout, start button and
 * toolbar, so callers reach them without an id lookup.
 */
package app.history.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MapActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final FloatingActionButton startFab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The arguments come in the order MapActivityBindingImpl casts them from its bindings array; the
   * base class first receives the binding component, root and local field count, and then each
   * view is assigned once to its final field.
   */
  public MapActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView map, ProgressBar progressBar, ConstraintLayout mapContainer,
      FloatingActionButton startFab, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.mapContainer = mapContainer;
    this.startFab = startFab;
    this.toolbar = toolbar;
  }
}
