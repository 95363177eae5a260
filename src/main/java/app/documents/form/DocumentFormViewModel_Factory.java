package app.documents.form;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.actions.AttachmentActionRouter;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.core2.OfflineModeManager;

import app.data2.ServiceNowManager;

import app.rules.DocumentUiRulesProcessor;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import session.SessionSource;

import attachments.AttachmentDownloader;

import config.AppConfig;

import java.io.File;

import mn.e;

import yo.a;

/**
 * Builds DocumentFormViewModel. Each get() creates a new instance and then sets the upload members
 * on it.
 */
public final class DocumentFormViewModel_Factory implements e<DocumentFormViewModel> {
  private final a<Application> application;
  private final a<DocumentRepository> documentRepository;
  private final a<ServiceNowManager> networkManager;
  private final a<OfflineModeManager> configProvider;
  private final a<UrlLinkHandler> utilsProvider;
  private final a<AppseeAnalyticsTracker> analyticsProvider;
  private final a<DurationLabels> propertiesProvider;
  /**
   * Field names do not match their types. The constructor order below is what counts.
   */
  private final a<ChartReportViewModel> trackerProvider;
  private final a<FavoriteStore> cacheProvider;
  private final a<AppConfig> dataStore;
  private final a<EmptyStateHandler> offlineProvider;
  private final a<DocumentUiRulesProcessor> hostStore;
  private final a<SessionSource> resultsHandler;
  private final a<AttachmentDownloader> interceptorProvider;
  private final a<File> cacheDirectory;
  private final a<AttachmentActionRouter> templateLoader;
  private final a<FileStore> routingProvider;
  private final a<AttachmentUploader> imageLoader;
  /**
   * A second OfflineModeManager provider. Only this one feeds the performance tracker, while
   * configProvider goes to the constructor.
   */
  private final a<OfflineModeManager> navigationProvider;
  private final a<UploadStatusStore> activityStreamProvider;
  /**
   * A second ServiceNowManager provider for member injection. networkManager goes to the
   * constructor.
   */
  private final a<ServiceNowManager> sessionProvider;

  public DocumentFormViewModel_Factory(a<Application> application,
      a<DocumentRepository> documentRepository,
      a<ServiceNowManager> networkManager, a<OfflineModeManager> configProvider,
      a<UrlLinkHandler> utilsProvider,
      a<AppseeAnalyticsTracker> analyticsProvider,
      a<DurationLabels> propertiesProvider, a<ChartReportViewModel> trackerProvider,
      a<FavoriteStore> cacheProvider, a<AppConfig> dataStore,
      a<EmptyStateHandler> offlineProvider, a<DocumentUiRulesProcessor> hostStore,
      a<SessionSource> resultsHandler,
      a<AttachmentDownloader> interceptorProvider, a<File> cacheDirectory,
      a<AttachmentActionRouter> templateLoader, a<FileStore> routingProvider,
      a<AttachmentUploader> imageLoader,
      a<OfflineModeManager> navigationProvider,
      a<UploadStatusStore> activityStreamProvider,
      a<ServiceNowManager> sessionProvider) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.networkManager = networkManager;
    this.configProvider = configProvider;
    this.utilsProvider = utilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.trackerProvider = trackerProvider;
    this.cacheProvider = cacheProvider;
    this.dataStore = dataStore;
    this.offlineProvider = offlineProvider;
    this.hostStore = hostStore;
    this.resultsHandler = resultsHandler;
    this.interceptorProvider = interceptorProvider;
    this.cacheDirectory = cacheDirectory;
    this.templateLoader = templateLoader;
    this.routingProvider = routingProvider;
    this.imageLoader = imageLoader;
    this.navigationProvider = navigationProvider;
    this.activityStreamProvider = activityStreamProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DocumentFormViewModel get() {
    // The analytics, properties and empty-state providers are passed unresolved, so those objects
    // are fetched only when the ViewModel asks for them.
    DocumentFormViewModel instance = provideInstance(application.get(), documentRepository.get(),
        networkManager.get(), configProvider.get(), utilsProvider.get(), analyticsProvider,
        propertiesProvider, trackerProvider.get(), cacheProvider.get(), dataStore.get(),
        offlineProvider, hostStore.get(), resultsHandler.get());

    // Members are injected after construction, so the constructor cannot use them.
    UploadViewModel_MembersInjector.injectAttachmentDownloader(instance, interceptorProvider.get());
    UploadViewModel_MembersInjector.injectCacheDirectory(instance, cacheDirectory.get());
    UploadViewModel_MembersInjector.injectActionRouter(instance, templateLoader.get());
    UploadViewModel_MembersInjector.injectFileStore(instance, routingProvider.get());
    UploadViewModel_MembersInjector.injectUploader(instance, imageLoader.get());
    UploadViewModel_MembersInjector.injectPerformanceTracker(instance, navigationProvider.get());
    UploadViewModel_MembersInjector.injectUploadStatusStore(instance,
        activityStreamProvider.get());
    UploadViewModel_MembersInjector.injectServiceNowManager(instance, sessionProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers. Nothing is resolved until get().
   */
  public static DocumentFormViewModel_Factory newInstance(a<Application> application,
      a<DocumentRepository> documentRepository,
      a<ServiceNowManager> networkManager, a<OfflineModeManager> configProvider,
      a<UrlLinkHandler> utilsProvider,
      a<AppseeAnalyticsTracker> analyticsProvider,
      a<DurationLabels> propertiesProvider, a<ChartReportViewModel> trackerProvider,
      a<FavoriteStore> cacheProvider, a<AppConfig> dataStore,
      a<EmptyStateHandler> offlineProvider, a<DocumentUiRulesProcessor> hostStore,
      a<SessionSource> resultsHandler,
      a<AttachmentDownloader> interceptorProvider, a<File> cacheDirectory,
      a<AttachmentActionRouter> templateLoader, a<FileStore> routingProvider,
      a<AttachmentUploader> imageLoader,
      a<OfflineModeManager> navigationProvider,
      a<UploadStatusStore> activityStreamProvider,
      a<ServiceNowManager> sessionProvider) {
    return new DocumentFormViewModel_Factory(application, documentRepository, networkManager,
        configProvider, utilsProvider, analyticsProvider, propertiesProvider, trackerProvider,
        cacheProvider, dataStore, offlineProvider, hostStore, resultsHandler, interceptorProvider,
        cacheDirectory, templateLoader, routingProvider, imageLoader, navigationProvider,
        activityStreamProvider, sessionProvider);
  }

  /**
   * Builds the ViewModel without member injection. The upload fields stay unset unless the caller
   * injects them.
   */
  public static DocumentFormViewModel provideInstance(Application application,
      DocumentRepository documentRepository, ServiceNowManager networkManager,
      OfflineModeManager configProvider, UrlLinkHandler utilsProvider,
      a<AppseeAnalyticsTracker> analyticsProvider, a<DurationLabels> propertiesProvider,
      ChartReportViewModel trackerProvider, FavoriteStore cacheProvider, AppConfig dataStore,
      a<EmptyStateHandler> offlineProvider, DocumentUiRulesProcessor hostStore,
      SessionSource resultsHandler) {
    return new DocumentFormViewModel(application, documentRepository, networkManager,
        configProvider, utilsProvider, analyticsProvider, propertiesProvider, trackerProvider,
        cacheProvider, dataStore, offlineProvider, hostStore, resultsHandler);
  }
}
