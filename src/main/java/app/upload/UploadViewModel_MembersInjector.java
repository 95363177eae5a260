/*
 * Fills the injectable fields of UploadViewModel, which its constructor leaves unset, using a
 * dependency-injection MembersInjector. Each field has a Provider held from construction;
 * injectMembers asks each one for a value and assigns the field directly. The static inject
 * methods let a single field be set on its own. Whether providers return shared or new objects
 * depends on how the bindings are scoped.
 */
package app.upload;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;

import app.actions.AttachmentActionRouter;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.storage.FileStore;

import app.offline3.AttachmentDownloader;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.io.File;

public final class UploadViewModel_MembersInjector implements MembersInjector<UploadViewModel> {
    /**
     * One provider per injected field, in the same order as injectMembers uses them.
     */
    private final Provider<AttachmentDownloader> downloaderProvider;

    private final Provider<AttachmentUploader> uploadServiceProvider;

    private final Provider<File> attachmentFileProvider;

    private final Provider<AttachmentActionRouter> storageProvider;

    private final Provider<FileStore> encryptorProvider;

    private final Provider<UploadStatusStore> uploadStateStoreProvider;

    private final Provider<OfflineModeManager> networkMonitorProvider;

    private final Provider<SdkManager> taskSchedulerProvider;

    public UploadViewModel_MembersInjector(Provider<AttachmentDownloader> downloaderProvider,
            Provider<AttachmentUploader> uploadServiceProvider,
            Provider<File> attachmentFileProvider,
            Provider<AttachmentActionRouter> storageProvider,
            Provider<FileStore> encryptorProvider,
            Provider<UploadStatusStore> uploadStateStoreProvider,
            Provider<OfflineModeManager> networkMonitorProvider,
            Provider<SdkManager> taskSchedulerProvider) {
        this.downloaderProvider = downloaderProvider;
        this.uploadServiceProvider = uploadServiceProvider;
        this.attachmentFileProvider = attachmentFileProvider;
        this.storageProvider = storageProvider;
        this.encryptorProvider = encryptorProvider;
        this.uploadStateStoreProvider = uploadStateStoreProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
    }

    @Override
    public void injectMembers(UploadViewModel instance) {
        injectDownloader(instance, downloaderProvider.get());
        injectUploadService(instance, uploadServiceProvider.get());
        injectAttachmentFile(instance, attachmentFileProvider.get());
        injectStorage(instance, storageProvider.get());
        injectEncryptor(instance, encryptorProvider.get());
        injectUploadStateStore(instance, uploadStateStoreProvider.get());
        injectNetworkMonitor(instance, networkMonitorProvider.get());
        injectTaskScheduler(instance, taskSchedulerProvider.get());
    }

    /**
     * Writes the package-private field directly, so this class has to stay in the ViewModel's
     * package.
     */
    public static void injectDownloader(UploadViewModel instance, AttachmentDownloader downloader) {
        instance.downloader = downloader;
    }

    public static void injectUploadService(UploadViewModel instance, AttachmentUploader uploadService) {
        instance.uploadService = uploadService;
    }

    /**
     * The injected File is the location saveAttachmentStream and downloadAttachment pass to
     * FileUtils.
     */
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
        // The store holds most of the ViewModel's upload state, so replacing it changes what every
        // getter reports.
        instance.uploadStateStore = uploadStateStore;
    }

    public static void injectNetworkMonitor(UploadViewModel instance, OfflineModeManager networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void injectTaskScheduler(UploadViewModel instance, SdkManager taskScheduler) {
        instance.taskScheduler = taskScheduler;
    }
}
