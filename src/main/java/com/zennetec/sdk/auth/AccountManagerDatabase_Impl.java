/*
 * Room database holding one AccountEntity table at schema version 1. createOpenHelper wraps a
 * delegate that creates, drops and validates that table and passes create, open and
 * destructive-migration events on to any registered callbacks. Opening the database stores it and
 * starts the invalidation tracker, which watches only AccountEntity. clearAllTables empties the
 * table, and accountDao lazily builds a single RoomAccountStore that all callers share.
 */
package com.zennetec.sdk.auth;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.account.AccountStore;
import app.account.RoomAccountStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AccountManagerDatabase_Impl extends AccountManagerDatabase {
  /**
   * Volatile so the unlocked first read in accountDao sees a fully built store that another thread
   * published.
   */
  private volatile AccountStore accountDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hash strings after the delegate let RoomOpenHelper check the schema identity already
    // stored in the file against this one before it opens the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // account is the primary key, so each account has at most one row, and neither column
        // accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`account` TEXT NOT NULL, `userData` TEXT NOT NULL, PRIMARY KEY(`account`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that later opens compare against, so this string must stay
        // equal to the first hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60a7a0e303c05d5b2b8fb2a60064de40')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AccountEntity`");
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
        // The database is stored and the tracker initialised before the callbacks run, so
        // callbacks that query through the database find it open.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccountEntity = new HashMap<String, TableInfo.Column>(2);
        // Primary-key position 1 marks account as the single key column, and 0 for userData marks
        // it as outside the key.
        _columnsAccountEntity.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("userData", new TableInfo.Column("userData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountEntity = new TableInfo("AccountEntity", _columnsAccountEntity, _foreignKeysAccountEntity, _indicesAccountEntity);
        final TableInfo _existingAccountEntity = TableInfo.read(_db, "AccountEntity");
        // Any difference in columns, types, nullability, keys or indices gives a failed result
        // with both descriptions, and the database is not opened.
        if (!_infoAccountEntity.equals(_existingAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountEntity(com.zennetec.sdk.auth.AccountEntity).\n"
                  + " Expected:\n" + _infoAccountEntity + "\n"
                  + " Found:\n" + _existingAccountEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "60a7a0e303c05d5b2b8fb2a60064de40", "2285f10c44afe419c4af65605a884a59");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps because the schema has no FTS shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AccountEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, even if the delete threw. VACUUM
      // is skipped while an enclosing transaction is still open because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AccountStore is listed with the list returned by getEmptyClassList.
    _typeConvertersMap.put(AccountStore.class, RoomAccountStore.getEmptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AccountStore accountDao() {
    // Double-checked locking: the fast path reads without the lock, and the re-check inside it
    // stops two threads from each creating a store.
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new RoomAccountStore(this);
        }
        return accountDao;
      }
    }
  }
}
