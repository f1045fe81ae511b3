/*
 * Builds the history-screen binding from an inflated root view: mapBindings fills a four-slot
 * array using viewIdMap, with slot 0 the root ConstraintLayout and slots 1 to 3 the views mapped
 * by id. The layout has no variables, so dirtyFlags only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package app.history.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.pelnelio.fakegpslocation.R;

public class HistoryActivityBindingImpl extends HistoryActivityBinding  {

    /**
     * Maps each view id to its slot in the bindings array, so mapBindings puts toolbar at 1,
     * historyRecyclerView at 2 and deleteFab at 3.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.historyRecyclerView, 2);
        viewIdMap.put(R.id.deleteFab, 3);
    }

    public HistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    /**
     * Each cast must match the slot number given in viewIdMap; if one is changed without the
     * other, a view of the wrong type reaches the cast and it throws ClassCastException.
     */
    private HistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Tags the root with this binding, so a later lookup of the binding for this root view
        // returns this instance instead of binding the view again.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Marks the binding dirty before requestRebind(), so hasPendingBindings() reports
            // pending work until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
