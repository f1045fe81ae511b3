/*
 * Bundles a database and a settings DAO handed in at construction, so both can be passed around
 * together.
 */
package app.mock.repository;

import app.data.settings.SettingsDao;

import br.com.pelnelio.fakegpslocation.data.AppDatabase;

public final class MockRepository {
    public final AppDatabase database;
    public final SettingsDao settingsDao;

    public MockRepository(AppDatabase db, SettingsDao settingsDao) {
        this.database = db;
        this.settingsDao = settingsDao;
    }
}
