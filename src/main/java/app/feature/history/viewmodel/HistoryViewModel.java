/*
 * Exposes a list of History entries to observers as read-only LiveData backed by a mutable holder,
 * alongside the repository it was built with.
 */
package app.feature.history.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.history.model.History;
import app.mock.repository.MockRepository;

import java.util.ArrayList;

public final class HistoryViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<History>> mutableHistory;
    public final LiveData<ArrayList<History>> history;
    public final MockRepository repository;

    public HistoryViewModel(MockRepository repository) {
        this.repository = repository;
        mutableHistory = new MutableLiveData<>();

        // history is the same object as mutableHistory, viewed through its read-only type; this
        // class never sets a value, so observers get nothing until other code posts one.
        history = mutableHistory;
    }
}
