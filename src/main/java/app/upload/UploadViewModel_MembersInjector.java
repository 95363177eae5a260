package app.upload;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;

import app.actions.AttachmentActionRouter;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.storage.FileStore;

import uj.AttachmentDownloader;

import dagger.MembersInjector;

import java.io.File;

/**
 * These setters write the fields directly. They must run before any method that uses those fields,
 * because the constructor leaves them all null.
 */
public final class UploadViewModel_MembersInjector implements MembersInjector<UploadViewModel> {

    public static void injectDownloader(UploadViewModel instance, AttachmentDownloader downloader) {
        instance.downloader = downloader;
    }

    public static void injectUploadService(UploadViewModel instance, AttachmentUploader uploadService) {
        instance.uploadService = uploadService;
    }

    public static void injectAttachmentFile(UploadViewModel instance, File attachmentFile) {
        instance.attachmentFile = attachmentFile;
    }

    public static void injectStorage(UploadViewModel instance, AttachmentActionRouter storage) {
        instance.storage = storage;
    }

    public static void injectEncryptor(UploadViewModel instance, FileStore encryptor) {
        instance.encryptor = encryptor;
    }

    public static void injectUploadStateStore(UploadViewModel instance, UploadStatusStore uploadStateStore) {
        instance.uploadStateStore = uploadStateStore;
    }

    public static void injectNetworkMonitor(UploadViewModel instance, OfflineModeManager networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void injectTaskScheduler(UploadViewModel instance, SdkManager taskScheduler) {
        instance.taskScheduler = taskScheduler;
    }
}
