/*
 * Room database type whose only accessor returns the HistoryDao.
 */
package br.com.pelnelio.fakegpslocation.data;

import app.data.settings.HistoryDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();
}
