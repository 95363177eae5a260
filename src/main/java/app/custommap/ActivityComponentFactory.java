package app.custommap;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.GeolocationSettings;

import app.actions.AttachmentActionRouter;
import app.content.ChartReportViewModel;
import app.content.CustomMapRepository;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;
import app.viewmodel.CustomMapPerformanceTracker;
import app.viewmodel.LocationProviderManager;

import java.io.File;

import mn.e;

import session.SessionSource;

import app.download.AttachmentDownloader;

import com.zennetec.mobilesky.utils.UrlLinkHandler;

import app.config.AppConfig;

import yo.a;

/**
 * Builds CustomMapViewModel in two phases. Seventeen values go through the constructor, then eight
 * more are set through UploadViewModel_MembersInjector once the instance exists. Each get()
 * returns a new view model.
 */
public final class ActivityComponentFactory implements e<CustomMapViewModel> {
  private final a<Application> applicationProvider;

  private final a<DocumentRepository> documentRepositoryProvider;

  private final a<ServiceNowManager> serviceNowManagerProvider;

  private final a<OfflineModeManager> offlineModeManagerProvider;

  private final a<UrlLinkHandler> urlLinkHandlerProvider;

  private final a<GeolocationSettings> configProvider;

  private final a<ChartReportViewModel> chartReportViewModelProvider;

  private final a<FavoriteStore> favoriteStoreProvider;

  private final a<AppseeAnalyticsTracker> analyticsTrackerProvider;

  private final a<EmptyStateHandler> emptyStateHandlerProvider;

  private final a<AppConfig> appConfigProvider;

  private final a<LocationProviderManager> locationProviderManagerProvider;

  private final a<MapZoomController> mapZoomControllerProvider;

  private final a<CustomMapRepository> customMapRepositoryProvider;

  private final a<CustomMapAppseeTracker> customMapAppseeTrackerProvider;

  private final a<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider;

  private final a<SessionSource> sessionSourceProvider;

  private final a<AttachmentDownloader> attachmentDownloaderProvider;

  /**
   * Used only by injectFile, after construction.
   */
  private final a<File> fileProvider;

  private final a<AttachmentActionRouter> attachmentActionRouterProvider;

  private final a<FileStore> fileStoreProvider;

  private final a<AttachmentUploader> attachmentUploaderProvider;

  /**
   * Same type as offlineModeManagerProvider but resolved separately. The first feeds the
   * constructor and this one feeds the injected field, so each receives whatever its own source
   * returns.
   */
  private final a<OfflineModeManager> offlineManagerProvider;

  private final a<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * Same type as serviceNowManagerProvider but resolved separately. The first goes to the
   * constructor and this one to the injected field.
   */
  private final a<ServiceNowManager> serviceNowManagerProvider2;

  /**
   * Arguments are positional. Two OfflineModeManager and two ServiceNowManager providers appear,
   * so swapping a same-typed pair still compiles but sends the wrong source to the constructor or
   * to field injection.
   */
  public ActivityComponentFactory(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UrlLinkHandler> urlLinkHandlerProvider,
      a<GeolocationSettings> configProvider,
      a<ChartReportViewModel> chartReportViewModelProvider,
      a<FavoriteStore> favoriteStoreProvider,
      a<AppseeAnalyticsTracker> analyticsTrackerProvider,
      a<EmptyStateHandler> emptyStateHandlerProvider,
      a<AppConfig> appConfigProvider,
      a<LocationProviderManager> locationProviderManagerProvider,
      a<MapZoomController> mapZoomControllerProvider,
      a<CustomMapRepository> customMapRepositoryProvider,
      a<CustomMapAppseeTracker> customMapAppseeTrackerProvider,
      a<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider,
      a<SessionSource> sessionSourceProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentActionRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineManagerProvider,
      a<UploadStatusStore> uploadStatusStoreProvider,
      a<ServiceNowManager> serviceNowManagerProvider2) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.configProvider = configProvider;
    this.chartReportViewModelProvider = chartReportViewModelProvider;
    this.favoriteStoreProvider = favoriteStoreProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.emptyStateHandlerProvider = emptyStateHandlerProvider;
    this.appConfigProvider = appConfigProvider;
    this.locationProviderManagerProvider = locationProviderManagerProvider;
    this.mapZoomControllerProvider = mapZoomControllerProvider;
    this.customMapRepositoryProvider = customMapRepositoryProvider;
    this.customMapAppseeTrackerProvider = customMapAppseeTrackerProvider;
    this.customMapPerformanceTrackerProvider = customMapPerformanceTrackerProvider;
    this.sessionSourceProvider = sessionSourceProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentActionRouterProvider = attachmentActionRouterProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.uploadStatusStoreProvider = uploadStatusStoreProvider;
    this.serviceNowManagerProvider2 = serviceNowManagerProvider2;
  }

  /**
   * Same ordering rule as the constructor; arguments are forwarded unchanged.
   */
  public static ActivityComponentFactory create(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UrlLinkHandler> urlLinkHandlerProvider,
      a<GeolocationSettings> configProvider,
      a<ChartReportViewModel> chartReportViewModelProvider,
      a<FavoriteStore> favoriteStoreProvider,
      a<AppseeAnalyticsTracker> analyticsTrackerProvider,
      a<EmptyStateHandler> emptyStateHandlerProvider,
      a<AppConfig> appConfigProvider,
      a<LocationProviderManager> locationProviderManagerProvider,
      a<MapZoomController> mapZoomControllerProvider,
      a<CustomMapRepository> customMapRepositoryProvider,
      a<CustomMapAppseeTracker> customMapAppseeTrackerProvider,
      a<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider,
      a<SessionSource> sessionSourceProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentActionRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineManagerProvider,
      a<UploadStatusStore> uploadStatusStoreProvider,
      a<ServiceNowManager> serviceNowManagerProvider2) {
    return new ActivityComponentFactory(applicationProvider, documentRepositoryProvider, serviceNowManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, configProvider, chartReportViewModelProvider, favoriteStoreProvider, analyticsTrackerProvider, emptyStateHandlerProvider, appConfigProvider, locationProviderManagerProvider, mapZoomControllerProvider, customMapRepositoryProvider, customMapAppseeTrackerProvider, customMapPerformanceTrackerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineManagerProvider, uploadStatusStoreProvider, serviceNowManagerProvider2);
  }

  /**
   * configProvider, analyticsTrackerProvider and emptyStateHandlerProvider are taken as providers
   * and the rest as resolved values. This method does only the constructor phase, so a view model
   * built by calling it directly has none of the eight upload fields set.
   */
  public static CustomMapViewModel newInstance(Application application,
      DocumentRepository documentRepository, ServiceNowManager serviceNowManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      a<GeolocationSettings> configProvider, ChartReportViewModel chartReportViewModel,
      FavoriteStore favoriteStore, a<AppseeAnalyticsTracker> analyticsTrackerProvider,
      a<EmptyStateHandler> emptyStateHandlerProvider, AppConfig appConfig,
      LocationProviderManager locationProviderManager, MapZoomController mapZoomController,
      CustomMapRepository customMapRepository, CustomMapAppseeTracker customMapAppseeTracker,
      CustomMapPerformanceTracker customMapPerformanceTracker, SessionSource sessionSource) {
    return new CustomMapViewModel(application, documentRepository, serviceNowManager, offlineModeManager, urlLinkHandler, configProvider, chartReportViewModel, favoriteStore, analyticsTrackerProvider, emptyStateHandlerProvider, appConfig, locationProviderManager, mapZoomController, customMapRepository, customMapAppseeTracker, customMapPerformanceTracker, sessionSource);
  }

  @Override
  public CustomMapViewModel get() {
    // Sources are resolved left to right in argument order, apart from the three providers passed
    // unresolved.
    CustomMapViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), configProvider, chartReportViewModelProvider.get(), favoriteStoreProvider.get(), analyticsTrackerProvider, emptyStateHandlerProvider, appConfigProvider.get(), locationProviderManagerProvider.get(), mapZoomControllerProvider.get(), customMapRepositoryProvider.get(), customMapAppseeTrackerProvider.get(), customMapPerformanceTrackerProvider.get(), sessionSourceProvider.get());
    // Field injection needs the constructed instance, so it must come after newInstance. These
    // eight fields are therefore still unset while the constructor runs, and the constructor
    // cannot rely on them.
    UploadViewModel_MembersInjector.injectAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentActionRouter(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectFileStore(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentUploader(instance, attachmentUploaderProvider.get());
    UploadViewModel_MembersInjector.injectOfflineModeManager(instance, offlineManagerProvider.get());
    UploadViewModel_MembersInjector.injectUploadStatusStore(instance, uploadStatusStoreProvider.get());
    UploadViewModel_MembersInjector.injectServiceNowManager(instance, serviceNowManagerProvider2.get());
    return instance;
  }
}
