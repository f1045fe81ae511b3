package app.feature.mock.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.mock.repository.MockRepository;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MockViewModel extends ViewModel {

    public final MockRepository repository;

    /**
     * showLocationDialog exposes this same object typed as LiveData, so outside code observes it without
     * setting values.
     */
    public final MutableLiveData<Boolean> mutableShowLocationDialog;

    public final LiveData<Boolean> showLocationDialog;

    public MockViewModel(MockRepository repository) {
        super();
        this.repository = repository;
        mutableShowLocationDialog = new MutableLiveData<>();
        showLocationDialog = mutableShowLocationDialog;
    }

    /**
     * Collects the stored location dialog flag into showLocationDialog for as long as the view model lives.
     */
    public void load() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new GetShowLocationDialogAction(this).invoke(continuation));
    }
}
