package br.com.pelnelio.fakegpslocation.feature.history.view;

import android.os.Bundle;

import app.feature.history.viewmodel.GetAllHistoryAction;
import app.feature.history.viewmodel.MockViewModel;
import app.history.databinding.HistoryActivityBinding;
import app.history.view.adapter.ClearAllClickListener;
import app.history.view.adapter.HistoryAdapter;
import app.history.view.adapter.HistoryObserver;

import br.com.pelnelio.fakegpslocation.R;

import com.google.android.material.appbar.MaterialToolbar;

import e.b.c.j_2;

import g.d;
import g.q.c.r;

import h.a.c0;
import h.a.j0;

public final class HistoryActivity extends j_2 {

    public static final int INITIAL_STATE = 0;

    public HistoryAdapter adapter;
    public HistoryActivityBinding binding;
    /**
     * Not resolved at construction. getViewModel reads it through the delegate in SYNCHRONIZED
     * mode.
     */
    public final g.c viewModelDelegate = f.b.a.b.a.g0(d.SYNCHRONIZED,
            () -> f.b.a.b.a.Q(this, null, r.a(MockViewModel.class), null));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding reads binding, so it must be assigned first.
        binding = (HistoryActivityBinding) e.k.d.c(this, R.layout.activity_history);
        initBinding();

        // Loads the history on the IO dispatcher within the view model's scope
        MockViewModel viewModel = getViewModel();
        c0 scope = e.h.b.f_2.O(viewModel);
        f.b.a.b.a.e0(scope, j0.b, 0, new GetAllHistoryAction(viewModel, null), 2, null);
        // Observation starts after the load is launched, with this activity passed as the first
        // argument.
        getViewModel().history.e(this, new HistoryObserver(this));
    }

    private void initBinding() {
        HistoryActivityBinding activityBinding = binding;
        // A null binding skips toolbar and button setup instead of throwing.
        if (activityBinding != null) {
            MaterialToolbar toolbar = activityBinding.toolbar;
            // The toolbar is set before v() is read, and v() is still null-checked.
            u().x(toolbar);
            e.b.c.a actionBar = v();
            if (actionBar != null) {
                actionBar.m(true);
            }

            activityBinding.deleteFab.setOnClickListener(new ClearAllClickListener(this));
        }
    }

    public final MockViewModel getViewModel() {
        return (MockViewModel) viewModelDelegate.getValue();
    }
}
