/*
 * Runs the write-back outbox as a single-table Room database, with a DAO that binds and reads the
 * columns itself. saveItem turns an item into one row: models become JSON, the date becomes epoch
 * milliseconds and the state becomes its enum name. loadItem, loadItems and observeItems read rows
 * back through queryItems and readItem. The open helper, invalidation tracker and clearAllTables
 * follow the same Room pattern as the offline cache. The column order in COLUMNS, the indices in
 * readItem and the argument order in saveItem must stay in step; shifting one of them would put
 * values into the wrong fields.
 */
package com.zennetec.sdk.offline.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.WidgetDataSource;
import app.offline3.SyncStatus;
import io.reactivex.Completable;
import io.reactivex.Single;
import outbox.WriteBackOutboxItem;
import parcelers.ParcelGson;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineWriteBackActionsDatabase_Impl extends OfflineWriteBackActionsDatabase {
  // Stored in room_master_table on create and given to RoomOpenHelper as current and legacy
  // identity, so Room can compare it with the value already in an existing file.
  private static final String IDENTITY_HASH = "7b2e4d6f8a0c1e3f5a7b9c1d3e5f7a9b";

  // Used by the DAO queries, the invalidation tracker and observeItems. The create, drop and
  // clearAllTables statements spell the name out, so a rename has to change those strings as well.
  private static final String TABLE = "OfflineWriteBackActions";

  // Volatile for the double-checked lazy creation in writeBackActionsDao().
  private volatile WidgetDataSource _writeBackActionsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4, the version the write-back migrations in DatabaseMigrations lead to
    // (paramValueList in 2, redirection in 3, parameterMetaData in 4).
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // createdOn holds epoch milliseconds and state holds a SyncStatus name. The remaining TEXT
        // columns other than actionId, description and sourceName hold JSON. The parameterMetaData
        // column carries the item's document field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineWriteBackActions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `writeBackAction` TEXT, `actionId` TEXT, `createdOn` INTEGER, `description` TEXT, `state` TEXT, `sourceName` TEXT, `paramValueList` TEXT, `redirection` TEXT, `parameterMetaData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OfflineWriteBackActions`");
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
        // mDatabase is set before the tracker and callbacks so that anything they run finds the
        // database open.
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
        // The schema is accepted as found; no column is compared here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only this table, so observeItems is refreshed after every write made
    // through this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction; the checkpoint and VACUUM run after it ends, and
      // VACUUM is skipped if an outer transaction is still open, because SQLite does not allow
      // VACUUM inside one.
      _db.execSQL("DELETE FROM `OfflineWriteBackActions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters; it does its own conversions in readItem and saveItem.
    _typeConvertersMap.put(WidgetDataSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public WidgetDataSource writeBackActionsDao() {
    // Double-checked locking: after the first call the DAO is returned without taking the lock.
    if (_writeBackActionsDao != null) {
      return _writeBackActionsDao;
    } else {
      synchronized(this) {
        if(_writeBackActionsDao == null) {
          _writeBackActionsDao = new WriteBackActionsDao_Impl(this);
        }
        return _writeBackActionsDao;
      }
    }
  }

  /**
   * The write-back outbox rows. The row id is the item's retryCount, the field its getId() is made
   * from; a new item (retryCount 0) gets the next id. The models are stored as JSON written with
   * ParcelGson, which keeps the polymorphic parameter values readable.
   */
  static final class WriteBackActionsDao_Impl extends WidgetDataSource {
    /**
     * Positional contract: readItem reads index 0 as id through 9 as parameterMetaData, and
     * saveItem binds its ten values in this same order.
     */
    private static final String COLUMNS = "id, writeBackAction, actionId, createdOn, description, "
        + "state, sourceName, paramValueList, redirection, parameterMetaData";

    private final RoomDatabase __db;

    WriteBackActionsDao_Impl(RoomDatabase __db) {
      this.__db = __db;
    }

    /**
     * Binds the arguments through SimpleSQLiteQuery and sizes the list from the cursor's row
     * count. The finally block closes the cursor even when readItem throws, for example on bad
     * JSON or an unknown state name.
     */
    private List<WriteBackOutboxItem> queryItems(String sql, Object... args) {
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql, args));
      try {
        final List<WriteBackOutboxItem> _result = new ArrayList<WriteBackOutboxItem>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(readItem(_cursor));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    }

    private static WriteBackOutboxItem readItem(Cursor cursor) {
      final WriteBackOutboxItem _item = new WriteBackOutboxItem();
      // The row id goes into retryCount: a row stored with id 7 reads back with retryCount 7, and
      // saveItem writes it back to the same row.
      _item.retryCount = cursor.getInt(0);
      _item.writeBackAction = cursor.isNull(1) ? null : ParcelGson.GSON.fromJson(cursor.getString(1), PostWriteBackActionBody.class);
      _item.actionId = cursor.isNull(2) ? null : cursor.getString(2);
      // Stored as epoch milliseconds and rebuilt with the Date(long) constructor.
      _item.createdOn = cursor.isNull(3) ? null : new Date(cursor.getLong(3));
      _item.description = cursor.isNull(4) ? null : cursor.getString(4);
      // valueOf throws IllegalArgumentException for a name that is no longer a SyncStatus
      // constant, and that fails the whole query rather than just this row.
      _item.state = cursor.isNull(5) ? null : SyncStatus.valueOf(cursor.getString(5));
      _item.sourceName = cursor.isNull(6) ? null : cursor.getString(6);
      // Parameter values go through ParamValueConverter, with the same Gson instance used on the
      // write side in saveItem.
      _item.paramValues = cursor.isNull(7) ? null : ParamValueConverter.paramValueListFromString(ParcelGson.GSON, cursor.getString(7));
      _item.redirection = cursor.isNull(8) ? null : ParcelGson.GSON.fromJson(cursor.getString(8), Redirection.class);
      _item.document = cursor.isNull(9) ? null : ParcelGson.GSON.fromJson(cursor.getString(9), FullDocumentNetworkModel.class);
      return _item;
    }

    /**
     * Shared by remove, saveItem and clear. It compiles and binds the statement, then runs it in
     * its own transaction, so each write commits on its own.
     */
    private void execute(String sql, Object... args) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
      SimpleSQLiteQuery.bind(_stmt, args);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    /**
     * Fails when no row has this id, as a Room Single does.
     */
    @Override
    public Single<WriteBackOutboxItem> loadItem(int slot) {
      // fromCallable defers the query until subscription and runs it on whichever scheduler the
      // subscriber uses.
      return Single.fromCallable(() -> {
        // id is the primary key, so at most one row matches.
        final List<WriteBackOutboxItem> _rows = queryItems("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE id = ?", slot);
        if (_rows.isEmpty()) {
          // An error instead of an empty result, so subscribers handle a missing item in onError.
          throw new java.util.NoSuchElementException("No write-back action with id " + slot);
        }
        return _rows.get(0);
      });
    }

    /**
     * In the order the items were stored, which is the order they are sent in.
     */
    @Override
    public Single<List<WriteBackOutboxItem>> loadItems() {
      // AUTOINCREMENT ids only grow, so id order is insertion order. An item saved again with its
      // own id keeps its row, and so keeps its place in the queue.
      return Single.fromCallable(() -> queryItems("SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY id"));
    }

    @Override
    public Single<Integer> countItems() {
      return Single.fromCallable(() -> {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(new SimpleSQLiteQuery("SELECT COUNT(*) FROM " + TABLE));
        try {
          // COUNT(*) always yields one row; the 0 branch only covers an empty cursor.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      });
    }

    @Override
    public LiveData<List<WriteBackOutboxItem>> observeItems() {
      // The query re-runs on a background executor whenever the tracker reports a change to the
      // table, for as long as the LiveData has active observers.
      return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false,
          () -> queryItems("SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY id"));
    }

    @Override
    public void remove(int slot) {
      // An id with no row deletes nothing and raises no error.
      execute("DELETE FROM " + TABLE + " WHERE id = ?", slot);
    }

    /**
     * Inserts a new item, or replaces the stored row with the item's id.
     */
    @Override
    public Completable saveItem(WriteBackOutboxItem item) {
      // The lambda reads the item's fields when the Completable runs, not when saveItem is called,
      // so changes made before subscription are saved. A retryCount of 0 binds null, and
      // AUTOINCREMENT picks a new id; if ids up to 3 have ever been used, the new row gets 4. A
      // retryCount of 2 replaces row 2 in place.
      return Completable.fromAction(() -> execute("INSERT OR REPLACE INTO " + TABLE + " (" + COLUMNS
              + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
          item.retryCount == 0 ? null : item.retryCount,
          item.writeBackAction == null ? null : ParcelGson.GSON.toJson(item.writeBackAction),
          item.actionId,
          item.createdOn == null ? null : item.createdOn.getTime(),
          item.description,
          item.state == null ? null : item.state.name(),
          item.sourceName,
          item.paramValues == null ? null : ParamValueConverter.stringFromParamValueList(ParcelGson.GSON, item.paramValues),
          item.redirection == null ? null : ParcelGson.GSON.toJson(item.redirection),
          item.document == null ? null : ParcelGson.GSON.toJson(item.document)));
    }

    @Override
    public void clear() {
      // Deletes every row, but SQLite's AUTOINCREMENT counter is kept, so ids of cleared items are
      // not handed out again.
      execute("DELETE FROM " + TABLE);
    }
  }
}
