/*
 * Implements ConversationItemDao on the ConversationItem table of a Room database. Every write
 * runs inside its own transaction. Inserts and updates go through one INSERT OR REPLACE adapter
 * keyed by messageId, and the two deletes use statements shared between calls. Reads build a
 * RoomSQLiteQuery and run it through query(), which maps each row with read(). getAll and
 * getAllFlowable share the ORDER clause, so the list the base class pages through and the observed
 * list have the same order.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for ConversationItem. Complex columns (data, enums) go through Converters. Lists are
 * ordered oldest first: by date, then by local sequence.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationItemDao_Impl extends ConversationItemDao {
  // Items sort by date, and only equal dates fall back to localSequence. For example, dates 5, 5,
  // 3 with localSequence 0, 1, 9 give the order 3/9, 5/0, 5/1. SQLite puts NULL dates before any
  // number in ascending order.
  private static final String ORDER = " ORDER BY `date` ASC, `localSequence` ASC";

  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  // One adapter serves insert, insertList and update, because replacing on a conflict of messageId
  // covers both adding and overwriting.
  private final EntityInsertionAdapter<ConversationItem> __insertionAdapterOfConversationItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ConversationItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationItem = new EntityInsertionAdapter<ConversationItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ConversationItem` (`conversationId`,`messageId`,`taskId`,`sessionId`,`data`,`responseType`,`responseData`,`responseDataMessageId`,`date`,`responseDeliveredStatus`,`type`,`avatarUrl`,`isLiveAgentItem`,`inputMode`,`messageInfoMessageId`,`localSequence`,`sequence`,`isFromHistory`,`senderName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationItem value) {
        // Bind indexes 1 to 19 must follow the column list of the INSERT query. Adding a column
        // means changing the query, this method and read() together.
        if (value.getConversationId() == null) { stmt.bindNull(1); } else { stmt.bindString(1, value.getConversationId()); }
        if (value.getMessageId() == null) { stmt.bindNull(2); } else { stmt.bindString(2, value.getMessageId()); }
        if (value.getTaskId() == null) { stmt.bindNull(3); } else { stmt.bindString(3, value.getTaskId()); }
        if (value.getSessionId() == null) { stmt.bindNull(4); } else { stmt.bindString(4, value.getSessionId()); }
        // data, responseType, responseDeliveredStatus and type are turned into strings by
        // Converters before binding. A null value stays NULL and never reaches the converter.
        final String _tmp5 = value.getData() == null ? null : __converters.convertStringMapToString(value.getData());
        if (_tmp5 == null) { stmt.bindNull(5); } else { stmt.bindString(5, _tmp5); }
        final String _tmp6 = value.getResponseType() == null ? null : __converters.convertResponseTypeToString(value.getResponseType());
        if (_tmp6 == null) { stmt.bindNull(6); } else { stmt.bindString(6, _tmp6); }
        if (value.getResponseData() == null) { stmt.bindNull(7); } else { stmt.bindString(7, value.getResponseData()); }
        if (value.getResponseDataMessageId() == null) { stmt.bindNull(8); } else { stmt.bindString(8, value.getResponseDataMessageId()); }
        if (value.getDate() == null) { stmt.bindNull(9); } else { stmt.bindLong(9, value.getDate()); }
        final String _tmp10 = value.getResponseDeliveredStatus() == null ? null : __converters.convertSyncStatusToString(value.getResponseDeliveredStatus());
        if (_tmp10 == null) { stmt.bindNull(10); } else { stmt.bindString(10, _tmp10); }
        final String _tmp11 = value.getType() == null ? null : __converters.convertMessageTypeToString(value.getType());
        if (_tmp11 == null) { stmt.bindNull(11); } else { stmt.bindString(11, _tmp11); }
        if (value.getAvatarUrl() == null) { stmt.bindNull(12); } else { stmt.bindString(12, value.getAvatarUrl()); }
        // Booleans are stored as 1 or 0, and read() turns any nonzero value back into true.
        stmt.bindLong(13, value.isLiveAgentItem() ? 1 : 0);
        if (value.getInputMode() == null) { stmt.bindNull(14); } else { stmt.bindString(14, value.getInputMode()); }
        if (value.getMessageInfoMessageId() == null) { stmt.bindNull(15); } else { stmt.bindString(15, value.getMessageInfoMessageId()); }
        stmt.bindLong(16, value.getLocalSequence());
        if (value.getSequence() == null) { stmt.bindNull(17); } else { stmt.bindLong(17, value.getSequence()); }
        stmt.bindLong(18, value.isFromHistory() ? 1 : 0);
        if (value.getSenderName() == null) { stmt.bindNull(19); } else { stmt.bindString(19, value.getSenderName()); }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConversationItem";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConversationItem WHERE messageId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Finds each column by name with getColumnIndexOrThrow, which throws IllegalArgumentException if
  // a column is missing. The mapping therefore does not depend on the column order of SELECT *.
  // Values are passed in the constructor's parameter order.
  private ConversationItem read(Cursor _cursor) {
    return new ConversationItem(
        _cursor.isNull(_cursor.getColumnIndexOrThrow("conversationId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("conversationId")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("messageId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("messageId")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("taskId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("taskId")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("sessionId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("sessionId")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("data")) ? null : __converters.convertStringToStringMap(_cursor.getString(_cursor.getColumnIndexOrThrow("data"))),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("responseType")) ? null : __converters.convertStringToResponseType(_cursor.getString(_cursor.getColumnIndexOrThrow("responseType"))),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("responseData")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("responseData")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("responseDataMessageId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("responseDataMessageId")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("date")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("date")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("responseDeliveredStatus")) ? null : __converters.convertStringToSyncStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("responseDeliveredStatus"))),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("type")) ? null : __converters.convertStringToMessageType(_cursor.getString(_cursor.getColumnIndexOrThrow("type"))),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("avatarUrl")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("avatarUrl")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("isLiveAgentItem")) != 0,
        _cursor.isNull(_cursor.getColumnIndexOrThrow("inputMode")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("inputMode")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("messageInfoMessageId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("messageInfoMessageId")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("localSequence")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("sequence")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("sequence")),
        _cursor.getInt(_cursor.getColumnIndexOrThrow("isFromHistory")) != 0,
        _cursor.isNull(_cursor.getColumnIndexOrThrow("senderName")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("senderName")));
  }

  // Closes the cursor in finally but leaves releasing the statement to the caller, since
  // getAllFlowable runs the same statement again on each emission.
  private List<ConversationItem> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void insert(ConversationItem item) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction rolls the insert back, so a failure while
    // binding leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<ConversationItem> items) {
    // All items of the list are written in one transaction, so a failure partway also rolls back
    // the rows written before it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The row is replaced whole, matched by messageId.
  @Override
  public void update(ConversationItem item) {
    insert(item);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Deleting an id that is not stored changes no rows and raises no error.
    _stmt.bindString(1, messageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public ConversationItem loadById(String messageId) {
    // LIMIT 1 stops after the first row, and as messageId is the primary key there is at most one
    // anyway. An empty result gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem WHERE messageId = ? LIMIT 1", 1);
    _statement.bindString(1, messageId);
    __db.assertNotSuspendingTransaction();
    try {
      final List<ConversationItem> _result = query(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<ConversationItem> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem" + ORDER, 0);
    __db.assertNotSuspendingTransaction();
    try {
      return query(_statement);
    } finally {
      _statement.release();
    }
  }

  // Emits the whole list on subscribe and again after each write to the table.
  @Override
  public Flowable<List<ConversationItem>> getAllFlowable() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem" + ORDER, 0);
    // Room's RxJava 3 Flowable is wrapped with fromPublisher into the RxJava 2 Flowable this
    // method returns, since both implement the Reactive Streams Publisher. Each emission calls
    // query() again on the same statement.
    return Flowable.fromPublisher(RxRoom.createFlowable(__db, false, new String[] {"ConversationItem"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() {
        return query(_statement);
      }
    }));
  }
}
