/*
 * Declares the history table's full read, single insert and full clear, which HistoryDaoImpl
 * carries out against a Room database.
 */
package app.data.settings;

import app.history.model.History;

import java.util.List;

/**
 * The history table's queries; they block, so callers run them off the main thread.
 */
public interface HistoryDao {
    List<History> getAll();

    /**
     * An id of 0 makes a new row; the database gives its id.
     */
    void insert(History history);

    void deleteAll();
}
