/*
 * Stores conversations of the history in the Conversation table of a Room database. Writes go
 * through one INSERT OR REPLACE adapter, so insertList and update both overwrite any row with the
 * same conversationId inside a transaction. Status passes through Converters, and messages become
 * JSON text through a Moshi adapter. getAll reads every row back and decodes the same JSON, and
 * deleteAll empties the table with a statement shared between calls.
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

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Conversation. The raw messages of a conversation are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl extends ConversationDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  // Built once from the Moshi of Converters for List<Map<String, Object>>. It is used both to
  // write column 4 and in readMessages, so stored and read messages share one shape.
  private final JsonAdapter<List<Map<String, Object>>> __messagesAdapter = __converters.getMoshi().adapter(
      Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, Object.class)));

  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Conversation` (`conversationId`,`topicName`,`status`,`messages`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // Each nullable value is checked and bound with bindNull instead of bindString. The
        // indexes follow the column order of the INSERT query.
        if (value.getConversationId() == null) { stmt.bindNull(1); } else { stmt.bindString(1, value.getConversationId()); }
        if (value.getTopicName() == null) { stmt.bindNull(2); } else { stmt.bindString(2, value.getTopicName()); }
        final String _tmp3 = value.getStatus() == null ? null : __converters.convertConversationStatusToString(value.getStatus());
        if (_tmp3 == null) { stmt.bindNull(3); } else { stmt.bindString(3, _tmp3); }
        if (value.getMessages() == null) {
          stmt.bindNull(4);
        } else {
          // The cast goes through List<?> because the getter's generic type is not the adapter's
          // type and cannot be cast to it in one step.
          stmt.bindString(4, __messagesAdapter.toJson((List<Map<String, Object>>) (List<?>) value.getMessages()));
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Conversation";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns null both for a NULL column and for text that fails with an IOException, such as
  // malformed JSON. A stored [{"a":1}] gives a list of one map whose a is 1.0, since Moshi reads
  // untyped numbers as Double.
  private List<Map<String, Object>> readMessages(Cursor _cursor) {
    final int _index = _cursor.getColumnIndexOrThrow("messages");
    if (_cursor.isNull(_index)) {
      return null;
    }
    try {
      return __messagesAdapter.fromJson(_cursor.getString(_index));
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public void insertList(List<Conversation> conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same INSERT OR REPLACE adapter as insertList, so updating an id that is not
      // stored adds it as a new row.
      __insertionAdapterOfConversation.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Conversation> getAll() {
    // There is no ORDER BY, so SQLite returns the conversations in no promised order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Conversation", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Conversation(
            _cursor.isNull(_cursor.getColumnIndexOrThrow("conversationId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("conversationId")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("topicName")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("topicName")),
        _cursor.isNull(_cursor.getColumnIndexOrThrow("status")) ? null : __converters.convertStringToConversationStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status"))),
            (List) readMessages(_cursor)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after it ends, so it
    // goes back for reuse even when the delete throws.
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
}
