package app.actions;

import android.app.Application;

import java.io.File;

import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import app.download.AttachmentDownloader;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.FloorItem;
import com.zennetec.sdk.properties.DurationLabels;

import mn.e;

import session.SessionSource;

import yo.a;

/**
 * Each get() builds a new DocumentViewModel. Constructor arguments are supplied first, then the
 * UploadViewModel fields are set one by one.
 */
public final class DocumentViewModelFactory implements e<DocumentViewModel> {
  private final a<Application> applicationProvider;

  private final a<DocumentRepository> documentRepositoryProvider;

  private final a<ServiceNowManager> sessionManagerProvider;

  private final a<OfflineModeManager> settingsProvider;

  private final a<FloorItem> networkMonitorProvider;

  private final a<SessionSource> templateStoreProvider;

  private final a<DurationLabels> appPropertiesProvider;

  private final a<AttachmentDownloader> attachmentDownloaderProvider;

  private final a<File> fileProvider;

  private final a<AttachmentActionRouter> attachmentRouterProvider;

  private final a<FileStore> fileStoreProvider;

  private final a<AttachmentUploader> attachmentUploaderProvider;

  /**
   * This is a second OfflineModeManager provider. settingsProvider feeds the constructor and this
   * one feeds the injected field; whether they share an instance depends on their bindings.
   */
  private final a<OfflineModeManager> offlineModeManagerProvider;

  private final a<UploadStatusStore> uploadStatusProvider;

  /**
   * This is a second ServiceNowManager provider. sessionManagerProvider feeds the constructor and
   * this one feeds the injected field.
   */
  private final a<ServiceNowManager> managerProvider;

  public DocumentViewModelFactory(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ServiceNowManager> sessionManagerProvider,
      a<OfflineModeManager> settingsProvider, a<FloorItem> networkMonitorProvider,
      a<SessionSource> templateStoreProvider,
      a<DurationLabels> appPropertiesProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UploadStatusStore> uploadStatusProvider, a<ServiceNowManager> managerProvider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsProvider = settingsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.templateStoreProvider = templateStoreProvider;
    this.appPropertiesProvider = appPropertiesProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentRouterProvider = attachmentRouterProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.uploadStatusProvider = uploadStatusProvider;
    this.managerProvider = managerProvider;
  }

  public static DocumentViewModelFactory create(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ServiceNowManager> sessionManagerProvider,
      a<OfflineModeManager> settingsProvider, a<FloorItem> networkMonitorProvider,
      a<SessionSource> templateStoreProvider,
      a<DurationLabels> appPropertiesProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UploadStatusStore> uploadStatusProvider, a<ServiceNowManager> managerProvider) {
    return new DocumentViewModelFactory(applicationProvider, documentRepositoryProvider, sessionManagerProvider, settingsProvider, networkMonitorProvider, templateStoreProvider, appPropertiesProvider, attachmentDownloaderProvider, fileProvider, attachmentRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusProvider, managerProvider);
  }

  /**
   * Only constructs the view model. The UploadViewModel members stay unset unless injected
   * afterwards, as get() does.
   */
  public static DocumentViewModel createViewModel(Application app,
      DocumentRepository documentRepository, ServiceNowManager sessionManager,
      OfflineModeManager settings, FloorItem networkMonitor2, SessionSource templateStore,
      a<DurationLabels> appProperties) {
    return new DocumentViewModel(app, documentRepository, sessionManager, settings, networkMonitor2, templateStore, appProperties);
  }

  @Override
  public DocumentViewModel get() {
    // appProperties is handed over as the provider itself, not as a resolved value, and
    // getAppProperties returns it that way.
    DocumentViewModel instance = createViewModel(applicationProvider.get(), documentRepositoryProvider.get(), sessionManagerProvider.get(), settingsProvider.get(), networkMonitorProvider.get(), templateStoreProvider.get(), appPropertiesProvider);
    // Members are injected after construction, so they are still unset while the constructor and
    // its observeDocument call run.
    UploadViewModel_MembersInjector.injectAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentActionRouter(instance, attachmentRouterProvider.get());
    UploadViewModel_MembersInjector.injectFileStore(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentUploader(instance, attachmentUploaderProvider.get());
    UploadViewModel_MembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    UploadViewModel_MembersInjector.injectUploadStatusStore(instance, uploadStatusProvider.get());
    UploadViewModel_MembersInjector.injectServiceNowManager(instance, managerProvider.get());
    return instance;
  }
}
