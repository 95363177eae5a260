package com.zennetec.sdk.offline.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import java.io.File;
import java.util.Collection;
import java.util.List;

import io.reactivex.Single;
import outbox.OfflineAlpFeedEntity;
import outbox.OfflineApplicationListEntity;
import outbox.OfflineDocumentEntity;
import outbox.OfflineFileEntity;
import outbox.OfflineScriptEntity;
import outbox.OfflineUserClientEntity;
import outbox.UrlOutboxItem;

/**
 * The offline cache: documents, ALP feeds, the application list, the user client and shared
 * scripts, each stored either as live data or as pending data of a download still in progress;
 * the downloaded attachment files; and the outbox of attachments waiting to be uploaded.
 */
@Database(entities = {OfflineDocumentEntity.class, OfflineAlpFeedEntity.class,
        OfflineApplicationListEntity.class, OfflineUserClientEntity.class,
        OfflineScriptEntity.class, OfflineFileEntity.class, UrlOutboxItem.class}, version = 4)
public abstract class OfflineDatabase extends RoomDatabase {

    public abstract OfflineDao offlineDao();

    /**
     * Size in bytes of the database file, or 0 when it does not exist yet.
     */
    public long getSize(Context context) {
        File file = context.getDatabasePath(getOpenHelper().getDatabaseName());
        return file.exists() ? file.length() : 0;
    }

    /**
     * Makes the data of a finished download live: the previous live rows are removed and the
     * pending rows take their place.
     */
    public void clearCache() {
        runInTransaction(() -> offlineDao().commitPending());
    }

    /**
     * Removes the live offline data and the downloaded file rows. With clearPending, the pending
     * rows and the attachment outbox go too.
     */
    public void clear(boolean clearPending) {
        runInTransaction(() -> {
            OfflineDao dao = offlineDao();
            dao.deleteData(false);
            dao.deleteFiles();
            if (clearPending) {
                dao.deleteData(true);
                dao.clearOfflineDocuments();
            }
        });
    }

    /**
     * Makes the pending rows of an incremental download live for the given feeds and documents,
     * each replacing the live row with the same id.
     */
    public void applyIncrementalChanges(Collection<String> alpFeedIds, Collection<String> documentIds) {
        runInTransaction(() -> {
            OfflineDao dao = offlineDao();
            for (String id : alpFeedIds) {
                dao.commitPendingAlpFeed(id);
            }
            for (String id : documentIds) {
                dao.commitPendingDocument(id);
            }
        });
    }

    /**
     * Removes the rows of an unfinished download.
     */
    public void clearPending() {
        runInTransaction(() -> offlineDao().deleteData(true));
    }

    public Single<List<UrlOutboxItem>> getPendingAttachments() {
        return offlineDao().getPendingAttachments();
    }

    public void deleteAttachment(UrlOutboxItem item) {
        offlineDao().deleteAttachment(item);
    }

    public void updateAttachment(UrlOutboxItem item) {
        offlineDao().updateAttachment(item);
    }

    public OfflineFileEntity getFileEntity(String url) {
        return offlineDao().getByUrl(url);
    }
}
