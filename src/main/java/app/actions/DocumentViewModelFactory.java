/*
 * Dagger factory that builds a fully injected DocumentViewModel from fifteen providers. get()
 * first calls the seven-argument constructor through createViewModel, then writes eight
 * UploadViewModel members through UploadViewModel_MembersInjector. The constructor runs before any
 * member is injected, so nothing reached from the DocumentViewModel constructor may depend on
 * those eight members. OfflineModeManager and SdkManager each come from two separate providers,
 * one for the constructor and one for a member.
 */
package app.actions;

import android.app.Application;

import java.io.File;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.offline3.AttachmentDownloader;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

import session.SessionSource;

import javax.inject.Provider;

public final class DocumentViewModelFactory implements Factory<DocumentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  /**
   * Feeds the constructor's sessionManager; the same type is supplied again by managerProvider for
   * injectTaskScheduler.
   */
  private final Provider<SdkManager> sessionManagerProvider;

  /**
   * Feeds the constructor's settings; offlineModeManagerProvider supplies the same type for
   * injectNetworkMonitor.
   */
  private final Provider<OfflineModeManager> settingsProvider;

  /**
   * Its UrlLinkHandler becomes the view model's networkMonitor2.
   */
  private final Provider<UrlLinkHandler> networkMonitorProvider;

  private final Provider<SessionSource> templateStoreProvider;

  /**
   * Passed on as a Provider, not resolved, so the view model gets DurationLabels only when it
   * calls get().
   */
  private final Provider<DurationLabels> appPropertiesProvider;

  /**
   * This provider and the seven after it are used only for member injection after construction.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<File> fileProvider;

  /**
   * Its AttachmentActionRouter is passed to injectStorage.
   */
  private final Provider<AttachmentActionRouter> attachmentRouterProvider;

  /**
   * Its FileStore is passed to injectEncryptor.
   */
  private final Provider<FileStore> fileStoreProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * Its OfflineModeManager is passed to injectNetworkMonitor.
   */
  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UploadStatusStore> uploadStatusProvider;

  /**
   * Its SdkManager is passed to injectTaskScheduler.
   */
  private final Provider<SdkManager> managerProvider;

  /**
   * The parameter order must match create and the order used in get().
   */
  public DocumentViewModelFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> sessionManagerProvider,
      Provider<OfflineModeManager> settingsProvider, Provider<UrlLinkHandler> networkMonitorProvider,
      Provider<SessionSource> templateStoreProvider,
      Provider<DurationLabels> appPropertiesProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UploadStatusStore> uploadStatusProvider, Provider<SdkManager> managerProvider) {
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

  /**
   * Static entry point with the same fifteen providers in the same order as the constructor.
   */
  public static DocumentViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> sessionManagerProvider,
      Provider<OfflineModeManager> settingsProvider, Provider<UrlLinkHandler> networkMonitorProvider,
      Provider<SessionSource> templateStoreProvider,
      Provider<DurationLabels> appPropertiesProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UploadStatusStore> uploadStatusProvider, Provider<SdkManager> managerProvider) {
    return new DocumentViewModelFactory(applicationProvider, documentRepositoryProvider, sessionManagerProvider, settingsProvider, networkMonitorProvider, templateStoreProvider, appPropertiesProvider, attachmentDownloaderProvider, fileProvider, attachmentRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider, uploadStatusProvider, managerProvider);
  }

  /**
   * Builds the view model without the eight injected members; callers of this alone get an
   * instance whose upload members are unset.
   */
  public static DocumentViewModel createViewModel(Application app,
      DocumentRepository documentRepository, SdkManager sessionManager,
      OfflineModeManager settings, UrlLinkHandler networkMonitor2, SessionSource templateStore,
      Provider<DurationLabels> appProperties) {
    return new DocumentViewModel(app, documentRepository, sessionManager, settings, networkMonitor2, templateStore, appProperties);
  }

  @Override
  public DocumentViewModel get() {
    // Seven providers are resolved here; appPropertiesProvider is handed over unresolved. A new
    // view model is built on each call.
    DocumentViewModel instance = createViewModel(applicationProvider.get(), documentRepositoryProvider.get(), sessionManagerProvider.get(), settingsProvider.get(), networkMonitorProvider.get(), templateStoreProvider.get(), appPropertiesProvider);
    // The eight injections below run in a fixed order after construction, each with a fresh get()
    // from its provider.
    UploadViewModel_MembersInjector.injectDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectStorage(instance, attachmentRouterProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, attachmentUploaderProvider.get());
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, offlineModeManagerProvider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, uploadStatusProvider.get());
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, managerProvider.get());
    return instance;
  }
}
