package br.com.pelnelio.fakegpslocation.data;

import android.content.Context;

import app.data.settings.HistoryDao;
import app.data.settings.HistoryDaoImpl;

import e.t.i_2;
import e.t.k;
import e.t.r.d;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the unlocked read in historyDao() sees an instance fully built by another thread.
   */
  public volatile HistoryDao _historyDao;

  @Override
  public e.v.a.c e(e.t.c config) {
    // The first string after the callback is the same hash inserted into room_master_table at
    // creation, so change both together.
    final k openHelper = new k(config, new k.a(1) {
      @Override
      public void a(e.v.a.b_2 _db) {
        // These columns must stay identical to those expected in g, or the check there fails.
        _db.k("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, which INSERT OR REPLACE overwrites.
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28add31a6f9b1f08c5e575e3df802be4')");
      }

      @Override
      public void b(e.v.a.b_2 _db) {
        // Destructive: all stored history rows are lost.
        _db.k("DROP TABLE IF EXISTS `history`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(e.v.a.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(e.v.a.b_2 _db) {
        AppDatabase_Impl.this.a_3 = _db;
        AppDatabase_Impl.this.k(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(e.v.a.b_2 _db) {
      }

      @Override
      public void f(e.v.a.b_2 _db) {
        e.t.r.b_2.a(_db);
      }

      @Override
      public k.b_2 g(e.v.a.b_2 _db) {
        final HashMap<String, d.a> _columnsHistory = new HashMap<String, d.a>(4);
        // Only id has 1 in the fourth argument, matching its PRIMARY KEY. Only address has false
        // in the third, matching its nullable TEXT column.
        _columnsHistory.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("address", new d.a("address", "TEXT", false, 0, null, 1));
        _columnsHistory.put("latitude", new d.a("latitude", "REAL", true, 0, null, 1));
        _columnsHistory.put("longitude", new d.a("longitude", "REAL", true, 0, null, 1));
        final HashSet<d.b_2> _foreignKeysHistory = new HashSet<d.b_2>(0);
        final HashSet<d.d_2> _indicesHistory = new HashSet<d.d_2>(0);
        final d _infoHistory = new d("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final d _existingHistory = d.a(_db, "history");
        // Any difference in columns, foreign keys or indices returns a failure carrying both
        // descriptions.
        if (! _infoHistory.equals(_existingHistory)) {
          return new k.b_2(false, "history(br.com.pelnelio.fakegpslocation.data.entity.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        return new k.b_2(true, null);
      }
    }, "28add31a6f9b1f08c5e575e3df802be4", "1555ad0fa1e3942620d01b4680c5941f");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context fails here, before the helper factory is called.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.v.a.c.b_2 _sqliteConfig = new e.v.a.c.b_2(_context, _name, openHelper, false);
    final e.v.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "history");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking. The fast path skips the lock once the field is set, and the second
    // check inside stops two threads each creating a DAO.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }
}
