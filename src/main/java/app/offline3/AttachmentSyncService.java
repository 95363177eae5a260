/*
 * Records uploaded attachments in the offline outbox, then rewrites cached offline JSON so it
 * reflects them. syncAttachments first inserts a file row and a NOT_SYNCED outbox row per upload
 * item, then runs two passes in sequence, one over the repository's fetched documents and one over
 * its cached ALP feeds. In each pass the updater chosen by TemplateUpdaterSelector resolves new
 * JSON from the action metadata, the stored JSON, the items and the caller's string, and the
 * result is saved back through OfflineRepository. The other public methods hand straight off to
 * the offline DAO, the downloader or the pending attachment sync manager.
 */
package app.offline3;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import app.data2.StringIds;
import app.rest.tracking.ApiVersion;

import outbox.OfflineAlpFeedEntity;
import outbox.OfflineFileEntity;
import outbox.OfflineDocumentEntity;
import outbox.UrlOutboxItem;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import javax.inject.Provider;
import timber.log.Timber;

public class AttachmentSyncService {
    private final com.zennetec.sdk.offline.db.OfflineDao database;
    private final AttachmentDownloader settings;
    private final Resources resources;
    private final OfflineRepository session;
    private final PendingOfflineAttachmentSyncManager attachmentSyncManager;
    private final TemplateUpdaterSelector actionExecutor;
    /**
     * Kept as a Provider so the API version is read each time an attachment is inserted, not fixed
     * at construction.
     */
    private final Provider<ApiVersion> versionProvider;

    public AttachmentSyncService(com.zennetec.sdk.offline.db.OfflineDao offlineDao, AttachmentDownloader attachmentDownloader, PendingOfflineAttachmentSyncManager syncManager, Resources appResources, TemplateUpdaterSelector updaterSelector, OfflineRepository repository, Provider<ApiVersion> provider) {
        this.database = offlineDao;
        this.settings = attachmentDownloader;
        this.attachmentSyncManager = syncManager;
        this.resources = appResources;
        this.actionExecutor = updaterSelector;
        this.session = repository;
        this.versionProvider = provider;
    }

    private Completable syncDocumentsAfterAction(ActionMetadataModel model, List<UploadRequestItem> list, String str) {
        // Each emitted feed goes through attachToDocuments; the completion log fires only once
        // every feed update has completed.
        return this.session.cachedAlpFeeds().flatMapCompletable(feed -> attachToDocuments(model, list, str, feed)).doOnComplete(() -> logFeedsUpdated());
    }

    private Completable syncFeedsAfterAction(ActionMetadataModel model, List<UploadRequestItem> list, String str) {
        // Walks the documents from fetchAlpDocuments and stores each resolved JSON with
        // saveAlpFeedPair, keyed by the document id.
        return this.session.fetchAlpDocuments().flatMapCompletable(document -> attachToFeeds(model, list, str, document)).doOnComplete(() -> logDocumentsUpdated());
    }

    private static void logAttachmentFeedError(Throwable th) throws Exception {
        Timber.d("Error while addAttachmentsToTemplateModel " + th.getMessage());
    }

    private CompletableSource saveDocumentUpdate(OfflineDocumentEntity document, String str) throws Exception {
        return this.session.saveAlpFeedPair(document.getId(), str);
    }

    public Completable syncAttachments(List<UploadRequestItem> list, UrlModel urlModel, ActionMetadataModel model, String str) {
        // The outbox inserts run inside fromCallable, so nothing is written until subscription and
        // each new subscription writes the rows again; an exception from the DAO becomes an error
        // of the returned Completable.
        return Single.fromCallable(() -> addAttachmentsToTemplateModel(list, urlModel)).flatMapCompletable(items -> syncAfterAction(model, str, items));
    }

    public Completable getPendingSyncs() {
        return this.attachmentSyncManager.syncAll();
    }

    public void clearOfflineDocuments() {
        this.database.clearOfflineDocuments();
    }

    public void trimOfflineDocuments(int i) {
        this.database.trimOfflineDocuments(i);
    }

    public String getSetting(String str) {
        return this.settings.lookupStoredName(str);
    }

    public LiveData<List<UrlOutboxItem>> observeAttachments() {
        return this.database.getAttachmentItems();
    }

    public Single<Integer> observeAttachmentCount() {
        return this.database.getAttachmentCount();
    }

    private static void logDocumentsUpdated() throws Exception {
        Timber.d("Finished updating offline documents after action");
    }

    private static void logAttachmentError(Throwable th) throws Exception {
        Timber.d("Error while addAttachmentsToTemplateModel " + th.getMessage());
    }

    private static void logFeedsUpdated() throws Exception {
        Timber.d("Finished updating offline ALP feeds after action");
    }

    private void addAttachmentToTemplate(UrlModel urlModel, UploadRequestItem uploadRequestItem) {
        // The default URL comes from the item itself; under V2 with a known user client it is
        // replaced by the client's V2 attachment URL, and with no client model the default is
        // kept.
        String fullUrl = new UrlModel(uploadRequestItem.getUrl()).getFullUrl();
        if (this.versionProvider.get() == ApiVersion.V2) {
            UserClientModel userClientModel = this.session.getUserClientModel();
            if (userClientModel != null) {
                fullUrl = new UrlModel(userClientModel.getAttachmentURLV2(uploadRequestItem.getUrl())).getFullUrl();
            }
        }
        OfflineFileEntity fileEntity = new OfflineFileEntity(fullUrl, uploadRequestItem.getFileName(), uploadRequestItem.getContentType());
        // The file row is inserted before the outbox item that carries the same entity; the outbox
        // item starts as NOT_SYNCED with the current time and the localized outbox title.
        this.database.insertFile(fileEntity);
        this.database.insertAttachmentItem(new UrlOutboxItem(fileEntity, urlModel, new Date(), this.resources.getString(StringIds.attachmentOutboxTitle), uploadRequestItem.getFileName(), SyncStatus.NOT_SYNCED));
    }

    /**
     * Returns the same list it was given, after inserting rows for each item; an empty list
     * inserts nothing but still lets both passes run.
     */
    private List addAttachmentsToTemplateModel(List list, UrlModel urlModel) throws Exception {
        list.forEach((Consumer<UploadRequestItem>) item -> addAttachmentToTemplate(urlModel, item));
        return list;
    }

    private CompletableSource syncAfterAction(ActionMetadataModel model, String str, List list) throws Exception {
        if (model != null) {
            // andThen subscribes to the feed pass only after the document pass
            // (syncFeedsAfterAction) completes, so an error in the document pass skips the feeds
            // entirely.
            return syncFeedsAfterAction(model, list, str).andThen(syncDocumentsAfterAction(model, list, str));
        }
        // A null model fails the Completable only after the outbox rows have already been
        // inserted.
        return Completable.error(new Throwable("ActionMetadataModel null"));
    }

    private CompletableSource fetchAttachmentUpdate(OfflineAlpFeedEntity feed, String str) throws Exception {
        return this.session.saveAlpFeedCompletable(new OfflineAlpFeedEntity(feed.getId(), str, false));
    }

    private CompletableSource attachToDocuments(ActionMetadataModel model, List<UploadRequestItem> list, String str, OfflineAlpFeedEntity feed) throws Exception {
        // resolve yields a Maybe: an empty result saves nothing for this feed, while an error is
        // only logged here and still propagates to fail the pass.
        return this.actionExecutor.select().resolve(model, feed.getFeedJson(), list, str).doOnError(th -> logAttachmentFeedError(th)).flatMapCompletable(json -> fetchAttachmentUpdate(feed, json));
    }

    private CompletableSource attachToFeeds(ActionMetadataModel model, List<UploadRequestItem> list, String str, OfflineDocumentEntity document) throws Exception {
        return this.actionExecutor.select().resolve(model, document.getDocumentJson(), list, str).doOnError(th -> logAttachmentError(th)).flatMapCompletable(json -> saveDocumentUpdate(document, json));
    }
}
