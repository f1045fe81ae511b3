package br.com.pelnelio.fakegpslocation.data;

import app.data.settings.HistoryDao;

import e.t.j_2;

public abstract class AppDatabase extends j_2 {

    /**
     * Each call on AppDatabase_Impl returns one lazily created instance.
     */
    public abstract HistoryDao historyDao();
}
