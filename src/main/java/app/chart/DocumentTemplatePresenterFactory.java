package app.chart;

import android.app.Application;

import app.actions.AttachmentActionRouter;

import app.attachments.AttachmentDownloader;

import app.config.AppConfig;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.core2.OfflineModeManager;

import app.data2.InstanceManager;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import java.io.File;

import mn.e;

import session.SessionSource;

import yo.a;

/**
 * Builds a new ChartViewModel on each get(). Fourteen values go through the constructor, then
 * eight more are set by member injection. Only providers are held, so nothing is resolved until
 * get() runs.
 */
public final class DocumentTemplatePresenterFactory implements e<ChartViewModel> {
  private final a<Application> applicationProvider;

  private final a<DocumentRepository> documentRepositoryProvider;

  private final a<InstanceManager> instanceManagerProvider;

  private final a<OfflineModeManager> offlineModeManagerProvider;

  private final a<UrlLinkHandler> urlLinkHandlerProvider;

  private final a<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider;

  private final a<DurationLabels> durationLabelsProvider;

  private final a<PerformanceTraceDispatcher> performanceTraceDispatcherProvider;

  private final a<ChartReportViewModel> chartReportViewModelProvider;

  private final a<FavoriteStore> favoriteStoreProvider;

  private final a<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider;

  private final a<AppConfig> appConfigProvider;

  private final a<EmptyStateHandler> emptyStateHandlerProvider;

  private final a<SessionSource> sessionSourceProvider;

  private final a<AttachmentDownloader> attachmentDownloaderProvider;

  private final a<File> fileProvider;

  private final a<AttachmentActionRouter> attachmentActionRouterProvider;

  private final a<FileStore> fileStoreProvider;

  private final a<AttachmentUploader> attachmentUploaderProvider;

  /**
   * This is a second OfflineModeManager provider, separate from offlineModeManagerProvider. That
   * one feeds the constructor and this one feeds member injection. Whether both give the same
   * instance is up to the providers.
   */
  private final a<OfflineModeManager> offlineModeManager2Provider;

  private final a<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * Likewise separate from instanceManagerProvider; this one feeds injectInstanceManager only.
   */
  private final a<InstanceManager> instanceManager2Provider;

  /**
   * Parameter order matches create() and the fields one for one. Two pairs share a type, so
   * swapping either pair would still compile.
   */
  public DocumentTemplatePresenterFactory(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<InstanceManager> instanceManagerProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UrlLinkHandler> urlLinkHandlerProvider,
      a<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
      a<DurationLabels> durationLabelsProvider,
      a<PerformanceTraceDispatcher> performanceTraceDispatcherProvider,
      a<ChartReportViewModel> chartReportViewModelProvider,
      a<FavoriteStore> favoriteStoreProvider,
      a<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider,
      a<AppConfig> appConfigProvider, a<EmptyStateHandler> emptyStateHandlerProvider,
      a<SessionSource> sessionSourceProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentActionRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineModeManager2Provider,
      a<UploadStatusStore> uploadStatusStoreProvider,
      a<InstanceManager> instanceManager2Provider) {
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
   * Static factory with the constructor's parameter order; it only forwards.
   */
  public static DocumentTemplatePresenterFactory create(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<InstanceManager> instanceManagerProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UrlLinkHandler> urlLinkHandlerProvider,
      a<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
      a<DurationLabels> durationLabelsProvider,
      a<PerformanceTraceDispatcher> performanceTraceDispatcherProvider,
      a<ChartReportViewModel> chartReportViewModelProvider,
      a<FavoriteStore> favoriteStoreProvider,
      a<ChartAccessibilityPrefs> chartAccessibilityPrefsProvider,
      a<AppConfig> appConfigProvider, a<EmptyStateHandler> emptyStateHandlerProvider,
      a<SessionSource> sessionSourceProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentActionRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineModeManager2Provider,
      a<UploadStatusStore> uploadStatusStoreProvider,
      a<InstanceManager> instanceManager2Provider) {
    return new DocumentTemplatePresenterFactory(applicationProvider, documentRepositoryProvider, instanceManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, appseeAnalyticsTrackerProvider, durationLabelsProvider, performanceTraceDispatcherProvider, chartReportViewModelProvider, favoriteStoreProvider, chartAccessibilityPrefsProvider, appConfigProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManager2Provider, uploadStatusStoreProvider, instanceManager2Provider);
  }

  /**
   * appseeAnalyticsTracker, durationLabels and emptyStateHandler arrive as providers rather than
   * values. ChartViewModel receives the providers themselves, and get() does not resolve them.
   */
  public static ChartViewModel newInstance(Application application,
      DocumentRepository documentRepository, InstanceManager instanceManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      a<AppseeAnalyticsTracker> appseeAnalyticsTracker,
      a<DurationLabels> durationLabels,
      PerformanceTraceDispatcher performanceTraceDispatcher,
      ChartReportViewModel chartReportViewModel, FavoriteStore favoriteStore,
      ChartAccessibilityPrefs chartAccessibilityPrefs, AppConfig appConfig,
      a<EmptyStateHandler> emptyStateHandler, SessionSource sessionSource) {
    return new ChartViewModel(application, documentRepository, instanceManager, offlineModeManager, urlLinkHandler, appseeAnalyticsTracker, durationLabels, performanceTraceDispatcher, chartReportViewModel, favoriteStore, chartAccessibilityPrefs, appConfig, emptyStateHandler, sessionSource);
  }

  @Override
  public ChartViewModel get() {
    // Java evaluates arguments left to right, so the eleven provider get() calls happen in this
    // order. The three providers are passed unresolved.
    ChartViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), instanceManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), appseeAnalyticsTrackerProvider, durationLabelsProvider, performanceTraceDispatcherProvider.get(), chartReportViewModelProvider.get(), favoriteStoreProvider.get(), chartAccessibilityPrefsProvider.get(), appConfigProvider.get(), emptyStateHandlerProvider, sessionSourceProvider.get());
    // Member injection runs only after the constructor returns, so these eight fields are still
    // unset while the ChartViewModel constructor runs.
    UploadViewModel_MembersInjector.injectAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentActionRouter(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectFileStore(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentUploader(instance, attachmentUploaderProvider.get());
    UploadViewModel_MembersInjector.injectOfflineModeManager(instance, offlineModeManager2Provider.get());
    UploadViewModel_MembersInjector.injectUploadStatusStore(instance, uploadStatusStoreProvider.get());
    UploadViewModel_MembersInjector.injectInstanceManager(instance, instanceManager2Provider.get());
    // No instance is cached; every call returns a new view model.
    return instance;
  }
}
