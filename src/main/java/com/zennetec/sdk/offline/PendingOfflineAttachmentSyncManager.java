/*
 * Uploads every pending offline attachment stored in the database and removes each database row
 * once its upload completes. Each item gets its own Completable, and flatMapCompletable subscribes
 * to all of them, so uploads may overlap. An upload looks up the file entity for the item's target
 * URL and the cached file behind it, then starts the REST upload with a callback object that
 * completes or fails that item's Completable and deletes the local file either way. A failed item
 * is saved as SYNC_ERROR with a message, and its error is swallowed so the remaining items and
 * syncAll itself still complete.
 */
package com.zennetec.sdk.offline;

import java.io.File;
import java.util.List;

import app.offline3.AttachmentDownloader;
import app.offline3.SyncStatus;

import outbox.OfflineFileEntity;
import outbox.UrlOutboxItem;

import app.storage.CacheNamespace;
import app.storage.FileStore;

import app.rest.tracking.AnalyticsLogger;

import app.data2.RestClient;
import app.data2.SdkManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import errors.ErrorConsumer;

import logging.Logger;

public class PendingOfflineAttachmentSyncManager {

    /**
     * Carries the failing item so handleUploadError can mark that row; other error types reach the
     * handler without an item.
     */
    public class AttachmentUploadException extends Exception {
        public UrlOutboxItem item;

        public AttachmentUploadException(UrlOutboxItem item) {
            super("Error uploading attachment");
            this.item = item;
        }
    }

    private final RestClient attachmentService;
    private final com.zennetec.sdk.offline.db.OfflineDatabase database;
    private final AttachmentDownloader fileNameResolver;
    /**
     * Receives the same callback object as the REST upload just before each upload starts.
     */
    private SdkManager uploader;
    private FileStore fileSystem;

    public PendingOfflineAttachmentSyncManager(com.zennetec.sdk.offline.db.OfflineDatabase database, RestClient attachmentService, AttachmentDownloader fileNameResolver, FileStore fileSystem, SdkManager uploader) {
        this.database = database;
        this.attachmentService = attachmentService;
        this.fileNameResolver = fileNameResolver;
        this.fileSystem = fileSystem;
        this.uploader = uploader;
    }

    public Completable syncAll() {
        return database.getPendingAttachments()
                .doOnSuccess(PendingOfflineAttachmentSyncManager::logUploadStart)
                .flattenAsObservable((dao) -> dao)
                .flatMapCompletable(this::uploadItem);
    }

    private static void logUploadStart(List data) throws Exception {
        Logger.debug("About to upload %d offline attachments", data.size());
    }

    private Completable uploadItem(UrlOutboxItem item) throws Exception {
        // Completion deletes the row; an error from the upload, or one thrown by the delete, goes
        // on to handleUploadError.
        return createUploadTask(item)
                .doOnComplete(() -> updateItem(item))
                .onErrorResumeNext(this::handleUploadError);
    }

    private void updateItem(UrlOutboxItem item) throws Exception {
        database.deleteAttachment(item);
    }

    private Completable handleUploadError(Throwable error) {
        if (error instanceof AttachmentUploadException) {
            Logger.debug("AttachmentUploadException, updating item in database to show error state");
            AttachmentUploadException attachmentError = (AttachmentUploadException) error;
            // The stored message is this exception's own fixed text, not the underlying upload
            // cause.
            attachmentError.item.setErrorMessage(error.getMessage());
            attachmentError.item.setState(SyncStatus.SYNC_ERROR);
            database.updateAttachment(attachmentError.item);
        }

        // Every error, of any type, becomes completion, so one failed item never stops the others;
        // only AttachmentUploadException also updates the row.
        return Completable.complete();
    }

    private Completable createUploadTask(final UrlOutboxItem item) {
        // Completable.create defers the work until subscription; the emitter is settled later by
        // the callbacks below or at once by the missing-entity branches.
        return Completable.create(emitter -> uploadAttachment(item, emitter));
    }

    private void uploadAttachment(UrlOutboxItem item, CompletableEmitter emitter) throws Exception {
        Logger.debug("About to upload to sync entity with id %s type %s", item.getId().id, item.getId().type.toString());
        OfflineFileEntity fileEntity = database.getFileEntity(item.getTargetUrl());
        if (fileEntity != null) {
            // Two lookups must both succeed: the file entity keyed by target URL, then the stored
            // file name for that entity's key. A miss at either step fails the item.
            String downloadedFileName = fileNameResolver.lookupStoredName(fileEntity.getKey());
            if (downloadedFileName != null) {
                Logger.debug("About to upload to %s", item.getUrlModel().getRedirectURL());
                File file = fileSystem.resolve(CacheNamespace.Offline.toString(), downloadedFileName);

                final AnalyticsLogger policyData = new AnalyticsLogger() {
                    @Override
                    public void logError(String requestId, String label, String category, Exception exception) {
                        Logger.error(exception, "Uploading %s, error thrown!", item.getUrlModel().getRedirectURL());
                        // After either outcome the cached file is deleted, so no local copy
                        // remains for this item.
                        file.delete();
                        emitter.onError(new AttachmentUploadException(item));
                    }

                    @Override
                    public void logResponse(int statusCode, String requestId) {
                        // Progress is only logged and does not settle the emitter.
                        Logger.debug("Uploading to %s, %d%% complete", item.getUrlModel().getRedirectURL(), statusCode);
                    }

                    @Override
                    public void logEvent(String requestId, String label, String category) {
                        Logger.debug("Uploading %s, complete", item.getUrlModel().getRedirectURL());
                        file.delete();
                        // This callback is what completes the item, which lets doOnComplete delete
                        // its database row.
                        emitter.onComplete();
                    }

                    @Override
                    public void logWarnings(List<String> data) {
                        Logger.debug("Parameter Screen getOnGoingTasks");
                    }

                    @Override
                    public void flush() {
                        Logger.debug("Parameter Screen onAllTaskCompleted");
                    }
                };

                uploader.setUploadCallback(policyData);

                // The REST call's own success value is passed to the empty onUploadSuccess, and
                // its errors go to ErrorConsumer, so only the callback object above settles the
                // emitter.
                attachmentService.uploadFile(item.getUrlModel(), file, item.getDescription(), fileEntity.getMimeType(), null, policyData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PendingOfflineAttachmentSyncManager::onUploadSuccess, ErrorConsumer::accept);

            }
            else {
                Logger.warn("File to upload doesn't exist for key %s", item.getTargetUrl());
                // No cached file for the entity: the item fails, and handleUploadError marks it
                // SYNC_ERROR.
                emitter.onError(new AttachmentUploadException(item));
            }
        }
        else {
            Logger.warn("Attachment entity null for key %s", item.getTargetUrl());
            emitter.onError(new AttachmentUploadException(item));
        }
    }

    private static void onUploadSuccess(String data) throws Exception { }
}
