/*
 * Implements BlobDatabase on Room with one table, SNBlobEntity, which holds a text key, a blob
 * value and an integer timestamp. createOpenHelper plugs a schema-version-1 delegate into the
 * configured SQLite helper factory. The delegate creates the tables on first open, checks the
 * on-disk schema against the expected columns, and forwards lifecycle events to registered
 * callbacks. The BlobStorage DAO is created lazily and then shared, and clearAllTables empties the
 * table and compacts the file.
 */
package com.zennetec.mobilesky.utils;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlobDatabase_Impl extends BlobDatabase {
  // Volatile so that the unlocked read in getDao sees a DAO fully published by another thread.
  private volatile BlobStorage _blobStorage;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // key is the primary key, so the table holds at most one row per key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SNBlobEntity` (`key` TEXT NOT NULL, `value` BLOB NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table stores the schema identity hash, which Room compares on open to decide
        // whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17aa6e2da780e42ed194fee1d68a4775')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table loses every stored blob, so registered callbacks are notified through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `SNBlobEntity`");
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
        // mDatabase is set and the invalidation tracker is started before the user callbacks run,
        // so those callbacks can already query and observe changes.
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
        // Expected layout: all three columns are NOT NULL, key is primary-key position 1, and the
        // other columns use 0 because they are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsSNBlobEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSNBlobEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSNBlobEntity.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSNBlobEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSNBlobEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSNBlobEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSNBlobEntity = new TableInfo("SNBlobEntity", _columnsSNBlobEntity, _foreignKeysSNBlobEntity, _indicesSNBlobEntity);
        final TableInfo _existingSNBlobEntity = TableInfo.read(_db, "SNBlobEntity");
        // Any difference in columns, types, nullability, keys or indices gives an invalid result
        // whose message shows both the expected and the found layout.
        if (!_infoSNBlobEntity.equals(_existingSNBlobEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SNBlobEntity(com.zennetec.mobilesky.utils.SNBlobEntity).\n"
                  + " Expected:\n" + _infoSNBlobEntity + "\n"
                  + " Found:\n" + _existingSNBlobEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "17aa6e2da780e42ed194fee1d68a4775", "47e216d5290a454e4a32e3bf0a52a3b0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SNBlobEntity is tracked, with no shadow or view tables, so observers hear only about
    // writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SNBlobEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SNBlobEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged changes back into the main
      // file. VACUUM then shrinks the file, but it is skipped while an outer transaction is still
      // open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(BlobStorage.class, BlobStorageRoomImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public BlobStorage getDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock stops two racing threads from each creating an instance.
    if (_blobStorage != null) {
      return _blobStorage;
    } else {
      synchronized(this) {
        if(_blobStorage == null) {
          _blobStorage = new BlobStorageRoomImpl(this);
        }
        return _blobStorage;
      }
    }
  }
}
