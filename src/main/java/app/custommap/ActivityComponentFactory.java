/*
 * Builds CustomMapViewModel in two phases. First, get() resolves fourteen providers and passes
 * them to the seventeen-argument constructor through newInstance, together with three providers
 * left unresolved (config, analytics tracker and empty-state handler). It then sets eight
 * upload-related members on the new instance through static UploadViewModel_MembersInjector calls,
 * fed by the last eight providers, and returns it. The constructor stores all 25 providers once
 * and they never change, so one factory can serve any number of get() calls.
 */
package app.custommap;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.actions.AttachmentActionRouter;
import app.content.ChartReportViewModel;
import app.content.CustomMapRepository;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;
import app.viewmodel.CustomMapPerformanceTracker;
import app.viewmodel.LocationProviderManager;

import java.io.File;

import dagger.internal.Factory;

import session.SessionSource;

import app.offline3.AttachmentDownloader;

import com.zennetec.mobilesky.utils.UrlLinkHandler;

import app.config.AppConfig;

import javax.inject.Provider;

/**
 * Each get() call constructs a new CustomMapViewModel; the factory keeps no per-instance state
 * besides its providers.
 */
public final class ActivityComponentFactory implements Factory<CustomMapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  /**
   * Feeds the constructor's SdkManager parameter; a second field of the same type at the end of
   * the list is used later for member injection.
   */
  private final Provider<SdkManager> serviceNowManagerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  /**
   * Passed to the view model as a provider and never resolved here, so the view model decides when
   * DurationLabels is first obtained.
   */
  private final Provider<DurationLabels> configProvider;

  private final Provider<ChartReportViewModel> chartReportViewModelProvider;

  private final Provider<FavoriteStore> favoriteStoreProvider;

  /**
   * Like configProvider, this provider and emptyStateHandlerProvider reach the constructor
   * unresolved, so a failure inside them surfaces only when the view model calls get() on them.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<EmptyStateHandler> emptyStateHandlerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<LocationProviderManager> locationProviderManagerProvider;

  private final Provider<MapZoomController> mapZoomControllerProvider;

  private final Provider<CustomMapRepository> customMapRepositoryProvider;

  private final Provider<CustomMapAppseeTracker> customMapAppseeTrackerProvider;

  private final Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider;

  private final Provider<SessionSource> sessionSourceProvider;

  /**
   * This field and the seven below it are not constructor inputs; get() uses them only for member
   * injection after the view model exists.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentActionRouter> attachmentActionRouterProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * Kept apart from offlineModeManagerProvider even though both supply OfflineModeManager. This
   * one feeds injectNetworkMonitor and the other feeds the constructor, and whether both yield the
   * same object depends on their bindings.
   */
  private final Provider<OfflineModeManager> offlineManagerProvider;

  private final Provider<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * Second SdkManager source; it feeds injectTaskScheduler rather than the constructor.
   */
  private final Provider<SdkManager> serviceNowManagerProvider2;

  /**
   * Arguments are positional. Two OfflineModeManager and two SdkManager providers appear,
   * so swapping a same-typed pair still compiles but sends the wrong source to the constructor or
   * to field injection.
   */
  public ActivityComponentFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<DurationLabels> configProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LocationProviderManager> locationProviderManagerProvider,
      Provider<MapZoomController> mapZoomControllerProvider,
      Provider<CustomMapRepository> customMapRepositoryProvider,
      Provider<CustomMapAppseeTracker> customMapAppseeTrackerProvider,
      Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineManagerProvider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
    // Each provider is stored as given; a null one would throw only when get() calls it.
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
   * Static counterpart to the constructor with the same positional parameter list; it adds no
   * checks or defaults.
   */
  public static ActivityComponentFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<DurationLabels> configProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LocationProviderManager> locationProviderManagerProvider,
      Provider<MapZoomController> mapZoomControllerProvider,
      Provider<CustomMapRepository> customMapRepositoryProvider,
      Provider<CustomMapAppseeTracker> customMapAppseeTrackerProvider,
      Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineManagerProvider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
    // Forwards the arguments in the order received, so calling create is equivalent to calling the
    // constructor.
    return new ActivityComponentFactory(applicationProvider, documentRepositoryProvider, serviceNowManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, configProvider, chartReportViewModelProvider, favoriteStoreProvider, analyticsTrackerProvider, emptyStateHandlerProvider, appConfigProvider, locationProviderManagerProvider, mapZoomControllerProvider, customMapRepositoryProvider, customMapAppseeTrackerProvider, customMapPerformanceTrackerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineManagerProvider, uploadStatusStoreProvider, serviceNowManagerProvider2);
  }

  /**
   * Builds the view model from values alone and sets none of the eight upload members. A caller
   * using this directly must inject those members itself, as get() does, to get an equivalent
   * instance.
   */
  public static CustomMapViewModel newInstance(Application application,
      DocumentRepository documentRepository, SdkManager serviceNowManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      Provider<DurationLabels> configProvider, ChartReportViewModel chartReportViewModel,
      FavoriteStore favoriteStore, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider, AppConfig appConfig,
      LocationProviderManager locationProviderManager, MapZoomController mapZoomController,
      CustomMapRepository customMapRepository, CustomMapAppseeTracker customMapAppseeTracker,
      CustomMapPerformanceTracker customMapPerformanceTracker, SessionSource sessionSource) {
    return new CustomMapViewModel(application, documentRepository, serviceNowManager, offlineModeManager, urlLinkHandler, configProvider, chartReportViewModel, favoriteStore, analyticsTrackerProvider, emptyStateHandlerProvider, appConfig, locationProviderManager, mapZoomController, customMapRepository, customMapAppseeTracker, customMapPerformanceTracker, sessionSource);
  }

  @Override
  public CustomMapViewModel get() {
    // Java evaluates these arguments left to right, so the fourteen resolved providers are created
    // in parameter order, while configProvider, analyticsTrackerProvider and
    // emptyStateHandlerProvider are passed as they are. If any get() throws, no view model is
    // returned.
    CustomMapViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), configProvider, chartReportViewModelProvider.get(), favoriteStoreProvider.get(), analyticsTrackerProvider, emptyStateHandlerProvider, appConfigProvider.get(), locationProviderManagerProvider.get(), mapZoomControllerProvider.get(), customMapRepositoryProvider.get(), customMapAppseeTrackerProvider.get(), customMapPerformanceTrackerProvider.get(), sessionSourceProvider.get());
    // Member injection runs only after the constructor returns, so the constructor cannot rely on
    // any of the eight values this factory sets below.
    UploadViewModel_MembersInjector.injectDownloader(instance, attachmentDownloaderProvider.get());
    // The File comes from its own provider; this factory neither chooses nor creates the path.
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    // injectStorage is given the AttachmentActionRouter, and injectEncryptor on the next line the
    // FileStore.
    UploadViewModel_MembersInjector.injectStorage(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
    // injectUploadService receives the AttachmentUploader, and injectUploadStateStore two lines
    // down receives the UploadStatusStore.
    UploadViewModel_MembersInjector.injectUploadService(instance, attachmentUploaderProvider.get());
    // Uses offlineManagerProvider, not the offlineModeManagerProvider that supplied the
    // constructor.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, offlineManagerProvider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, uploadStatusStoreProvider.get());
    // Last step: the second SdkManager provider goes to injectTaskScheduler, and the instance is
    // complete once this returns.
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, serviceNowManagerProvider2.get());
    // Returned with all eight members set; a throw from any injection provider above discards the
    // partly filled instance instead.
    return instance;
  }
}
