/*
 * Supplies CustomMapTemplateViewModel instances to Dagger from 23 providers stored once in final
 * fields. Compared with ActivityComponentFactory, the constructor phase drops AppConfig,
 * LocationProviderManager, CustomMapRepository and the map tracker, and adds MapIconFactory and
 * LocationValidator. The analytics tracker, config and empty-state handler again reach the view
 * model as unresolved providers. get() therefore resolves twelve providers for construction and
 * the last eight for member injection.
 */
package app.custommap;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.actions.AttachmentActionRouter;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;
import app.viewmodel.CustomMapPerformanceTracker;

import java.io.File;

import dagger.internal.Factory;

import session.SessionSource;

import app.offline3.AttachmentDownloader;

import com.zennetec.mobilesky.utils.UrlLinkHandler;

import javax.inject.Provider;

/**
 * Builds CustomMapTemplateViewModel. Fifteen values go through the constructor, then the same eight
 * upload fields as in ActivityComponentFactory are set, in the same order.
 */
public final class AppComponentFactory implements Factory<CustomMapTemplateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<SdkManager> serviceNowManagerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  /**
   * Handed to the view model unresolved, as are configProvider and emptyStateHandlerProvider, so
   * the view model controls when an AnalyticsTracker is obtained.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ChartReportViewModel> chartReportViewModelProvider;

  private final Provider<FavoriteStore> favoriteStoreProvider;

  /**
   * Kept as a provider because newInstance takes Provider<DurationLabels>, so get() never calls
   * configProvider.get().
   */
  private final Provider<DurationLabels> configProvider;

  /**
   * Also forwarded unresolved; this factory never calls get() on it.
   */
  private final Provider<EmptyStateHandler> emptyStateHandlerProvider;

  /**
   * Supplies the MapIconFactory that newInstance takes as chartListUtils; SettingsFactory in this
   * package is one class whose get() builds that type.
   */
  private final Provider<MapIconFactory> chartListUtilsProvider;

  private final Provider<MapZoomController> mapZoomControllerProvider;

  /**
   * Supplies the LocationValidator passed as screenState; ViewStateFactory in this package builds
   * that type.
   */
  private final Provider<LocationValidator> screenStateProvider;

  private final Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider;

  private final Provider<SessionSource> sessionSourceProvider;

  /**
   * First of the eight member-injection providers, which end with the second SdkManager provider;
   * none of them reaches the constructor.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentActionRouter> attachmentActionRouterProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * A second OfflineModeManager source, kept apart from offlineModeManagerProvider; it goes to
   * injectNetworkMonitor.
   */
  private final Provider<OfflineModeManager> offlineManagerProvider;

  private final Provider<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * A second SdkManager source, kept apart from the one used by the constructor; it goes to
   * injectTaskScheduler.
   */
  private final Provider<SdkManager> serviceNowManagerProvider2;

  /**
   * Arguments are positional, and the duplicate OfflineModeManager and SdkManager providers
   * make same-typed swaps compile silently. The order also differs from ActivityComponentFactory:
   * analyticsTrackerProvider comes before configProvider.
   */
  public AppComponentFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider, Provider<DurationLabels> configProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<MapIconFactory> chartListUtilsProvider,
      Provider<MapZoomController> mapZoomControllerProvider,
      Provider<LocationValidator> screenStateProvider,
      Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineManagerProvider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
    // Stores each provider as given and resolves nothing, so a null or failing provider shows up
    // only in get().
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.chartReportViewModelProvider = chartReportViewModelProvider;
    this.favoriteStoreProvider = favoriteStoreProvider;
    this.configProvider = configProvider;
    this.emptyStateHandlerProvider = emptyStateHandlerProvider;
    this.chartListUtilsProvider = chartListUtilsProvider;
    this.mapZoomControllerProvider = mapZoomControllerProvider;
    this.screenStateProvider = screenStateProvider;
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
   * Same parameter list and order as the constructor, forwarded unchanged.
   */
  public static AppComponentFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider, Provider<DurationLabels> configProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<MapIconFactory> chartListUtilsProvider,
      Provider<MapZoomController> mapZoomControllerProvider,
      Provider<LocationValidator> screenStateProvider,
      Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineManagerProvider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
    return new AppComponentFactory(applicationProvider, documentRepositoryProvider, serviceNowManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsTrackerProvider, chartReportViewModelProvider, favoriteStoreProvider, configProvider, emptyStateHandlerProvider, chartListUtilsProvider, mapZoomControllerProvider, screenStateProvider, customMapPerformanceTrackerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineManagerProvider, uploadStatusStoreProvider, serviceNowManagerProvider2);
  }

  /**
   * Constructs the view model without the eight upload members. get() adds them afterwards, so
   * direct callers must do the same member injection to get an equivalent instance.
   */
  public static CustomMapTemplateViewModel newInstance(Application application,
      DocumentRepository documentRepository, SdkManager serviceNowManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      ChartReportViewModel chartReportViewModel, FavoriteStore favoriteStore,
      Provider<DurationLabels> configProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider, MapIconFactory chartListUtils,
      MapZoomController mapZoomController, LocationValidator screenState,
      CustomMapPerformanceTracker customMapPerformanceTracker, SessionSource sessionSource) {
    // The fifteen arguments go to CustomMapTemplateViewModel in the order declared above;
    // chartListUtils and screenState carry the MapIconFactory and the LocationValidator.
    return new CustomMapTemplateViewModel(application, documentRepository, serviceNowManager, offlineModeManager, urlLinkHandler, analyticsTrackerProvider, chartReportViewModel, favoriteStore, configProvider, emptyStateHandlerProvider, chartListUtils, mapZoomController, screenState, customMapPerformanceTracker, sessionSource);
  }

  @Override
  public CustomMapTemplateViewModel get() {
    // Java evaluates these arguments left to right, so the twelve resolved providers are created
    // in parameter order. An exception from any of them stops get() before a view model exists.
    CustomMapTemplateViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), analyticsTrackerProvider, chartReportViewModelProvider.get(), favoriteStoreProvider.get(), configProvider, emptyStateHandlerProvider, chartListUtilsProvider.get(), mapZoomControllerProvider.get(), screenStateProvider.get(), customMapPerformanceTrackerProvider.get(), sessionSourceProvider.get());
    // Injection starts only after construction, so the view model's constructor runs before this
    // factory sets any of these eight members.
    UploadViewModel_MembersInjector.injectDownloader(instance, attachmentDownloaderProvider.get());
    // The File is resolved from its own provider on every call; this factory does not build the
    // path.
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    // injectStorage is given the AttachmentActionRouter, and injectEncryptor on the next line the
    // FileStore.
    UploadViewModel_MembersInjector.injectStorage(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
    // injectUploadService receives the AttachmentUploader, and injectUploadStateStore two lines
    // down receives the UploadStatusStore.
    UploadViewModel_MembersInjector.injectUploadService(instance, attachmentUploaderProvider.get());
    // Uses offlineManagerProvider, not the offlineModeManagerProvider resolved for the
    // constructor.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, offlineManagerProvider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, uploadStatusStoreProvider.get());
    // The second SdkManager provider feeds injectTaskScheduler, and the instance is complete after
    // this call.
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, serviceNowManagerProvider2.get());
    // If any injection provider threw above, this line is never reached and the partly filled
    // instance is dropped.
    return instance;
  }
}
