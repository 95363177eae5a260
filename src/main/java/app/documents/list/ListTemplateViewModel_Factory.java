package app.documents.list;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.util.NetworkMonitor;

import java.io.File;

import app.core2.OfflineModeManager;

import mn.e;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import app.data2.UserSessionManager;

import app.common.AppConfig;

import yo.a;

import session.SessionSource;

import app.document2.ListingUseCase;

import app.download.AttachmentDownloader;

import app.actions.AttachmentActionRouter;

/**
 * Builds ListTemplateViewModel by constructor, then sets the upload members through
 * UploadViewModel_MembersInjector. Every get() makes a new instance and resolves the providers
 * again.
 */
public final class ListTemplateViewModel_Factory implements e<ListTemplateViewModel> {
  private final a<Application> applicationProvider;

  private final a<DocumentRepository> repositoryProvider;

  private final a<UserSessionManager> userSessionProvider;

  private final a<OfflineModeManager> appFlagsProvider;

  private final a<UrlLinkHandler> dispatchersProvider;

  private final a<AppseeAnalyticsTracker> analyticsProvider;

  private final a<ChartReportViewModel> trackerProvider;

  private final a<FavoriteStore> sessionStoreProvider;

  private final a<DurationLabels> propertiesProvider;

  private final a<AppConfig> appConfigProvider;

  private final a<EmptyStateHandler> filterLoaderProvider;

  private final a<SessionSource> eventBusProvider;

  private final a<ListingUseCase> listingUseCaseProvider;

  private final a<NetworkMonitor> networkStatusProvider;

  private final a<AttachmentDownloader> cacheProvider;

  private final a<File> fileProvider;

  private final a<AttachmentActionRouter> prefsProvider;

  private final a<FileStore> errorHandlerProvider;

  private final a<AttachmentUploader> intentProvider;

  private final a<OfflineModeManager> secondAppFlagsProvider;

  private final a<UploadStatusStore> activityStreamProvider;

  private final a<UserSessionManager> secondUserSessionProvider;

  public ListTemplateViewModel_Factory(a<Application> applicationProvider,
      a<DocumentRepository> repositoryProvider,
      a<UserSessionManager> userSessionProvider,
      a<OfflineModeManager> appFlagsProvider,
      a<UrlLinkHandler> dispatchersProvider,
      a<AppseeAnalyticsTracker> analyticsProvider,
      a<ChartReportViewModel> trackerProvider,
      a<FavoriteStore> sessionStoreProvider,
      a<DurationLabels> propertiesProvider, a<AppConfig> appConfigProvider,
      a<EmptyStateHandler> filterLoaderProvider,
      a<SessionSource> eventBusProvider,
      a<ListingUseCase> listingUseCaseProvider,
      a<NetworkMonitor> networkStatusProvider,
      a<AttachmentDownloader> cacheProvider, a<File> fileProvider,
      a<AttachmentActionRouter> prefsProvider,
      a<FileStore> errorHandlerProvider, a<AttachmentUploader> intentProvider,
      a<OfflineModeManager> secondAppFlagsProvider,
      a<UploadStatusStore> activityStreamProvider,
      a<UserSessionManager> secondUserSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.appFlagsProvider = appFlagsProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.propertiesProvider = propertiesProvider;
    this.appConfigProvider = appConfigProvider;
    this.filterLoaderProvider = filterLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.listingUseCaseProvider = listingUseCaseProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.cacheProvider = cacheProvider;
    this.fileProvider = fileProvider;
    this.prefsProvider = prefsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.intentProvider = intentProvider;
    this.secondAppFlagsProvider = secondAppFlagsProvider;
    this.activityStreamProvider = activityStreamProvider;
    this.secondUserSessionProvider = secondUserSessionProvider;
  }

  @Override
  public ListTemplateViewModel get() {
    // Arguments follow the constructor order. trackerProvider fills the ChartReportViewModel, and
    // the analytics, properties and filter-loader providers pass through unresolved. Members
    // injected below are unset while the constructor runs.
    ListTemplateViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), userSessionProvider.get(), appFlagsProvider.get(), dispatchersProvider.get(), analyticsProvider, trackerProvider.get(), sessionStoreProvider.get(), propertiesProvider, appConfigProvider.get(), filterLoaderProvider, eventBusProvider.get(), listingUseCaseProvider.get(), networkStatusProvider.get());
    UploadViewModel_MembersInjector.injectDownloader(instance, cacheProvider.get());
    UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectActionRouter(instance, prefsProvider.get());
    UploadViewModel_MembersInjector.injectFileStore(instance, errorHandlerProvider.get());
    UploadViewModel_MembersInjector.injectUploader(instance, intentProvider.get());
    // OfflineModeManager and UserSessionManager come from second providers here. They may differ
    // from the instances passed to the constructor.
    UploadViewModel_MembersInjector.injectOfflineMode(instance, secondAppFlagsProvider.get());
    UploadViewModel_MembersInjector.injectUploadStatusStore(instance, activityStreamProvider.get());
    UploadViewModel_MembersInjector.injectServiceManager(instance, secondUserSessionProvider.get());
    return instance;
  }

  /**
   * Takes the same argument order as the constructor and does no checks.
   */
  public static ListTemplateViewModel_Factory create(a<Application> applicationProvider,
      a<DocumentRepository> repositoryProvider,
      a<UserSessionManager> userSessionProvider,
      a<OfflineModeManager> appFlagsProvider,
      a<UrlLinkHandler> dispatchersProvider,
      a<AppseeAnalyticsTracker> analyticsProvider,
      a<ChartReportViewModel> trackerProvider,
      a<FavoriteStore> sessionStoreProvider,
      a<DurationLabels> propertiesProvider, a<AppConfig> appConfigProvider,
      a<EmptyStateHandler> filterLoaderProvider,
      a<SessionSource> eventBusProvider,
      a<ListingUseCase> listingUseCaseProvider,
      a<NetworkMonitor> networkStatusProvider,
      a<AttachmentDownloader> cacheProvider, a<File> fileProvider,
      a<AttachmentActionRouter> prefsProvider,
      a<FileStore> errorHandlerProvider, a<AttachmentUploader> intentProvider,
      a<OfflineModeManager> secondAppFlagsProvider,
      a<UploadStatusStore> activityStreamProvider,
      a<UserSessionManager> secondUserSessionProvider) {
    return new ListTemplateViewModel_Factory(applicationProvider, repositoryProvider, userSessionProvider, appFlagsProvider, dispatchersProvider, analyticsProvider, trackerProvider, sessionStoreProvider, propertiesProvider, appConfigProvider, filterLoaderProvider, eventBusProvider, listingUseCaseProvider, networkStatusProvider, cacheProvider, fileProvider, prefsProvider, errorHandlerProvider, intentProvider, secondAppFlagsProvider, activityStreamProvider, secondUserSessionProvider);
  }

  /**
   * Constructor call only. Instances made here do not get the upload members that get() injects.
   */
  public static ListTemplateViewModel newInstance(Application application,
      DocumentRepository documentRepository, UserSessionManager userSession,
      OfflineModeManager appFlags, UrlLinkHandler dispatchers,
      a<AppseeAnalyticsTracker> tracker, ChartReportViewModel sharedModel,
      FavoriteStore sessionStore, a<DurationLabels> properties, AppConfig appConfig,
      a<EmptyStateHandler> filterLoader, SessionSource eventBus,
      ListingUseCase listingUseCase, NetworkMonitor networkStatus) {
    return new ListTemplateViewModel(application, documentRepository, userSession, appFlags, dispatchers, tracker, sharedModel, sessionStore, properties, appConfig, filterLoader, eventBus, listingUseCase, networkStatus);
  }
}
