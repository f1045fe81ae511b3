package app.feature.history.viewmodel;

import androidx.lifecycle.LiveData;

import app.history.model.History;
import app.mock.repository.MockRepository;

import e.p.r;
import e.p.x;

import java.util.ArrayList;

/**
 * Exposes one history list holder under two types, writable and read-only.
 */
public final class MockViewModel extends x {

    public final r<ArrayList<History>> mutableHistory;
    public final LiveData<ArrayList<History>> history;
    public final MockRepository repository;

    public MockViewModel(MockRepository repository) {
        this.repository = repository;
        mutableHistory = new r<>();

        // history and mutableHistory are the same object, so every value set on mutableHistory
        // reaches observers of history.
        history = mutableHistory;
    }
}
