/*
 * Implements AppDatabase on Room's runtime for two tables, Notification and FavoriteApplication.
 * createOpenHelper builds the open helper, whose delegate creates, drops, validates and opens the
 * schema; the invalidation tracker watches the same two tables, and clearAllTables empties them.
 * Each DAO is built on first request and then reused, and getRequiredTypeConverters reports the
 * converters each one needs. The table and column list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, the invalidation tracker and clearAllTables, so a table change
 * has to be made in each of them.
 */
package com.zennetec.mobilesky.database.app;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unlocked null check in getPushNotificationDao sees either null or a fully
  // built DAO; the field below works the same way.
  private volatile PushNotificationDao _pushNotificationDao;

  private volatile FavoriteApplicationDao _favoriteApplicationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3: NotificationMigration (2 to 3) gives the Notification table these
    // columns. The first hash passed below must equal the identity hash createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs on a fresh database file. It creates both tables with NOT NULL columns and
      // single-column primary keys, then the master table, whose one fixed row holds the identity
      // hash that later opens compare against.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`mobileRequestId` TEXT NOT NULL, `sentOn` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `pushNotification` TEXT NOT NULL, PRIMARY KEY(`mobileRequestId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteApplication` (`id` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1c0e7f2d4a49c6a8e3f0b7d91c2a64')");
      }

      // Used when the database is rebuilt instead of migrated: both tables are dropped, then every
      // registered callback gets onDestructiveMigration. A table added to createAllTables must
      // also be dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteApplication`");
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

      // Stores the connection and starts the invalidation tracker before the registered callbacks
      // run, so those callbacks act on a database the tracker already follows.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table (column names, types, NOT NULL, primary key position, no
      // foreign keys or indexes) with the one read from the file. For example, a migration that
      // left isRead nullable makes Notification differ; the Expected/Found text is then returned
      // with false, and the open fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(4);
        _columnsNotification.put("mobileRequestId", new TableInfo.Column("mobileRequestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("sentOn", new TableInfo.Column("sentOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("pushNotification", new TableInfo.Column("pushNotification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.zennetec.mobilesky.database.app.PushNotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteApplication = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteApplication.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteApplication.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFavoriteApplication = new TableInfo("FavoriteApplication", _columnsFavoriteApplication, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFavoriteApplication = TableInfo.read(_db, "FavoriteApplication");
        if (!_infoFavoriteApplication.equals(_existingFavoriteApplication)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteApplication(com.zennetec.mobilesky.database.app.MapListItem).\n"
                  + " Expected:\n" + _infoFavoriteApplication + "\n"
                  + " Found:\n" + _existingFavoriteApplication);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b1c0e7f2d4a49c6a8e3f0b7d91c2a64", "c3a9f51e0b7d4e28a16f2d90b4e87c15");
    // The helper is built here, but the file is opened only when a database is first requested; at
    // that point the callback above creates, migrates or validates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so every schema step, such as the 2 to 3 step, has to
    // come from a hand-written migration.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // These are the tables whose writes notify observers of this database; no views or full-text
  // shadow tables map onto them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification", "FavoriteApplication");
  }

  // Fails when called on the main thread. Both deletes run in one transaction, so a failure leaves
  // both tables as they were. The checkpoint then folds the write-ahead log into the file. VACUUM,
  // which SQLite refuses inside a transaction, runs only when no outer transaction is still open.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `FavoriteApplication`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the converter classes its implementation needs, so the base class can match
  // them against the converters supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PushNotificationDao.class, PushNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteApplicationDao.class, FavoriteApplicationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked creation: the first caller builds the DAO under the database lock, and later
  // callers read the volatile field without locking. favoriteApplicationDao works the same way.
  @Override
  public PushNotificationDao getPushNotificationDao() {
    if (_pushNotificationDao != null) {
      return _pushNotificationDao;
    } else {
      synchronized(this) {
        if(_pushNotificationDao == null) {
          _pushNotificationDao = new PushNotificationDao_Impl(this);
        }
        return _pushNotificationDao;
      }
    }
  }

  @Override
  public FavoriteApplicationDao favoriteApplicationDao() {
    if (_favoriteApplicationDao != null) {
      return _favoriteApplicationDao;
    } else {
      synchronized(this) {
        if(_favoriteApplicationDao == null) {
          _favoriteApplicationDao = new FavoriteApplicationDao_Impl(this);
        }
        return _favoriteApplicationDao;
      }
    }
  }
}
