/*
 * Builds Room's schema for the preference store from the TABLES rows, each naming a table, its
 * value column and that column's SQL type. createAllTables, onValidateSchema, dropAllTables,
 * clearAllTables and createInvalidationTracker all loop over the same rows, so adding a row
 * changes all of them together. createOpenHelper wraps the schema callbacks in a RoomOpenHelper at
 * version 1, with IDENTITY_HASH written into room_master_table and also passed as the expected
 * hash. The DAO is created on the first preferenceStore call and then reused.
 */
package com.zennetec.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.PreferenceDao;
import app.storage.PreferenceDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of PreferenceDatabase, written as Room generates it. Each value type has
 * a table keyed by namespace and key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDatabase_Impl extends PreferenceDatabase {

  /**
   * The tables with the column each keeps its value in, and that column's SQL type.
   */
  static final String[][] TABLES = {
      {"intDefs", "intVal", "INTEGER"},
      {"stringDefs", "strVal", "TEXT"},
      {"floatDefs", "floatVal", "REAL"},
      {"stringSetDefs", "strVal", "TEXT"},
      {"longDefs", "longVal", "INTEGER"},
      {"booleanDefs", "boolVal", "INTEGER"},
  };

  // Written into room_master_table on create and passed to RoomOpenHelper, which compares it with
  // the stored value on open; if they differ, the file is rejected.
  private static final String IDENTITY_HASH = "3f9a7c2e6b1d4a8f0c5e9b2d7a4f1c6e";

  // volatile so the unlocked null check in preferenceStore sees a DAO that another thread has
  // fully published.
  private volatile PreferenceDao _preferenceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          // For the first row this gives CREATE TABLE IF NOT EXISTS `intDefs` (`namespace` TEXT
          // NOT NULL, `key` TEXT NOT NULL, `intVal` INTEGER NOT NULL, PRIMARY KEY(`namespace`,
          // `key`)), so each namespace and key holds at most one value per table.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `" + table[0] + "` (`namespace` TEXT NOT NULL, `key` TEXT NOT NULL, `"
              + table[1] + "` " + table[2] + " NOT NULL, PRIMARY KEY(`namespace`, `key`))");
          // The index name, index_<table>_namespace, must match the name onValidateSchema builds,
          // or validation fails.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_" + table[0] + "_namespace` ON `" + table[0] + "` (`namespace`)");
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single master row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is set up and before builder
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          // Capacity 3: the namespace, key and value columns.
          final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
          // Primary key positions are namespace 1 and key 2, and the value column's 0 means it is
          // outside the key; these must match the PRIMARY KEY order in createAllTables.
          _columns.put("namespace", new TableInfo.Column("namespace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columns.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
          _columns.put(table[1], new TableInfo.Column(table[1], table[2], true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(1);
          _indices.add(new TableInfo.Index("index_" + table[0] + "_namespace", false, Arrays.asList("namespace"), Arrays.asList("ASC")));
          final TableInfo _info = new TableInfo(table[0], _columns, new HashSet<TableInfo.ForeignKey>(0), _indices);
          final TableInfo _existing = TableInfo.read(_db, table[0]);
          // The first table whose actual schema differs ends the loop, with its expected and found
          // descriptions in the message; tables after it are not checked.
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table[0] + ".\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The file is opened by whichever open helper factory the builder configuration supplies.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final String[] _tableNames = new String[TABLES.length];
    for (int _i = 0; _i < TABLES.length; _i++) {
      _tableNames[_i] = TABLES[_i][0];
    }
    // Every name in TABLES is observed; the empty maps mean there are no shadow tables and no
    // views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), _tableNames);
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      for (String[] table : TABLES) {
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run after endTransaction, outside this method's transaction; VACUUM is skipped while
      // an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PreferenceDao needs no type converters.
    _typeConvertersMap.put(PreferenceDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PreferenceDao preferenceStore() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second,
    // under the lock, keeps two threads from each creating one.
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDao_Impl(this);
        }
        return _preferenceDao;
      }
    }
  }
}
