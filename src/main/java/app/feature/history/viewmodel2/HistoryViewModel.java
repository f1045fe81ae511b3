package app.feature.history.viewmodel2;

import androidx.lifecycle.LiveData;

import app.mock.repository.MockRepository;

import e.p.r;
import e.p.x;

public final class HistoryViewModel extends x {

    public final MockRepository repository;

    /**
     * loading exposes this same object typed as LiveData, so outside code observes it without
     * setting values.
     */
    public final r<Boolean> mutableLoading;

    public final LiveData<Boolean> loading;

    public HistoryViewModel(MockRepository repository) {
        super();
        this.repository = repository;
        mutableLoading = new r<>();
        loading = mutableLoading;
    }
}
