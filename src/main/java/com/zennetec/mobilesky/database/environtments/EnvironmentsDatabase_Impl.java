/*
 * Implements EnvironmentsDatabase over two tables, environments and Locations, and hands out one
 * lazily created DAO of each kind. createOpenHelper installs a RoomOpenHelper delegate. On a new
 * file it creates the tables and stores the schema's identity hash. On open it compares the stored
 * columns with the expected ones, and it passes create, open and destructive-migration events on
 * to the registered callbacks. The invalidation tracker watches both tables, so LiveData built on
 * either of them refreshes after writes. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package com.zennetec.mobilesky.database.environtments;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import environments.db.EnvironmentsDao;
import environments.db.EnvironmentsDao_Impl;
import location.db.LocationDao;
import location.db.LocationDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnvironmentsDatabase_Impl extends EnvironmentsDatabase {
  // Volatile so the lock-free check in getEnvironmentsDao sees an instance fully built by another
  // thread.
  private volatile EnvironmentsDao _environmentsDao;

  private volatile LocationDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 5: the four environment migrations registered in DatabaseModule lead up to
    // it. The first hash passed below must equal the identity hash createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // url is the NOT NULL text key; forceLocalLogin is a NOT NULL integer, and the other
        // columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `environments` (`url` TEXT NOT NULL, `name` TEXT, `minVersion` TEXT, `forceLocalLogin` INTEGER NOT NULL, `forceSsoId` TEXT, `emailSysId` TEXT, PRIMARY KEY(`url`))");
        // All three columns may be null, matching the boxed Long and Double fields of
        // LocationEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`timestamp` INTEGER, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed row id, so INSERT OR REPLACE keeps exactly one identity row in
        // room_master_table.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2ac86a31d6aee1695df78c6a3bb507d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs for a destructive migration; the callbacks are told afterwards so they can react to
        // the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `environments`");
        _db.execSQL("DROP TABLE IF EXISTS `Locations`");
        // mCallbacks is null when no callbacks were registered, so it is checked before the loop.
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
        // The open connection is stored and the tracker is initialised on it before any callback's
        // onOpen runs.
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
        // Drops any full-text sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Reads each table's real layout and compares it with the expected one. On the first
      // mismatch it returns false with both layouts in the message, and Room then refuses to open
      // the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEnvironments = new HashMap<String, TableInfo.Column>(6);
        // Arguments are name, type, notNull, primary-key position and default: url is key column
        // 1, the others are 0, and the notNull flags mirror the CREATE statement.
        _columnsEnvironments.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironments.put("minVersion", new TableInfo.Column("minVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironments.put("forceLocalLogin", new TableInfo.Column("forceLocalLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironments.put("forceSsoId", new TableInfo.Column("forceSsoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironments.put("emailSysId", new TableInfo.Column("emailSysId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEnvironments = new TableInfo("environments", _columnsEnvironments, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEnvironments = TableInfo.read(_db, "environments");
        if (!_infoEnvironments.equals(_existingEnvironments)) {
          return new RoomOpenHelper.ValidationResult(false, "environments(environments.db.EnvironmentEntity).\n"
                  + " Expected:\n" + _infoEnvironments + "\n"
                  + " Found:\n" + _existingEnvironments);
        }
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(3);
        // notNull is false here, matching the nullable INTEGER key created above.
        _columnsLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLocations = new TableInfo("Locations", _columnsLocations, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLocations = TableInfo.read(_db, "Locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "Locations(com.zennetec.mobilesky.database.entities.LocationEntity).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Both tables match, so opening may go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e2ac86a31d6aee1695df78c6a3bb507d", "ae0473974ec9a9925a9abd9607a83e0a");
    // The file name and this callback come from the builder's configuration, and its factory
    // supplies the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations, so no specs are required for them either.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match those in createAllTables; writes to a table not listed here would
    // not refresh any LiveData.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "environments", "Locations");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the work below blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `environments`");
      _db.execSQL("DELETE FROM `Locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint is run; VACUUM follows only when no outer
      // transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The environments DAO reports its own converter needs; the location DAO needs none.
    _typeConvertersMap.put(EnvironmentsDao.class, EnvironmentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public EnvironmentsDao getEnvironmentsDao() {
    // Fast path without locking once the DAO exists; inside the lock it is checked again, so only
    // one instance is ever created.
    if (_environmentsDao != null) {
      return _environmentsDao;
    } else {
      synchronized(this) {
        if(_environmentsDao == null) {
          _environmentsDao = new EnvironmentsDao_Impl(this);
        }
        return _environmentsDao;
      }
    }
  }

  @Override
  public LocationDao getLocationDao() {
    // Same double-checked creation as getEnvironmentsDao, guarded by the same lock.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }
}
