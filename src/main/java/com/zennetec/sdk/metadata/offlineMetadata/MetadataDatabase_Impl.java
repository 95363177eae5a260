/*
 * Supplies Room's concrete database for MetadataDatabase, backed by the single table
 * MetadataTable. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates
 * and opens the schema at version 1, forwarding each lifecycle step to the registered callbacks.
 * createInvalidationTracker watches that same table, and clearAllTables empties it. The type
 * converters that MetadataDao_Impl requires are reported so Room can supply them.
 */
package com.zennetec.sdk.metadata.offlineMetadata;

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

import dao.MetadataDao;
import dao.MetadataDao_Impl;

@SuppressWarnings("unchecked")
public final class MetadataDatabase_Impl extends MetadataDatabase {

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 with two hashes. On open, Room compares the identity hash stored in
    // room_master_table against the first of them to tell whether the stored schema matches this
    // code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows are keyed by id and storageType together, so the same id may be stored once per
        // storageType. All four columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MetadataTable` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, `elementType` TEXT NOT NULL, `storageType` TEXT NOT NULL, PRIMARY KEY(`id`, `storageType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the stored identity hash, and INSERT OR REPLACE keeps it a single row when
        // tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd888d7e85cc51746afc4307cddadcb10')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room discards the schema, then tells each callback that a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `MetadataTable`");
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
        // The database is stored and the invalidation tracker set up before the callbacks run, so
        // both are ready when callback code executes.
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
        // The expected schema has four TEXT NOT NULL columns, with id at primary-key position 1,
        // storageType at position 2 and the others at 0, and no foreign keys or indices. Any
        // difference from the table read from disk fails the open, and the message includes both
        // descriptions.
        final HashMap<String, TableInfo.Column> _columnsMetadataTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMetadataTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetadataTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetadataTable.put("elementType", new TableInfo.Column("elementType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetadataTable.put("storageType", new TableInfo.Column("storageType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetadataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetadataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetadataTable = new TableInfo("MetadataTable", _columnsMetadataTable, _foreignKeysMetadataTable, _indicesMetadataTable);
        final TableInfo _existingMetadataTable = TableInfo.read(_db, "MetadataTable");
        if (! _infoMetadataTable.equals(_existingMetadataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "MetadataTable(com.zennetec.sdk.metadata.offlineMetadata.MetadataEntity).\n"
                  + " Expected:\n" + _infoMetadataTable + "\n"
                  + " Found:\n" + _existingMetadataTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d888d7e85cc51746afc4307cddadcb10", "775489303723d5080b913fc05d46732f");
    // The helper is built by the factory from the configuration, under the configured database
    // name, with the delegate above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only changes to MetadataTable are reported to
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MetadataTable");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MetadataTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint runs. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so both the migration list and the set of spec classes
    // are empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the converter classes MetadataDao_Impl requires, keyed by the DAO interface, so Room
    // can supply them.
    _typeConvertersMap.put(MetadataDao.class, MetadataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
