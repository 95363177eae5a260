/*
 * Implements OfflineDao over a Room database with hand-written SQL. Every read goes through
 * queryList, which runs a SimpleSQLiteQuery with bound arguments and maps each cursor row through
 * a RowReader, and every write goes through execute, which compiles one statement and runs it in
 * its own transaction. Reads that return Single or LiveData wrap the same queryList call and run
 * it only on subscription or observation. The methods that swap pending rows for live ones are
 * built from several execute calls issued in a fixed order.
 */
package com.zennetec.sdk.offline.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.offline3.SyncStatus;
import io.reactivex.Single;
import outbox.OfflineAlpFeedEntity;
import outbox.OfflineApplicationListEntity;
import outbox.OfflineDocumentEntity;
import outbox.OfflineFileEntity;
import outbox.OfflineUserClientEntity;
import outbox.UrlOutboxItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDao_Impl extends OfflineDao {
  /**
   * The tables holding downloaded data, each with an isPending column.
   */
  private static final String[] DATA_TABLES = {"OfflineDocument", "OfflineAlpFeed",
      "OfflineApplicationList", "OfflineUserClient", "OfflineSharedScript"};

  // Every query and statement of this class runs through this database.
  private final RoomDatabase __db;

  /**
   * Writes the URL model of an outbox attachment as JSON.
   */
  private final Gson __gson = new Gson();

  public OfflineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  // The cursor is closed in finally, so it is released even when a reader throws; no rows gives an
  // empty list, never null. SimpleSQLiteQuery binds a Boolean argument as 1 or 0, which is how the
  // isPending parameters match the column values.
  private <T> List<T> queryList(String sql, RowReader<T> reader, Object... args) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(new SimpleSQLiteQuery(sql, args));
    try {
      final List<T> _result = new ArrayList<T>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(reader.read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reads all matching rows and keeps the first, returning null when there is none; queries that
  // can match several rows rely on their own ORDER BY ... LIMIT 1 to decide which row comes first.
  private <T> T queryFirst(String sql, RowReader<T> reader, Object... args) {
    final List<T> _rows = queryList(sql, reader, args);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  // Reads only column 0, so it suits every single-column query here; the isNull check turns a NULL
  // column into a Java null.
  private static String readString(Cursor cursor) {
    return cursor.isNull(0) ? null : cursor.getString(0);
  }

  // The insert flag chooses executeInsert, which returns the new row id, over executeUpdateDelete,
  // which returns the number of rows changed; callers here ignore the value. The transaction is
  // marked successful only after the statement has run, so a statement that throws is rolled back
  // by endTransaction.
  private long execute(boolean insert, String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    SimpleSQLiteQuery.bind(_stmt, args);
    __db.beginTransaction();
    try {
      final long _result = insert ? _stmt.executeInsert() : _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Column positions must follow the id, feedJson, isPending order of the feed queries; any
  // non-zero isPending reads as true.
  private static OfflineAlpFeedEntity readAlpFeed(Cursor cursor) {
    return new OfflineAlpFeedEntity(cursor.getString(0), cursor.getString(1), cursor.getInt(2) != 0);
  }

  // Expects the columns key, localFilename, mimeType in that order, as getByUrl selects them.
  private static OfflineFileEntity readFile(Cursor cursor) {
    return new OfflineFileEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2));
  }

  // Indexes follow ATTACHMENT_COLUMNS: urlModel JSON is parsed back with __gson, createdDate is
  // read as epoch milliseconds, state is looked up by SyncStatus name, and column 3 is passed as
  // the last constructor argument. A state text that is no SyncStatus constant makes valueOf throw
  // IllegalArgumentException.
  private UrlOutboxItem readAttachment(Cursor cursor) {
    final String _urlModel = cursor.isNull(2) ? null : cursor.getString(2);
    final Date _createdDate = cursor.isNull(4) ? null : new Date(cursor.getLong(4));
    final SyncStatus _state = cursor.isNull(7) ? null : SyncStatus.valueOf(cursor.getString(7));
    return new UrlOutboxItem(cursor.getInt(0), cursor.getString(1),
        _urlModel == null ? null : __gson.fromJson(_urlModel, UrlModel.class), _createdDate,
        cursor.getString(5), cursor.getString(6), _state, cursor.getString(3));
  }

  // The order here fixes the indexes readAttachment uses, so a column added or moved must be
  // mirrored there.
  private static final String ATTACHMENT_COLUMNS =
      "id, targetUrl, urlModel, errorMessage, createdDate, label, description, state";

  @Override
  public String getDocumentJson(String id, boolean isPending) {
    // Returns null both when no row matches and when documentJson is NULL.
    return queryFirst("SELECT documentJson FROM OfflineDocument WHERE id = ? AND isPending = ?",
        OfflineDao_Impl::readString, id, isPending);
  }

  @Override
  public Single<List<String>> getDocumentIds(boolean isPending) {
    // Single.fromCallable runs the query only when subscribed, on the subscribing thread, and
    // again for every subscription.
    return Single.fromCallable(() -> queryList("SELECT id FROM OfflineDocument WHERE isPending = ?",
        OfflineDao_Impl::readString, isPending));
  }

  @Override
  public void insertDocument(OfflineDocumentEntity document) {
    execute(true, "INSERT OR REPLACE INTO OfflineDocument (id, documentJson, isPending) VALUES (?, ?, ?)",
        document.getId(), document.getDocumentJson(), document.isPending());
  }

  @Override
  public void updateDocumentJson(String id, String documentJson, boolean isPending) {
    // Changes nothing when no row has this id and pending state; the count of changed rows is not
    // reported.
    execute(false, "UPDATE OfflineDocument SET documentJson = ? WHERE id = ? AND isPending = ?",
        documentJson, id, isPending);
  }

  @Override
  public Single<List<OfflineAlpFeedEntity>> getAlpFeeds(boolean isPending) {
    return Single.fromCallable(() -> queryList(
        "SELECT id, feedJson, isPending FROM OfflineAlpFeed WHERE isPending = ?",
        OfflineDao_Impl::readAlpFeed, isPending));
  }

  @Override
  public OfflineAlpFeedEntity getAlpFeed(String id, boolean isPending) {
    return queryFirst("SELECT id, feedJson, isPending FROM OfflineAlpFeed WHERE id = ? AND isPending = ?",
        OfflineDao_Impl::readAlpFeed, id, isPending);
  }

  @Override
  public void insertAlpFeed(OfflineAlpFeedEntity feed) {
    execute(true, "INSERT OR REPLACE INTO OfflineAlpFeed (id, feedJson, isPending) VALUES (?, ?, ?)",
        feed.getId(), feed.getFeedJson(), feed.isPending());
  }

  @Override
  public void updateAlpFeed(OfflineAlpFeedEntity feed) {
    // Matches on id and isPending together, so the entity's isPending picks which of the two rows
    // changes and is never flipped here, unlike updateUserClient.
    execute(false, "UPDATE OfflineAlpFeed SET feedJson = ? WHERE id = ? AND isPending = ?",
        feed.getFeedJson(), feed.getId(), feed.isPending());
  }

  @Override
  public OfflineApplicationListEntity getApplicationList() {
    // Always reads the live row with the highest id, whatever was inserted last as pending.
    return queryFirst("SELECT id, applicationListJson, isPending FROM OfflineApplicationList"
            + " WHERE isPending = 0 ORDER BY id DESC LIMIT 1",
        cursor -> new OfflineApplicationListEntity(cursor.getLong(0), cursor.getString(1), cursor.getInt(2) != 0));
  }

  @Override
  public void insertApplicationList(OfflineApplicationListEntity applicationList) {
    // An id of 0 is bound as NULL instead, leaving the choice of id to the database; any other id
    // is written as given.
    execute(true, "INSERT OR REPLACE INTO OfflineApplicationList (id, applicationListJson, isPending) VALUES (?, ?, ?)",
        applicationList.getId() == 0L ? null : applicationList.getId(),
        applicationList.getApplicationListJson(), applicationList.isPending());
  }

  @Override
  public OfflineUserClientEntity getUserClient(boolean isPending) {
    // userClientJson may be NULL and is passed on as null; among several rows in the same state
    // the highest id wins.
    return queryFirst("SELECT id, userClientJson, isPending FROM OfflineUserClient"
            + " WHERE isPending = ? ORDER BY id DESC LIMIT 1",
        cursor -> new OfflineUserClientEntity(cursor.getLong(0),
            cursor.isNull(1) ? null : cursor.getString(1), cursor.getInt(2) != 0), isPending);
  }

  @Override
  public void insertUserClient(OfflineUserClientEntity userClient) {
    execute(true, "INSERT OR REPLACE INTO OfflineUserClient (id, userClientJson, isPending) VALUES (?, ?, ?)",
        userClient.getId() == 0L ? null : userClient.getId(),
        userClient.getUserClientJson(), userClient.isPending());
  }

  @Override
  public void updateUserClient(OfflineUserClientEntity userClient) {
    // Matches on id alone and also writes isPending, so this update can move a user client row
    // between pending and live.
    execute(false, "UPDATE OfflineUserClient SET userClientJson = ?, isPending = ? WHERE id = ?",
        userClient.getUserClientJson(), userClient.isPending(), userClient.getId());
  }

  @Override
  public List<String> getSharedScripts() {
    return queryList("SELECT script FROM OfflineSharedScript WHERE isPending = 0",
        OfflineDao_Impl::readString);
  }

  @Override
  public void deleteSharedScripts() {
    execute(false, "DELETE FROM OfflineSharedScript WHERE isPending = 0");
  }

  @Override
  public void insertSharedScript(String filename, String script) {
    // Shared scripts are always written live with isPending 0, skipping the pending stage the
    // other data tables go through.
    execute(true, "INSERT OR REPLACE INTO OfflineSharedScript (filename, script, isPending) VALUES (?, ?, 0)",
        filename, script);
  }

  @Override
  public void insert(OfflineFileEntity file) {
    // key is quoted with backticks because KEY is an SQL keyword.
    execute(true, "INSERT OR REPLACE INTO OfflineFile (`key`, localFilename, mimeType) VALUES (?, ?, ?)",
        file.getKey(), file.getLocalFilename(), file.getMimeType());
  }

  @Override
  public OfflineFileEntity getByUrl(String url) {
    return queryFirst("SELECT `key`, localFilename, mimeType FROM OfflineFile WHERE `key` = ?",
        OfflineDao_Impl::readFile, url);
  }

  @Override
  public String getFileNameForUrl(String url) {
    return queryFirst("SELECT localFilename FROM OfflineFile WHERE `key` = ?",
        OfflineDao_Impl::readString, url);
  }

  @Override
  public List<String> getAllFileNames() {
    return queryList("SELECT localFilename FROM OfflineFile", OfflineDao_Impl::readString);
  }

  @Override
  public Single<List<String>> getAllUrls() {
    return Single.fromCallable(() -> queryList("SELECT `key` FROM OfflineFile", OfflineDao_Impl::readString));
  }

  @Override
  public void deleteByUrl(String url) {
    execute(false, "DELETE FROM OfflineFile WHERE `key` = ?", url);
  }

  @Override
  public void deleteFiles() {
    execute(false, "DELETE FROM OfflineFile");
  }

  @Override
  public void insertAttachmentItem(UrlOutboxItem item) {
    // An id of 0 is bound as NULL for the database to assign; the URL model is stored as Gson
    // JSON, the date as getTime() milliseconds and the sync state by enum name, the forms
    // readAttachment reverses. Unlike the document and file inserts, this statement has no OR
    // REPLACE.
    execute(true, "INSERT INTO UrlOutboxItem (id, targetUrl, urlModel, errorMessage, createdDate, label, description, state)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        item.id == 0 ? null : item.id, item.getTargetUrl(),
        item.getUrlModel() == null ? null : __gson.toJson(item.getUrlModel()), item.getDisplayName(),
        item.getCreatedDate() == null ? null : item.getCreatedDate().getTime(), item.getSysId(),
        item.getDescription(), item.getSyncState() == null ? null : item.getSyncState().name());
  }

  @Override
  public LiveData<List<UrlOutboxItem>> getAttachmentItems() {
    // Room's invalidation tracker re-runs the query whenever UrlOutboxItem changes while the
    // LiveData is observed; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UrlOutboxItem"}, false,
        () -> queryList("SELECT " + ATTACHMENT_COLUMNS + " FROM UrlOutboxItem ORDER BY createdDate",
            this::readAttachment));
  }

  @Override
  public Single<Integer> getAttachmentCount() {
    // COUNT(*) always yields one row, so this Single never emits null.
    return Single.fromCallable(() -> queryFirst("SELECT COUNT(*) FROM UrlOutboxItem",
        cursor -> cursor.getInt(0)));
  }

  @Override
  public Single<List<UrlOutboxItem>> getPendingAttachments() {
    // Compares the state column as text, so it depends on state being stored by enum name, as
    // insertAttachmentItem and updateAttachment do.
    return Single.fromCallable(() -> queryList("SELECT " + ATTACHMENT_COLUMNS
        + " FROM UrlOutboxItem WHERE state = 'NOT_SYNCED' ORDER BY createdDate", this::readAttachment));
  }

  @Override
  public void deleteAttachment(UrlOutboxItem item) {
    // Deletes by id only; the other fields of the passed item are ignored.
    execute(false, "DELETE FROM UrlOutboxItem WHERE id = ?", item.id);
  }

  @Override
  public void updateAttachment(UrlOutboxItem item) {
    // Rewrites every column of the row with this id, using the same encodings as
    // insertAttachmentItem; an unknown id changes nothing.
    execute(false, "UPDATE UrlOutboxItem SET targetUrl = ?, urlModel = ?, errorMessage = ?, createdDate = ?,"
            + " label = ?, description = ?, state = ? WHERE id = ?",
        item.getTargetUrl(), item.getUrlModel() == null ? null : __gson.toJson(item.getUrlModel()),
        item.getDisplayName(), item.getCreatedDate() == null ? null : item.getCreatedDate().getTime(),
        item.getSysId(), item.getDescription(),
        item.getSyncState() == null ? null : item.getSyncState().name(), item.id);
  }

  @Override
  public void clearOfflineDocuments() {
    execute(false, "DELETE FROM UrlOutboxItem");
  }

  @Override
  public void trimOfflineDocuments(int id) {
    execute(false, "DELETE FROM UrlOutboxItem WHERE id = ?", id);
  }

  @Override
  int countLiveData() {
    final Integer _count = queryFirst("SELECT (SELECT COUNT(*) FROM OfflineDocument WHERE isPending = 0)"
        + " + (SELECT COUNT(*) FROM OfflineAlpFeed WHERE isPending = 0)"
        + " + (SELECT COUNT(*) FROM OfflineApplicationList WHERE isPending = 0)"
        + " + (SELECT COUNT(*) FROM OfflineUserClient WHERE isPending = 0)", cursor -> cursor.getInt(0));
    // The summed counts always give one row, so 0 is only returned when the sum itself is 0;
    // OfflineSharedScript is not counted.
    return _count != null ? _count : 0;
  }

  @Override
  void commitPendingAlpFeed(String id) {
    commitPendingRow("OfflineAlpFeed", id);
  }

  @Override
  void commitPendingDocument(String id) {
    commitPendingRow("OfflineDocument", id);
  }

  // Without a pending row it returns before deleting, so the live row survives. Otherwise it
  // deletes the live row first and then flips the pending one, since flipping first would meet the
  // live row that has the same id.
  private void commitPendingRow(String table, String id) {
    if (queryFirst("SELECT id FROM " + table + " WHERE id = ? AND isPending = 1", OfflineDao_Impl::readString, id) == null) {
      return;
    }
    execute(false, "DELETE FROM " + table + " WHERE id = ? AND isPending = 0", id);
    execute(false, "UPDATE " + table + " SET isPending = 0 WHERE id = ? AND isPending = 1", id);
  }

  @Override
  void deleteData(boolean isPending) {
    // Covers all five tables, including OfflineSharedScript, which countLiveData leaves out.
    for (String _table : DATA_TABLES) {
      execute(false, "DELETE FROM " + _table + " WHERE isPending = ?", isPending);
    }
  }

  @Override
  void commitPending() {
    // For each table the live rows are removed before pending rows turn live, so a table with no
    // pending rows ends up empty; for example 3 live and 2 pending documents become 2 live ones.
    for (String _table : DATA_TABLES) {
      execute(false, "DELETE FROM " + _table + " WHERE isPending = 0");
      execute(false, "UPDATE " + _table + " SET isPending = 0 WHERE isPending = 1");
    }
  }
}
