/*
 * Builds ChartViewModel instances for Dagger from twenty-two stored providers. get() passes
 * fourteen dependencies to the ChartViewModel constructor through newInstance, then sets eight
 * more members through UploadViewModel_MembersInjector from the remaining eight providers. The
 * analytics tracker, duration labels and empty-state handler reach the view model as Providers
 * rather than resolved values. The constructor and create only store providers, so no dependency
 * is resolved until get() runs.
 */
package app.chart;

import android.app.Application;

import app.actions.AttachmentActionRouter;

import app.offline3.AttachmentDownloader;

import app.config.AppConfig;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.core2.OfflineModeManager;

import app.data2.SdkManager;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import java.io.File;

import dagger.internal.Factory;

import session.SessionSource;

import javax.inject.Provider;

/**
 * Each get() call constructs a new ChartViewModel; the factory keeps no instance between calls.
 */
public final class DocumentTemplatePresenterFactory implements Factory<ChartViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<SdkManager> instanceManagerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  /**
   * Like durationLabelsProvider and emptyStateHandlerProvider, this provider is handed to the view
   * model unresolved, so the view model decides when, and how often, to call get().
   */
  private final Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider;

  private final Provider<DurationLabels> durationLabelsProvider;

  private final Provider<PerformanceTraceDispatcher> performanceTraceDispatcherProvider;

  private final Provider<ChartReportViewModel> chartReportViewModelProvider;

  private final Provider<FavoriteStore> favoriteStoreProvider;

  private final Provider<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<EmptyStateHandler> emptyStateHandlerProvider;

  private final Provider<SessionSource> sessionSourceProvider;

  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  /**
   * Supplies the File that get() hands to injectAttachmentFile after construction.
   */
  private final Provider<File> fileProvider;

  private final Provider<AttachmentActionRouter> attachmentActionRouterProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * A second OfflineModeManager provider; its value goes to injectNetworkMonitor, not to the
   * constructor, so the constructor argument and the injected member each come from their own
   * get() call, and whether they are one object depends on the binding.
   */
  private final Provider<OfflineModeManager> offlineModeManager2Provider;

  private final Provider<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * A second SdkManager provider, used only for injectTaskScheduler; as with the
   * OfflineModeManager pair, the constructor and the injected member resolve separately.
   */
  private final Provider<SdkManager> instanceManager2Provider;

  /**
   * Stores each provider in the field of the same name without calling get(). The parameter order
   * must match create and its callers: two OfflineModeManager and two SdkManager providers share a
   * type, so swapping either pair would still compile.
   */
  public DocumentTemplatePresenterFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> instanceManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<PerformanceTraceDispatcher> performanceTraceDispatcherProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider,
      Provider<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider,
      Provider<AppConfig> appConfigProvider, Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManager2Provider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> instanceManager2Provider) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.instanceManagerProvider = instanceManagerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
    this.durationLabelsProvider = durationLabelsProvider;
    this.performanceTraceDispatcherProvider = performanceTraceDispatcherProvider;
    this.chartReportViewModelProvider = chartReportViewModelProvider;
    this.favoriteStoreProvider = favoriteStoreProvider;
    this.chartAccessibilityPrefsProvider = chartAccessibilityPrefsProvider;
    this.appConfigProvider = appConfigProvider;
    this.emptyStateHandlerProvider = emptyStateHandlerProvider;
    this.sessionSourceProvider = sessionSourceProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentActionRouterProvider = attachmentActionRouterProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineModeManager2Provider = offlineModeManager2Provider;
    this.uploadStatusStoreProvider = uploadStatusStoreProvider;
    this.instanceManager2Provider = instanceManager2Provider;
  }

  /**
   * Static entry point that is equivalent to the constructor and takes the providers in the same
   * order.
   */
  public static DocumentTemplatePresenterFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> instanceManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<PerformanceTraceDispatcher> performanceTraceDispatcherProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider,
      Provider<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider,
      Provider<AppConfig> appConfigProvider, Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManager2Provider,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> instanceManager2Provider) {
    return new DocumentTemplatePresenterFactory(applicationProvider, documentRepositoryProvider, instanceManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, durationLabelsProvider, performanceTraceDispatcherProvider, chartReportViewModelProvider, favoriteStoreProvider, chartAccessibilityPrefsProvider, appConfigProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManager2Provider, uploadStatusStoreProvider, instanceManager2Provider);
  }

  /**
   * Builds the view model with only its constructor dependencies; a ChartViewModel made here lacks
   * the eight members that get() injects afterwards.
   */
  public static ChartViewModel newInstance(Application application,
      DocumentRepository documentRepository, SdkManager instanceManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      Provider<AnalyticsTracker> appseeAnalyticsTracker,
      Provider<DurationLabels> durationLabels,
      PerformanceTraceDispatcher performanceTraceDispatcher,
      ChartReportViewModel chartReportViewModel, FavoriteStore favoriteStore,
      ChartAccessibilityPrefs chartAccessibilityPrefs, AppConfig appConfig,
      Provider<EmptyStateHandler> emptyStateHandler, SessionSource sessionSource) {
    return new ChartViewModel(application, documentRepository, instanceManager, offlineModeManager, urlLinkHandler, appseeAnalyticsTracker, durationLabels, performanceTraceDispatcher, chartReportViewModel, favoriteStore, chartAccessibilityPrefs, appConfig, emptyStateHandler, sessionSource);
  }

  @Override
  public ChartViewModel get() {
    // Resolves eleven providers here and passes three unresolved. Each get() resolves its
    // providers again, so their scoping decides whether two view models share an object.
    ChartViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), instanceManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), appseeAnalyticsTrackerProvider, durationLabelsProvider, performanceTraceDispatcherProvider.get(), chartReportViewModelProvider.get(), favoriteStoreProvider.get(), chartAccessibilityPrefsProvider.get(), appConfigProvider.get(), emptyStateHandlerProvider, sessionSourceProvider.get());
    // Members are injected only after the constructor has returned, so ChartViewModel's
    // constructor cannot rely on any of these eight members being set.
    UploadViewModel_MembersInjector.injectDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    // injectStorage receives the AttachmentActionRouter and injectEncryptor the FileStore; the
    // parameter types, not the method names, fix which value each one takes.
    UploadViewModel_MembersInjector.injectStorage(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, attachmentUploaderProvider.get());
    // Uses offlineModeManager2Provider, not the provider whose value went to the constructor.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, offlineModeManager2Provider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, uploadStatusStoreProvider.get());
    // Uses instanceManager2Provider, not the SdkManager provider used for the constructor.
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, instanceManager2Provider.get());
    // Returned after all eight injections; nothing is cached, so the next get() builds another
    // instance.
    return instance;
  }
}
