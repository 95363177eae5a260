/*
 * Builds the SQLite helper behind ScriptDatabase and hands out its DAO. createOpenHelper wires a
 * RoomOpenHelper delegate that creates Scripts and room_master_table in a new file. On each open,
 * the delegate stores the database, starts invalidation tracking, then runs the builder's
 * callbacks. scriptDao makes one ScriptDaoImpl on first use and shares it, and clearAllTables
 * empties Scripts off the main thread.
 */
package com.zennetec.sdk.scripts;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of ScriptDatabase, written as Room generates it. Its one table, Scripts, holds a script per environment; version 2 added the scriptVariables column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScriptDatabase_Impl extends ScriptDatabase {

  // Volatile so that threads reading it on the unlocked fast path in scriptDao see the DAO fully
  // built.
  private volatile app.scripts.ScriptDao _dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // scriptEnvironment is the primary key, so there is at most one row per environment;
        // version and scriptVariables may be null, script may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Scripts` (`scriptEnvironment` TEXT NOT NULL, `version` TEXT, `script` TEXT NOT NULL, `scriptVariables` TEXT, PRIMARY KEY(`scriptEnvironment`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the one passed to RoomOpenHelper below, or opening the file fails
        // Room's identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff69e052563306db6e16741777764c3d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Scripts`");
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
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff69e052563306db6e16741777764c3d", "ff69e052563306db6e16741777764c3d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so going past version 2 needs migrations given to the
    // builder or a destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Scripts");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Scripts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, so deleted pages move from the write-ahead log into the
      // main file before VACUUM shrinks it; the cursor is closed at once, since only the side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while a caller still holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public app.scripts.ScriptDao scriptDao() {
    if (_dao != null) {
      return _dao;
    }
    // Checked again under the lock, because two threads can both pass the unlocked null check;
    // only the first creates the DAO.
    synchronized (this) {
      if (_dao == null) {
        _dao = new app.scripts.ScriptDaoImpl(this);
      }
      return _dao;
    }
  }
}
