/*
 * Implements EnvironmentsDao on a RoomDatabase with fixed SQL. Every write runs in a transaction
 * begun and ended on the calling thread, and each shared statement is acquired before use and
 * released in a finally block. Every read turns cursor rows into EnvironmentEntity objects through
 * readAll. insert, update and replaceAll share one insertion adapter, whose INSERT OR REPLACE
 * makes a row with an existing URL overwrite the stored one, and observeAll gives Room's
 * invalidation tracker a query to rerun whenever the environments table changes.
 */
package environments.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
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
public final class EnvironmentsDao_Impl extends EnvironmentsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EnvironmentEntity> __insertionAdapterOfEnvironmentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Used only by update, to drop the row under the old URL before the new one is inserted.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public EnvironmentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An environment stored again under the same URL replaces the old row.
    this.__insertionAdapterOfEnvironmentEntity = new EntityInsertionAdapter<EnvironmentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `environments` (`url`,`name`,`minVersion`,`forceLocalLogin`,`forceSsoId`,`emailSysId`) VALUES (?,?,?,?,?,?)";
      }

      // Binds the six columns in the order of the INSERT column list: null strings go in as SQL
      // NULL and the boolean as 1 or 0, which readAll turns back with a nonzero test.
      @Override
      public void bind(SupportSQLiteStatement stmt, EnvironmentEntity value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.minVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.minVersion);
        }
        stmt.bindLong(4, value.forceLocalLogin ? 1 : 0);
        if (value.forceSsoId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.forceSsoId);
        }
        if (value.emailSysId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.emailSysId);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `environments` WHERE `name` = ? AND `url` = ?";
      }
    };
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `environments` WHERE `url` = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `environments`";
      }
    };
  }

  @Override
  public void insert(final EnvironmentEntity environment) {
    // Fails when called from inside a suspending Room transaction, because this blocking call
    // opens its own transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnvironmentEntity.insert(environment);
      // Without this mark endTransaction rolls the insert back, so an exception from the adapter
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String name, final String url) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction and released after it ends, in finally, so it
    // is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null name or URL binds as NULL, and because NULL equals nothing in SQL, such a call
    // deletes no row.
    bindString(_stmt, 1, name);
    bindString(_stmt, 2, url);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * The row under oldUrl is removed and the new one inserted in one transaction, so observers
   * never see both or neither.
   */
  @Override
  public void update(final String oldUrl, final EnvironmentEntity environment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
      try {
        bindString(_stmt, 1, oldUrl);
        _stmt.executeUpdateDelete();
      } finally {
        __preparedStmtOfDeleteByUrl.release(_stmt);
      }
      __insertionAdapterOfEnvironmentEntity.insert(environment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<EnvironmentEntity> environments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
      try {
        _stmt.executeUpdateDelete();
      } finally {
        __preparedStmtOfClear.release(_stmt);
      }
      // An empty list leaves the table empty; duplicate URLs in the list collapse to the one
      // inserted last, through INSERT OR REPLACE.
      __insertionAdapterOfEnvironmentEntity.insert(environments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<EnvironmentEntity> getAll() {
    // Acquired from Room's query pool with zero arguments and released only after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `environments`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is read again on a background thread whenever the environments table changes, while
   * someone observes it.
   */
  @Override
  public LiveData<List<EnvironmentEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `environments`", 0);
    // The tracker watches only the environments table, and false means the query is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"environments"}, false, new Callable<List<EnvironmentEntity>>() {
      @Override
      public List<EnvironmentEntity> call() throws Exception {
        // Every rerun reuses the single statement acquired above, which is why it is released only
        // in finalize and not after each read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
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

  // Looks up each column index by name once, throwing if a column is missing, then builds one
  // entity per row. NULL in a nullable column becomes null, and forceLocalLogin is true for any
  // nonzero value. An empty cursor gives an empty list.
  private static List<EnvironmentEntity> readAll(Cursor _cursor) {
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
    final int _cursorIndexOfForceLocalLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "forceLocalLogin");
    final int _cursorIndexOfForceSsoId = CursorUtil.getColumnIndexOrThrow(_cursor, "forceSsoId");
    final int _cursorIndexOfEmailSysId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSysId");
    final List<EnvironmentEntity> _result = new ArrayList<EnvironmentEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final EnvironmentEntity _item = new EnvironmentEntity(
          _cursor.getString(_cursorIndexOfUrl),
          _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
          _cursor.isNull(_cursorIndexOfMinVersion) ? null : _cursor.getString(_cursorIndexOfMinVersion),
          _cursor.getInt(_cursorIndexOfForceLocalLogin) != 0,
          _cursor.isNull(_cursorIndexOfForceSsoId) ? null : _cursor.getString(_cursorIndexOfForceSsoId),
          _cursor.isNull(_cursorIndexOfEmailSysId) ? null : _cursor.getString(_cursorIndexOfEmailSysId));
      _result.add(_item);
    }
    return _result;
  }

  // Shared by delete and update to bind a possibly null argument as SQL NULL.
  private static void bindString(SupportSQLiteStatement _stmt, int index, String value) {
    if (value == null) {
      _stmt.bindNull(index);
    } else {
      _stmt.bindString(index, value);
    }
  }

  // Empty because every column is a string or a boolean stored as an integer, so no type converter
  // is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
