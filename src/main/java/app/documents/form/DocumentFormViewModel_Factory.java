/*
 * Builds DocumentFormViewModel instances for Dagger in two steps. First, get resolves the
 * providers the constructor needs and creates the view model through provideInstance. Then it
 * resolves eight more providers and sets them on the instance through
 * UploadViewModel_MembersInjector. Each get call makes a new view model. Storing or wrapping the
 * providers, as the constructor and newInstance do, resolves none of them.
 */
package app.documents.form;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.actions.AttachmentActionRouter;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.core2.OfflineModeManager;

import app.data2.SdkManager;

import app.rules.DocumentUiRulesProcessor;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import session.SessionSource;

import app.offline3.AttachmentDownloader;

import app.config.AppConfig;

import java.io.File;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentFormViewModel_Factory implements Factory<DocumentFormViewModel> {
  /**
   * The first thirteen providers feed the view model constructor; the rest, from
   * interceptorProvider on, are member-injected after construction.
   */
  private final Provider<Application> application;
  private final Provider<DocumentRepository> documentRepository;
  private final Provider<SdkManager> networkManager;
  private final Provider<OfflineModeManager> configProvider;
  private final Provider<UrlLinkHandler> utilsProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<DurationLabels> propertiesProvider;
  private final Provider<ChartReportViewModel> trackerProvider;
  private final Provider<FavoriteStore> cacheProvider;
  private final Provider<AppConfig> dataStore;
  private final Provider<EmptyStateHandler> offlineProvider;
  private final Provider<DocumentUiRulesProcessor> hostStore;
  private final Provider<SessionSource> resultsHandler;
  private final Provider<AttachmentDownloader> interceptorProvider;
  private final Provider<File> cacheDirectory;
  private final Provider<AttachmentActionRouter> templateLoader;
  private final Provider<FileStore> routingProvider;
  private final Provider<AttachmentUploader> imageLoader;
  /**
   * Has the same type as configProvider but is a separate provider, resolved separately for member
   * injection.
   */
  private final Provider<OfflineModeManager> navigationProvider;
  private final Provider<UploadStatusStore> activityStreamProvider;
  /**
   * Has the same type as networkManager but is a separate provider, resolved separately for member
   * injection.
   */
  private final Provider<SdkManager> sessionProvider;

  /**
   * Only stores the providers; none is called until get runs.
   */
  public DocumentFormViewModel_Factory(Provider<Application> application,
      Provider<DocumentRepository> documentRepository,
      Provider<SdkManager> networkManager, Provider<OfflineModeManager> configProvider,
      Provider<UrlLinkHandler> utilsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationLabels> propertiesProvider, Provider<ChartReportViewModel> trackerProvider,
      Provider<FavoriteStore> cacheProvider, Provider<AppConfig> dataStore,
      Provider<EmptyStateHandler> offlineProvider, Provider<DocumentUiRulesProcessor> hostStore,
      Provider<SessionSource> resultsHandler,
      Provider<AttachmentDownloader> interceptorProvider, Provider<File> cacheDirectory,
      Provider<AttachmentActionRouter> templateLoader, Provider<FileStore> routingProvider,
      Provider<AttachmentUploader> imageLoader,
      Provider<OfflineModeManager> navigationProvider,
      Provider<UploadStatusStore> activityStreamProvider,
      Provider<SdkManager> sessionProvider) {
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
    // analyticsProvider, propertiesProvider and offlineProvider are passed as providers, so the
    // view model resolves them itself when needed; the other ten are resolved here once per call.
    DocumentFormViewModel instance = provideInstance(application.get(), documentRepository.get(),
        networkManager.get(), configProvider.get(), utilsProvider.get(), analyticsProvider,
        propertiesProvider, trackerProvider.get(), cacheProvider.get(), dataStore.get(),
        offlineProvider, hostStore.get(), resultsHandler.get());

    // Member injection runs after the constructor returns, so these eight dependencies are not set
    // while the constructor and its superclass run.
    UploadViewModel_MembersInjector.injectDownloader(instance, interceptorProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, cacheDirectory.get());
    UploadViewModel_MembersInjector.injectStorage(instance, templateLoader.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, routingProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, imageLoader.get());
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, navigationProvider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance,
        activityStreamProvider.get());
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, sessionProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static DocumentFormViewModel_Factory newInstance(Provider<Application> application,
      Provider<DocumentRepository> documentRepository,
      Provider<SdkManager> networkManager, Provider<OfflineModeManager> configProvider,
      Provider<UrlLinkHandler> utilsProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationLabels> propertiesProvider, Provider<ChartReportViewModel> trackerProvider,
      Provider<FavoriteStore> cacheProvider, Provider<AppConfig> dataStore,
      Provider<EmptyStateHandler> offlineProvider, Provider<DocumentUiRulesProcessor> hostStore,
      Provider<SessionSource> resultsHandler,
      Provider<AttachmentDownloader> interceptorProvider, Provider<File> cacheDirectory,
      Provider<AttachmentActionRouter> templateLoader, Provider<FileStore> routingProvider,
      Provider<AttachmentUploader> imageLoader,
      Provider<OfflineModeManager> navigationProvider,
      Provider<UploadStatusStore> activityStreamProvider,
      Provider<SdkManager> sessionProvider) {
    return new DocumentFormViewModel_Factory(application, documentRepository, networkManager,
        configProvider, utilsProvider, analyticsProvider, propertiesProvider, trackerProvider,
        cacheProvider, dataStore, offlineProvider, hostStore, resultsHandler, interceptorProvider,
        cacheDirectory, templateLoader, routingProvider, imageLoader, navigationProvider,
        activityStreamProvider, sessionProvider);
  }

  /**
   * Creates the view model without member injection, so a caller using this directly gets an
   * instance whose eight member dependencies from get stay unset.
   */
  public static DocumentFormViewModel provideInstance(Application application,
      DocumentRepository documentRepository, SdkManager networkManager,
      OfflineModeManager configProvider, UrlLinkHandler utilsProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<DurationLabels> propertiesProvider,
      ChartReportViewModel trackerProvider, FavoriteStore cacheProvider, AppConfig dataStore,
      Provider<EmptyStateHandler> offlineProvider, DocumentUiRulesProcessor hostStore,
      SessionSource resultsHandler) {
    // Argument order must match the DocumentFormViewModel constructor, because several parameters
    // share types.
    return new DocumentFormViewModel(application, documentRepository, networkManager,
        configProvider, utilsProvider, analyticsProvider, propertiesProvider, trackerProvider,
        cacheProvider, dataStore, offlineProvider, hostStore, resultsHandler);
  }
}
