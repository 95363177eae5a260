package com.zennetec.sdk.offline.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import io.reactivex.Single;
import outbox.OfflineAlpFeedEntity;
import outbox.OfflineApplicationListEntity;
import outbox.OfflineDocumentEntity;
import outbox.OfflineFileEntity;
import outbox.OfflineUserClientEntity;
import outbox.UrlOutboxItem;

/**
 * Reads and writes the offline cache. Data rows carry an isPending flag: a download stores its
 * rows as pending, and they replace the live rows (isPending false) once it has finished.
 */
@Dao
public abstract class OfflineDao {

    // Documents

    @Query("SELECT documentJson FROM OfflineDocument WHERE id = :id AND isPending = :isPending")
    public abstract String getDocumentJson(String id, boolean isPending);

    /**
     * Same read as getDocumentJson.
     */
    public String getDocument(String id, boolean isPending) {
        return getDocumentJson(id, isPending);
    }

    /**
     * The stored document parsed with the given Gson, or null when there is none.
     */
    public JsonElement getDocumentJsonElement(String id, Gson gson, boolean isPending) {
        String json = getDocumentJson(id, isPending);
        return json != null ? gson.fromJson(json, JsonElement.class) : null;
    }

    @Query("SELECT id FROM OfflineDocument WHERE isPending = :isPending")
    public abstract Single<List<String>> getDocumentIds(boolean isPending);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDocument(OfflineDocumentEntity document);

    /**
     * Same write as insertDocument.
     */
    public void saveDocument(OfflineDocumentEntity document) {
        insertDocument(document);
    }

    @Query("UPDATE OfflineDocument SET documentJson = :documentJson WHERE id = :id AND isPending = :isPending")
    public abstract void updateDocumentJson(String id, String documentJson, boolean isPending);

    // ALP feeds

    @Query("SELECT * FROM OfflineAlpFeed WHERE isPending = :isPending")
    public abstract Single<List<OfflineAlpFeedEntity>> getAlpFeeds(boolean isPending);

    @Query("SELECT * FROM OfflineAlpFeed WHERE id = :id AND isPending = :isPending")
    public abstract OfflineAlpFeedEntity getAlpFeed(String id, boolean isPending);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAlpFeed(OfflineAlpFeedEntity feed);

    public void saveAlpFeed(String id, String feedJson, boolean isPending) {
        insertAlpFeed(new OfflineAlpFeedEntity(id, feedJson, isPending));
    }

    @Update
    public abstract void updateAlpFeed(OfflineAlpFeedEntity feed);

    // Application list and user client: the newest row of each kind counts.

    @Query("SELECT * FROM OfflineApplicationList WHERE isPending = 0 ORDER BY id DESC LIMIT 1")
    public abstract OfflineApplicationListEntity getApplicationList();

    /**
     * An id of 0 stores a new row with the next free id.
     */
    @Insert
    public abstract void insertApplicationList(OfflineApplicationListEntity applicationList);

    @Query("SELECT * FROM OfflineUserClient WHERE isPending = :isPending ORDER BY id DESC LIMIT 1")
    public abstract OfflineUserClientEntity getUserClient(boolean isPending);

    /**
     * An id of 0 stores a new row with the next free id.
     */
    @Insert
    public abstract void insertUserClient(OfflineUserClientEntity userClient);

    @Update
    public abstract void updateUserClient(OfflineUserClientEntity userClient);

    // Shared scripts

    @Query("SELECT script FROM OfflineSharedScript WHERE isPending = 0")
    public abstract List<String> getSharedScripts();

    @Query("DELETE FROM OfflineSharedScript WHERE isPending = 0")
    public abstract void deleteSharedScripts();

    @Query("INSERT OR REPLACE INTO OfflineSharedScript (filename, script, isPending) VALUES (:filename, :script, 0)")
    public abstract void insertSharedScript(String filename, String script);

    // Downloaded files, keyed by the full attachment URL

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(OfflineFileEntity file);

    /**
     * Same write as insert.
     */
    public void insertFile(OfflineFileEntity file) {
        insert(file);
    }

    @Query("SELECT * FROM OfflineFile WHERE `key` = :url")
    public abstract OfflineFileEntity getByUrl(String url);

    @Query("SELECT localFilename FROM OfflineFile WHERE `key` = :url")
    public abstract String getFileNameForUrl(String url);

    @Query("SELECT localFilename FROM OfflineFile")
    public abstract List<String> getAllFileNames();

    @Query("SELECT `key` FROM OfflineFile")
    public abstract Single<List<String>> getAllUrls();

    @Query("DELETE FROM OfflineFile WHERE `key` = :url")
    public abstract void deleteByUrl(String url);

    @Query("DELETE FROM OfflineFile")
    public abstract void deleteFiles();

    // Outbox of attachments to upload

    @Insert
    public abstract void insertAttachmentItem(UrlOutboxItem item);

    @Query("SELECT * FROM UrlOutboxItem ORDER BY createdDate")
    public abstract LiveData<List<UrlOutboxItem>> getAttachmentItems();

    @Query("SELECT COUNT(*) FROM UrlOutboxItem")
    public abstract Single<Integer> getAttachmentCount();

    @Query("SELECT * FROM UrlOutboxItem WHERE state = 'NOT_SYNCED' ORDER BY createdDate")
    public abstract Single<List<UrlOutboxItem>> getPendingAttachments();

    @Delete
    public abstract void deleteAttachment(UrlOutboxItem item);

    @Update
    public abstract void updateAttachment(UrlOutboxItem item);

    /**
     * Empties the attachment outbox.
     */
    @Query("DELETE FROM UrlOutboxItem")
    public abstract void clearOfflineDocuments();

    /**
     * Removes the outbox attachment with this id.
     */
    @Query("DELETE FROM UrlOutboxItem WHERE id = :id")
    public abstract void trimOfflineDocuments(int id);

    // The cache as a whole

    /**
     * True when no live document, feed, application list or user client is stored.
     */
    public boolean isEmpty() {
        return countLiveData() == 0;
    }

    @Query("SELECT (SELECT COUNT(*) FROM OfflineDocument WHERE isPending = 0)"
            + " + (SELECT COUNT(*) FROM OfflineAlpFeed WHERE isPending = 0)"
            + " + (SELECT COUNT(*) FROM OfflineApplicationList WHERE isPending = 0)"
            + " + (SELECT COUNT(*) FROM OfflineUserClient WHERE isPending = 0)")
    abstract int countLiveData();

    /**
     * Replaces the live feed with this id by its pending row, if there is one.
     */
    abstract void commitPendingAlpFeed(String id);

    /**
     * Replaces the live document with this id by its pending row, if there is one.
     */
    abstract void commitPendingDocument(String id);

    /**
     * Deletes the pending rows, or the live rows, of every data table.
     */
    abstract void deleteData(boolean isPending);

    /**
     * Deletes the live rows of every data table and turns the pending rows into live ones.
     */
    abstract void commitPending();
}
