/*
 * Factory that assembles a DocumentViewModel in two phases. get() first resolves the constructor
 * dependencies and builds the instance through createDocumentViewModel, then sets eight more
 * dependencies through UploadViewModel_MembersInjector. Because member injection runs after
 * construction, the constructor cannot rely on those eight values. The analytics tracker,
 * DurationLabels and EmptyStateHandler are passed as providers rather than resolved, which leaves
 * their resolution to the view model. Every get() call builds a new instance.
 */
package app.upload;

import android.app.Application;

import app.actions.AttachmentActionRouter;
import app.config.AppConfig;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.offline3.AttachmentDownloader;
import app.rules.DocumentUiRulesProcessor;
import app.storage.FileStore;
import session.SessionSource;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.io.File;

public final class DocumentViewModelProvider implements Factory<DocumentViewModel> {
  /**
   * This provider and the twelve after it feed the constructor, in its parameter order.
   */
  private final Provider<Application> application;

  private final Provider<DocumentRepository> repository;

  private final Provider<SdkManager> session;

  private final Provider<OfflineModeManager> connectivity;

  private final Provider<UrlLinkHandler> deviceInfo;

  private final Provider<AnalyticsTracker> analytics;

  private final Provider<DurationLabels> properties;

  private final Provider<ChartReportViewModel> networkClient;

  private final Provider<FavoriteStore> sessionManager;

  private final Provider<AppConfig> fileStore;

  private final Provider<EmptyStateHandler> taskQueue;

  private final Provider<DocumentUiRulesProcessor> credentials;

  private final Provider<SessionSource> eventBus;

  /**
   * This provider and the seven after it feed member injection instead, each matched to one
   * UploadViewModel_MembersInjector call in get().
   */
  private final Provider<AttachmentDownloader> uploadManager;

  private final Provider<File> cacheDir;

  private final Provider<AttachmentActionRouter> downloader;

  private final Provider<FileStore> formatter;

  private final Provider<AttachmentUploader> presenter;

  /**
   * A second OfflineModeManager provider, separate from connectivity; whether both yield the same
   * object depends on their bindings.
   */
  private final Provider<OfflineModeManager> networkState;

  private final Provider<UploadStatusStore> activityStream;

  /**
   * Likewise a second SdkManager provider, separate from session, used only for
   * injectTaskScheduler.
   */
  private final Provider<SdkManager> sessionStore;

  /**
   * Stores each provider without calling it, so building the factory resolves nothing.
   */
  public DocumentViewModelProvider(Provider<Application> application,
      Provider<DocumentRepository> repository, Provider<SdkManager> session,
      Provider<OfflineModeManager> connectivity, Provider<UrlLinkHandler> deviceInfo,
      Provider<AnalyticsTracker> analytics, Provider<DurationLabels> properties,
      Provider<ChartReportViewModel> networkClient, Provider<FavoriteStore> sessionManager,
      Provider<AppConfig> fileStore, Provider<EmptyStateHandler> taskQueue,
      Provider<DocumentUiRulesProcessor> credentials, Provider<SessionSource> eventBus,
      Provider<AttachmentDownloader> uploadManager, Provider<File> cacheDir,
      Provider<AttachmentActionRouter> downloader, Provider<FileStore> formatter,
      Provider<AttachmentUploader> presenter, Provider<OfflineModeManager> networkState,
      Provider<UploadStatusStore> activityStream, Provider<SdkManager> sessionStore) {
    this.application = application;
    this.repository = repository;
    this.session = session;
    this.connectivity = connectivity;
    this.deviceInfo = deviceInfo;
    this.analytics = analytics;
    this.properties = properties;
    this.networkClient = networkClient;
    this.sessionManager = sessionManager;
    this.fileStore = fileStore;
    this.taskQueue = taskQueue;
    this.credentials = credentials;
    this.eventBus = eventBus;
    this.uploadManager = uploadManager;
    this.cacheDir = cacheDir;
    this.downloader = downloader;
    this.formatter = formatter;
    this.presenter = presenter;
    this.networkState = networkState;
    this.activityStream = activityStream;
    this.sessionStore = sessionStore;
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get().
   */
  public static DocumentViewModelProvider create(Provider<Application> application,
      Provider<DocumentRepository> repository, Provider<SdkManager> session,
      Provider<OfflineModeManager> connectivity, Provider<UrlLinkHandler> deviceInfo,
      Provider<AnalyticsTracker> analytics, Provider<DurationLabels> properties,
      Provider<ChartReportViewModel> networkClient, Provider<FavoriteStore> sessionManager,
      Provider<AppConfig> fileStore, Provider<EmptyStateHandler> taskQueue,
      Provider<DocumentUiRulesProcessor> credentials, Provider<SessionSource> eventBus,
      Provider<AttachmentDownloader> uploadManager, Provider<File> cacheDir,
      Provider<AttachmentActionRouter> downloader, Provider<FileStore> formatter,
      Provider<AttachmentUploader> presenter, Provider<OfflineModeManager> networkState,
      Provider<UploadStatusStore> activityStream, Provider<SdkManager> sessionStore) {
    return new DocumentViewModelProvider(application, repository, session, connectivity, deviceInfo, analytics, properties, networkClient, sessionManager, fileStore, taskQueue, credentials, eventBus, uploadManager, cacheDir, downloader, formatter, presenter, networkState, activityStream, sessionStore);
  }

  /**
   * Constructs the view model from resolved values and three providers without any member
   * injection, so an instance built this way lacks the eight injected dependencies.
   */
  public static DocumentViewModel createDocumentViewModel(Application application,
      DocumentRepository documentRepository, SdkManager session,
      OfflineModeManager networkManager, UrlLinkHandler deeplinkResolver,
      Provider<AnalyticsTracker> appseeAnalyticsLazy,
      Provider<DurationLabels> taskPropertyService, ChartReportViewModel service,
      FavoriteStore favoriteDataStoreService, AppConfig clientSettings,
      Provider<EmptyStateHandler> mobileCacheManager, DocumentUiRulesProcessor rulesConfig,
      SessionSource navigationTracker) {
    return new DocumentViewModel(application, documentRepository, session, networkManager, deeplinkResolver, appseeAnalyticsLazy, taskPropertyService, service, favoriteDataStoreService, clientSettings, mobileCacheManager, rulesConfig, navigationTracker);
  }

  @Override
  public DocumentViewModel get() {
    // Resolves the constructor values now; analytics, properties and taskQueue go in unresolved to
    // match the constructor's Provider parameters.
    DocumentViewModel instance = createDocumentViewModel(application.get(), repository.get(), session.get(), connectivity.get(), deviceInfo.get(), analytics, properties, networkClient.get(), sessionManager.get(), fileStore.get(), taskQueue, credentials.get(), eventBus.get());
    // Member injection follows construction. Injector target names differ from the provider names:
    // for example, uploadManager goes to injectDownloader and presenter goes to
    // injectUploadService.
    UploadViewModel_MembersInjector.injectDownloader(instance, uploadManager.get());
    // cacheDir supplies the File passed to injectAttachmentFile, and downloader supplies the
    // router passed to injectStorage.
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, cacheDir.get());
    UploadViewModel_MembersInjector.injectStorage(instance, downloader.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, formatter.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, presenter.get());
    // networkState goes to injectNetworkMonitor and activityStream goes to injectUploadStateStore.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, networkState.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, activityStream.get());
    // sessionStore goes to injectTaskScheduler; the instance is returned only after all eight
    // injections.
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, sessionStore.get());
    return instance;
  }
}
