/*
 * Builds ListTemplateViewModel instances for Dagger. The constructor stores 22 providers. get()
 * turns fourteen of them into constructor arguments and then injects eight upload-related members
 * through UploadViewModel_MembersInjector. Eleven of the constructor arguments are resolved with
 * get(), while analytics, properties and the filter loader are passed in as Provider objects, so
 * the view model resolves them itself. Each get() call creates a new view model and asks each
 * provider it uses for a value again. create() is the static counterpart of the constructor, and
 * newInstance() runs only the constructor, without member injection.
 */
package app.documents.list;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.util.NetworkMonitor;

import java.io.File;

import app.core2.OfflineModeManager;

import dagger.internal.Factory;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import app.data2.SdkManager;

import app.config.AppConfig;

import javax.inject.Provider;

import session.SessionSource;

import app.document2.ListingUseCase;

import app.offline3.AttachmentDownloader;

import app.actions.AttachmentActionRouter;

public final class ListTemplateViewModel_Factory implements Factory<ListTemplateViewModel> {
  /**
   * The first fourteen providers feed the constructor arguments, in constructor order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<SdkManager> userSessionProvider;

  private final Provider<OfflineModeManager> appFlagsProvider;

  private final Provider<UrlLinkHandler> dispatchersProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * trackerProvider supplies the ChartReportViewModel that the constructor names sharedModel.
   */
  private final Provider<ChartReportViewModel> trackerProvider;

  private final Provider<FavoriteStore> sessionStoreProvider;

  private final Provider<DurationLabels> propertiesProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<EmptyStateHandler> filterLoaderProvider;

  private final Provider<SessionSource> eventBusProvider;

  private final Provider<ListingUseCase> listingUseCaseProvider;

  private final Provider<NetworkMonitor> networkStatusProvider;

  /**
   * The remaining providers feed member injection in get(). Each one matches an inject call rather
   * than its own name: for example, prefsProvider supplies the AttachmentActionRouter for
   * injectStorage.
   */
  private final Provider<AttachmentDownloader> cacheProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentActionRouter> prefsProvider;

  private final Provider<FileStore> errorHandlerProvider;

  private final Provider<AttachmentUploader> intentProvider;

  private final Provider<OfflineModeManager> secondAppFlagsProvider;

  private final Provider<UploadStatusStore> activityStreamProvider;

  private final Provider<SdkManager> secondUserSessionProvider;

  /**
   * Only keeps the providers. Nothing is resolved until get().
   */
  public ListTemplateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<SdkManager> userSessionProvider,
      Provider<OfflineModeManager> appFlagsProvider,
      Provider<UrlLinkHandler> dispatchersProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ChartReportViewModel> trackerProvider,
      Provider<FavoriteStore> sessionStoreProvider,
      Provider<DurationLabels> propertiesProvider, Provider<AppConfig> appConfigProvider,
      Provider<EmptyStateHandler> filterLoaderProvider,
      Provider<SessionSource> eventBusProvider,
      Provider<ListingUseCase> listingUseCaseProvider,
      Provider<NetworkMonitor> networkStatusProvider,
      Provider<AttachmentDownloader> cacheProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> prefsProvider,
      Provider<FileStore> errorHandlerProvider, Provider<AttachmentUploader> intentProvider,
      Provider<OfflineModeManager> secondAppFlagsProvider,
      Provider<UploadStatusStore> activityStreamProvider,
      Provider<SdkManager> secondUserSessionProvider) {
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
    // analyticsProvider, propertiesProvider and filterLoaderProvider are passed as Provider
    // objects, not resolved values, because the constructor takes them in that form.
    ListTemplateViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), userSessionProvider.get(), appFlagsProvider.get(), dispatchersProvider.get(), analyticsProvider, trackerProvider.get(), sessionStoreProvider.get(), propertiesProvider, appConfigProvider.get(), filterLoaderProvider, eventBusProvider.get(), listingUseCaseProvider.get(), networkStatusProvider.get());
    // Members are injected after construction, so the constructor cannot see them yet. The pairs
    // are: injectDownloader from cacheProvider, injectAttachmentFile from fileProvider,
    // injectStorage from prefsProvider, injectEncryptor from errorHandlerProvider (a FileStore)
    // and injectUploadService from intentProvider.
    UploadViewModel_MembersInjector.injectDownloader(instance, cacheProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectStorage(instance, prefsProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, errorHandlerProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, intentProvider.get());
    // OfflineModeManager and SdkManager come from second providers here. They may differ
    // from the instances passed to the constructor.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, secondAppFlagsProvider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, activityStreamProvider.get());
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, secondUserSessionProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor. It passes all 22 providers through in the same order.
   */
  public static ListTemplateViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<SdkManager> userSessionProvider,
      Provider<OfflineModeManager> appFlagsProvider,
      Provider<UrlLinkHandler> dispatchersProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ChartReportViewModel> trackerProvider,
      Provider<FavoriteStore> sessionStoreProvider,
      Provider<DurationLabels> propertiesProvider, Provider<AppConfig> appConfigProvider,
      Provider<EmptyStateHandler> filterLoaderProvider,
      Provider<SessionSource> eventBusProvider,
      Provider<ListingUseCase> listingUseCaseProvider,
      Provider<NetworkMonitor> networkStatusProvider,
      Provider<AttachmentDownloader> cacheProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> prefsProvider,
      Provider<FileStore> errorHandlerProvider, Provider<AttachmentUploader> intentProvider,
      Provider<OfflineModeManager> secondAppFlagsProvider,
      Provider<UploadStatusStore> activityStreamProvider,
      Provider<SdkManager> secondUserSessionProvider) {
    return new ListTemplateViewModel_Factory(applicationProvider, repositoryProvider, userSessionProvider, appFlagsProvider, dispatchersProvider, analyticsProvider, trackerProvider, sessionStoreProvider, propertiesProvider, appConfigProvider, filterLoaderProvider, eventBusProvider, listingUseCaseProvider, networkStatusProvider, cacheProvider, fileProvider, prefsProvider, errorHandlerProvider, intentProvider, secondAppFlagsProvider, activityStreamProvider, secondUserSessionProvider);
  }

  /**
   * Builds the view model through its constructor only. get() adds the eight upload members
   * afterwards; newInstance alone does not.
   */
  public static ListTemplateViewModel newInstance(Application application,
      DocumentRepository documentRepository, SdkManager userSession,
      OfflineModeManager appFlags, UrlLinkHandler dispatchers,
      Provider<AnalyticsTracker> tracker, ChartReportViewModel sharedModel,
      FavoriteStore sessionStore, Provider<DurationLabels> properties, AppConfig appConfig,
      Provider<EmptyStateHandler> filterLoader, SessionSource eventBus,
      ListingUseCase listingUseCase, NetworkMonitor networkStatus) {
    return new ListTemplateViewModel(application, documentRepository, userSession, appFlags, dispatchers, tracker, sharedModel, sessionStore, properties, appConfig, filterLoader, eventBus, listingUseCase, networkStatus);
  }
}
