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

import androidx.lifecycle.LiveData;

import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.TopButtons;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the single SessionContext row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionContextDao_Impl extends SessionContextDao {
  private static final String[] TABLES = new String[] {"SessionContext"};

  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<SessionContext> __insertionAdapterOfSessionContext;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SessionContextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionContext = new EntityInsertionAdapter<SessionContext>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SessionContext` (`singleton`,`sessionId`,`currentConversationId`,`currentTaskId`,`currentChatState`,`historySyncState`,`ambState`,`networkConnectionState`,`dynamicTranslationState`,`mediaUploadInProgress`,`liveAgentAvatar`,`lastSerialNumber`,`lastReadSerialNumber`,`topButtons`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionContext value) {
        stmt.bindLong(1, value.singleton);
        if (value.sessionId == null) { stmt.bindNull(2); } else { stmt.bindString(2, value.sessionId); }
        if (value.currentConversationId == null) { stmt.bindNull(3); } else { stmt.bindString(3, value.currentConversationId); }
        if (value.currentTaskId == null) { stmt.bindNull(4); } else { stmt.bindString(4, value.currentTaskId); }
        final String _tmp5 = value.currentChatState == null ? null : __converters.convertVendorTopicStateToString(value.currentChatState);
        if (_tmp5 == null) { stmt.bindNull(5); } else { stmt.bindString(5, _tmp5); }
        final String _tmp6 = value.historySyncState == null ? null : __converters.convertSyncStateToString(value.historySyncState);
        if (_tmp6 == null) { stmt.bindNull(6); } else { stmt.bindString(6, _tmp6); }
        final String _tmp7 = value.ambState == null ? null : __converters.convertConnectionStatusStateToString(value.ambState);
        if (_tmp7 == null) { stmt.bindNull(7); } else { stmt.bindString(7, _tmp7); }
        final String _tmp8 = value.networkConnectionState == null ? null : __converters.convertNetworkConnectionStateToString(value.networkConnectionState);
        if (_tmp8 == null) { stmt.bindNull(8); } else { stmt.bindString(8, _tmp8); }
        final String _tmp9 = value.dynamicTranslationState == null ? null : __converters.convertDynamicTranslationStateToString(value.dynamicTranslationState);
        if (_tmp9 == null) { stmt.bindNull(9); } else { stmt.bindString(9, _tmp9); }
        stmt.bindLong(10, value.mediaUploadInProgress ? 1 : 0);
        if (value.liveAgentAvatar == null) { stmt.bindNull(11); } else { stmt.bindString(11, value.liveAgentAvatar); }
        if (value.lastSerialNumber == null) { stmt.bindNull(12); } else { stmt.bindLong(12, value.lastSerialNumber); }
        if (value.lastReadSerialNumber == null) { stmt.bindNull(13); } else { stmt.bindLong(13, value.lastReadSerialNumber); }
        final String _tmp14 = value.topButtons == null ? null : __converters.convertTopButtonsToString(value.topButtons);
        if (_tmp14 == null) { stmt.bindNull(14); } else { stmt.bindString(14, _tmp14); }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SessionContext";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private SessionContext read(Cursor _cursor) {
    final SessionContext _item = new SessionContext();
    _item.singleton = _cursor.getInt(_cursor.getColumnIndexOrThrow("singleton"));
    _item.sessionId = _cursor.isNull(_cursor.getColumnIndexOrThrow("sessionId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("sessionId"));
    _item.currentConversationId = _cursor.isNull(_cursor.getColumnIndexOrThrow("currentConversationId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("currentConversationId"));
    _item.currentTaskId = _cursor.isNull(_cursor.getColumnIndexOrThrow("currentTaskId")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("currentTaskId"));
    _item.currentChatState = _cursor.isNull(_cursor.getColumnIndexOrThrow("currentChatState")) ? null : __converters.convertStringToVendorTopicState(_cursor.getString(_cursor.getColumnIndexOrThrow("currentChatState")));
    _item.historySyncState = _cursor.isNull(_cursor.getColumnIndexOrThrow("historySyncState")) ? null : __converters.convertStringToSyncState(_cursor.getString(_cursor.getColumnIndexOrThrow("historySyncState")));
    _item.ambState = _cursor.isNull(_cursor.getColumnIndexOrThrow("ambState")) ? null : __converters.convertStringToConnectionStatusState(_cursor.getString(_cursor.getColumnIndexOrThrow("ambState")));
    _item.networkConnectionState = _cursor.isNull(_cursor.getColumnIndexOrThrow("networkConnectionState")) ? null : __converters.convertStringToNetworkConnectionState(_cursor.getString(_cursor.getColumnIndexOrThrow("networkConnectionState")));
    _item.dynamicTranslationState = _cursor.isNull(_cursor.getColumnIndexOrThrow("dynamicTranslationState")) ? null : __converters.convertStringToDynamicTranslationState(_cursor.getString(_cursor.getColumnIndexOrThrow("dynamicTranslationState")));
    _item.mediaUploadInProgress = _cursor.getInt(_cursor.getColumnIndexOrThrow("mediaUploadInProgress")) != 0;
    _item.liveAgentAvatar = _cursor.isNull(_cursor.getColumnIndexOrThrow("liveAgentAvatar")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("liveAgentAvatar"));
    _item.lastSerialNumber = _cursor.isNull(_cursor.getColumnIndexOrThrow("lastSerialNumber")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("lastSerialNumber"));
    _item.lastReadSerialNumber = _cursor.isNull(_cursor.getColumnIndexOrThrow("lastReadSerialNumber")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("lastReadSerialNumber"));
    _item.topButtons = _cursor.isNull(_cursor.getColumnIndexOrThrow("topButtons")) ? null : __converters.convertStringToTopButtons(_cursor.getString(_cursor.getColumnIndexOrThrow("topButtons")));
    return _item;
  }

  private SessionContext queryRow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionContext LIMIT 1", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionContext query() {
    __db.assertNotSuspendingTransaction();
    return queryRow();
  }

  @Override
  public void insert(SessionContext sessionContext) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionContext.insert(sessionContext);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<SessionContext> getLiveData() {
    return __db.getInvalidationTracker().createLiveData(TABLES, false, new Callable<SessionContext>() {
      @Override
      public SessionContext call() {
        return queryRow();
      }
    });
  }

  // RxRoom emits nothing while the table is empty.
  @Override
  public Flowable<SessionContext> getSessionContextFlowable() {
    return Flowable.fromPublisher(RxRoom.createFlowable(__db, false, TABLES, new Callable<SessionContext>() {
      @Override
      public SessionContext call() {
        return queryRow();
      }
    }));
  }

  @Override
  public Flowable<ChatState> getCurrentChatStateFlowable() {
    return Flowable.fromPublisher(RxRoom.createFlowable(__db, false, TABLES, new Callable<ChatState>() {
      @Override
      public ChatState call() {
        final SessionContext _row = queryRow();
        return _row == null ? null : _row.currentChatState;
      }
    }));
  }

  @Override
  public Flowable<TopButtons> getTopButtonFlowable() {
    return Flowable.fromPublisher(RxRoom.createFlowable(__db, false, TABLES, new Callable<TopButtons>() {
      @Override
      public TopButtons call() {
        final SessionContext _row = queryRow();
        return _row == null ? null : _row.topButtons;
      }
    }));
  }
}
