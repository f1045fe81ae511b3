/*
 * Shows the saved location history. onCreate inflates activity_history through data binding, sets
 * up the toolbar and the clear-all button, then launches GetAllHistoryAction on the IO dispatcher
 * in the view model's scope. It also observes the view model's history LiveData with a
 * HistoryObserver. The view model is resolved through Koin on the first getViewModel call and
 * reused after that.
 */
package br.com.pelnelio.fakegpslocation.feature.history.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelKt;

import app.feature.history.viewmodel.GetAllHistoryAction;
import app.feature.history.viewmodel.HistoryViewModel;
import app.history.databinding.HistoryActivityBinding;
import app.history.view.adapter.ClearAllClickListener;
import app.history.view.adapter.HistoryAdapter;
import app.history.view.adapter.HistoryObserver;

import br.com.pelnelio.fakegpslocation.R;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

public final class HistoryActivity extends AppCompatActivity {

    public HistoryAdapter adapter;
    public HistoryActivityBinding binding;
    /**
     * The SYNCHRONIZED lazy resolves the view model once, even if several threads ask for it,
     * through the activity's ViewModelStore.
     */
    public final Lazy<HistoryViewModel> viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(HistoryViewModel.class),
                    getViewModelStore(), null, getDefaultViewModelCreationExtras(), null,
                    AndroidKoinScopeExtKt.getKoinScope(this), null));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initBinding, which reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        initBinding();

        // Loads the history on the IO dispatcher within the view model's scope
        HistoryViewModel viewModel = getViewModel();
        // Launching in the view model's scope ties the load to the view model's lifetime rather
        // than to this activity instance.
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new GetAllHistoryAction(viewModel).invoke(continuation));
        // Observing with this activity as lifecycle owner delivers updates only while the activity
        // is active.
        getViewModel().history.observe(this, new HistoryObserver(this));
    }

    private void initBinding() {
        HistoryActivityBinding activityBinding = binding;
        if (activityBinding != null) {
            MaterialToolbar toolbar = activityBinding.toolbar;
            // The toolbar is set before getSupportActionBar() is read, and it is still null-checked.
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // Shows the up arrow on the action bar.
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The listener is given this activity, which holds the view model it needs.
            activityBinding.deleteFab.setOnClickListener(new ClearAllClickListener(this));
        }
    }

    public final HistoryViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }
}
