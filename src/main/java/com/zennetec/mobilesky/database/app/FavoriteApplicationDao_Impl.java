/*
 * Implements FavoriteApplicationDao on a RoomDatabase over the FavoriteApplication table.
 * updateStatus binds id and flag into one shared compiled upsert and runs it in a transaction.
 * observeAll hands the database's invalidation tracker a callable that reads every row into
 * MapListItem objects, and that callable is run again after changes to the table. The database
 * handle and the shared statement, both fixed in the constructor, are the only state.
 */
package com.zennetec.mobilesky.database.app;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteApplicationDao_Impl extends FavoriteApplicationDao {
  private final RoomDatabase __db;

  // Compiled once and reused: acquire lends the statement and release returns it, so every acquire
  // needs a release in a finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public FavoriteApplicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces any row that conflicts on a unique key, otherwise it adds
        // one.
        return "INSERT OR REPLACE INTO `FavoriteApplication` (`id`,`selected`) VALUES (?,?)";
      }
    };
  }

  @Override
  public void updateStatus(final String id, final boolean selected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // A null id is bound as SQL NULL.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    // Stored as an integer: true gives 1, false gives 0, and observeAll reads any non-zero back as
    // true.
    _stmt.bindLong(2, selected ? 1 : 0);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws: the transaction ends without being marked successful, so
      // it rolls back, and the statement is still released.
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * The list is read again on a background thread whenever the table changes, while someone
   * observes it.
   */
  @Override
  public LiveData<List<MapListItem>> observeAll() {
    // Acquired once per LiveData and reused on every re-run, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `FavoriteApplication`", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteApplication"}, false, new Callable<List<MapListItem>>() {
      @Override
      public List<MapListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up on each run; a missing column throws instead of reading a wrong
          // one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          // Sized to the row count so the list does not grow while it fills.
          final List<MapListItem> _result = new ArrayList<MapListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new MapListItem(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfSelected) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
