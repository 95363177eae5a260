/*
 * Implements PushNotificationDao on a RoomDatabase over the Notification table. Inserts go through
 * an upsert adapter, and deletes go through prepared statements, each inside a transaction. Reads
 * turn each row back into a PushNotificationEntity: the sentOn millis become a Date, and the
 * pushNotification JSON becomes a PushNotificationWrapper through a PushNotificationJsonMapper.
 * That mapper is fetched lazily from the database's type converters and shared by writes and
 * reads. getBadgeCountLiveData counts the unread rows again after the Notification table changes.
 */
package com.zennetec.mobilesky.database.app;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushNotificationDao_Impl extends PushNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushNotificationEntity> __insertionAdapterOfPushNotificationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Null until the first serialize or deserialize; only __pushNotificationJsonMapper() fills it.
  private PushNotificationJsonMapper __pushNotificationJsonMapper;

  public PushNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushNotificationEntity = new EntityInsertionAdapter<PushNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Notification` (`mobileRequestId`,`sentOn`,`isRead`,`pushNotification`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushNotificationEntity value) {
        stmt.bindString(1, value.getMobileRequestId());
        // Stored as epoch milliseconds: a Date of 1000 ms is stored as 1000, and
        // getAllPushNotifications reads it back as new Date(1000).
        stmt.bindLong(2, value.getSentOn().getTime());
        // 1 or 0; the badge query counts rows whose isRead is 0.
        stmt.bindLong(3, value.isRead() ? 1 : 0);
        // The whole wrapper is kept as one text column written by the mapper, so reads depend on
        // the same mapper to parse it.
        stmt.bindString(4, __pushNotificationJsonMapper().serialize(value.getPushNotification()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Notification`";
      }
    };
  }

  @Override
  public void insert(final PushNotificationEntity notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The upsert runs inside the transaction, and endTransaction in the finally rolls it back if
      // the insert throws.
      __insertionAdapterOfPushNotificationEntity.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PushNotificationEntity> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities of the list share one transaction, so either all of them are committed or
      // none are.
      __insertionAdapterOfPushNotificationEntity.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the table, so the badge count falls to 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * One statement with a placeholder per id; ids not stored are ignored.
   */
  @Override
  public void deleteByRequestIds(final List<String> requestIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders follows the list: three ids
    // give "IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Notification` WHERE `mobileRequestId` IN (");
    final int _inputSize = requestIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Compiled fresh for this call rather than taken from a shared statement, since its text
    // varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : requestIds) {
      // A null id matches no row, because an SQL comparison with NULL is never true.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PushNotificationEntity> getAllPushNotifications() {
    // Used for this single read only, so it is released in the finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Notification`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileRequestId");
      final int _cursorIndexOfSentOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sentOn");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfPushNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotification");
      final List<PushNotificationEntity> _result = new ArrayList<PushNotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The JSON is parsed before the entity is built, so a row the mapper cannot parse stops
        // the whole read.
        final PushNotificationWrapper _pushNotification = __pushNotificationJsonMapper().deserialize(_cursor.getString(_cursorIndexOfPushNotification));
        final PushNotificationEntity _item = new PushNotificationEntity(
            _cursor.getString(_cursorIndexOfMobileRequestId),
            new Date(_cursor.getLong(_cursorIndexOfSentOn)),
            _cursor.getInt(_cursorIndexOfIsRead) != 0,
            _pushNotification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getBadgeCountLiveData() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `Notification` WHERE `isRead` = 0", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields exactly one row; the moveToFirst and isNull checks only fall back to
          // 0.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The count query is reused on every re-run, so it is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Declares that a PushNotificationJsonMapper must be registered with the database before this
    // DAO can convert rows.
    return Collections.<Class<?>>singletonList(PushNotificationJsonMapper.class);
  }

  // Synchronized because writes and the LiveData's background reads may ask at the same time; the
  // lookup repeats only while it returns null.
  private synchronized PushNotificationJsonMapper __pushNotificationJsonMapper() {
    if (__pushNotificationJsonMapper == null) {
      __pushNotificationJsonMapper = __db.getTypeConverter(PushNotificationJsonMapper.class);
    }
    return __pushNotificationJsonMapper;
  }
}
