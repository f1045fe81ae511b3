package app.feature.history.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.mock.repository.MockRepository;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryViewModel extends ViewModel {

    public final MockRepository repository;

    /**
     * loading exposes this same object typed as LiveData, so outside code observes it without
     * setting values.
     */
    public final MutableLiveData<Boolean> mutableLoading;

    public final LiveData<Boolean> loading;

    public HistoryViewModel(MockRepository repository) {
        super();
        this.repository = repository;
        mutableLoading = new MutableLiveData<>();
        loading = mutableLoading;
    }

    /**
     * Collects the stored location dialog flag into loading for as long as the view model lives.
     */
    public void load() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new GetShowLocationDialogAction(this).invoke(continuation));
    }
}
