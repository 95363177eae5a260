package app.custommap2;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.actions.AttachmentActionRouter;
import app.attachments.AttachmentDownloader;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import app.errorlog.ResultCallback;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import session.SessionSource;

import java.io.File;

/**
 * Builds a new view model on every get(). Twelve dependencies go through the constructor, and
 * eight more are written as fields afterwards, so the constructor cannot rely on those eight.
 */
public final class CustomMapPresenterFactory implements mn.e<IndoorMapFentelinWrapperViewModel> {
  private final yo.a<Application> applicationProvider;

  private final yo.a<DocumentRepository> documentRepositoryProvider;

  private final yo.a<ServiceNowManager> serviceNowManagerProvider;

  private final yo.a<OfflineModeManager> offlineModeManagerProvider;

  private final yo.a<UrlLinkHandler> urlLinkHandlerProvider;

  private final yo.a<DurationLabels> durationLabelsProvider;

  private final yo.a<ChartReportViewModel> chartReportViewModelProvider;

  private final yo.a<FavoriteStore> favoriteStoreProvider;

  private final yo.a<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider;

  private final yo.a<EmptyStateHandler> emptyStateHandlerProvider;

  private final yo.a<SessionSource> sessionSourceProvider;

  private final yo.a<ResultCallback> resultCallbackProvider;

  private final yo.a<AttachmentDownloader> attachmentDownloaderProvider;

  private final yo.a<File> fileProvider;

  private final yo.a<AttachmentActionRouter> attachmentActionRouterProvider;

  private final yo.a<FileStore> fileStoreProvider;

  private final yo.a<AttachmentUploader> attachmentUploaderProvider;

  /**
   * A second provider of the same type feeds the injected field. Whether it returns the same
   * instance as the constructor's provider depends on its scope.
   */
  private final yo.a<OfflineModeManager> offlineModeManagerProvider2;

  private final yo.a<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * Same split as above, for the injected ServiceNowManager field.
   */
  private final yo.a<ServiceNowManager> serviceNowManagerProvider2;

  /**
   * Argument order is positional and must match create and the field list. Two pairs share a type,
   * so swapping them would still compile.
   */
  public CustomMapPresenterFactory(yo.a<Application> applicationProvider,
      yo.a<DocumentRepository> documentRepositoryProvider,
      yo.a<ServiceNowManager> serviceNowManagerProvider,
      yo.a<OfflineModeManager> offlineModeManagerProvider,
      yo.a<UrlLinkHandler> urlLinkHandlerProvider,
      yo.a<DurationLabels> durationLabelsProvider,
      yo.a<ChartReportViewModel> chartReportViewModelProvider,
      yo.a<FavoriteStore> favoriteStoreProvider,
      yo.a<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
      yo.a<EmptyStateHandler> emptyStateHandlerProvider,
      yo.a<SessionSource> sessionSourceProvider,
      yo.a<ResultCallback> resultCallbackProvider,
      yo.a<AttachmentDownloader> attachmentDownloaderProvider,
      yo.a<File> fileProvider,
      yo.a<AttachmentActionRouter> attachmentActionRouterProvider,
      yo.a<FileStore> fileStoreProvider,
      yo.a<AttachmentUploader> attachmentUploaderProvider,
      yo.a<OfflineModeManager> offlineModeManagerProvider2,
      yo.a<UploadStatusStore> uploadStatusStoreProvider,
      yo.a<ServiceNowManager> serviceNowManagerProvider2) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.durationLabelsProvider = durationLabelsProvider;
    this.chartReportViewModelProvider = chartReportViewModelProvider;
    this.favoriteStoreProvider = favoriteStoreProvider;
    this.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
    this.emptyStateHandlerProvider = emptyStateHandlerProvider;
    this.sessionSourceProvider = sessionSourceProvider;
    this.resultCallbackProvider = resultCallbackProvider;
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.fileProvider = fileProvider;
    this.attachmentActionRouterProvider = attachmentActionRouterProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.offlineModeManagerProvider2 = offlineModeManagerProvider2;
    this.uploadStatusStoreProvider = uploadStatusStoreProvider;
    this.serviceNowManagerProvider2 = serviceNowManagerProvider2;
  }

  public static CustomMapPresenterFactory create(yo.a<Application> applicationProvider,
      yo.a<DocumentRepository> documentRepositoryProvider,
      yo.a<ServiceNowManager> serviceNowManagerProvider,
      yo.a<OfflineModeManager> offlineModeManagerProvider,
      yo.a<UrlLinkHandler> urlLinkHandlerProvider,
      yo.a<DurationLabels> durationLabelsProvider,
      yo.a<ChartReportViewModel> chartReportViewModelProvider,
      yo.a<FavoriteStore> favoriteStoreProvider,
      yo.a<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
      yo.a<EmptyStateHandler> emptyStateHandlerProvider,
      yo.a<SessionSource> sessionSourceProvider,
      yo.a<ResultCallback> resultCallbackProvider,
      yo.a<AttachmentDownloader> attachmentDownloaderProvider,
      yo.a<File> fileProvider,
      yo.a<AttachmentActionRouter> attachmentActionRouterProvider,
      yo.a<FileStore> fileStoreProvider,
      yo.a<AttachmentUploader> attachmentUploaderProvider,
      yo.a<OfflineModeManager> offlineModeManagerProvider2,
      yo.a<UploadStatusStore> uploadStatusStoreProvider,
      yo.a<ServiceNowManager> serviceNowManagerProvider2) {
    return new CustomMapPresenterFactory(applicationProvider, documentRepositoryProvider, serviceNowManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, durationLabelsProvider, chartReportViewModelProvider, favoriteStoreProvider, appseeAnalyticsTrackerProvider, emptyStateHandlerProvider, sessionSourceProvider, resultCallbackProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider2, uploadStatusStoreProvider, serviceNowManagerProvider2);
  }

  /**
   * Constructs only; the eight upload fields stay unset unless the caller injects them as get()
   * does. Three arguments are providers, not values.
   */
  public static IndoorMapFentelinWrapperViewModel newInstance(Application application,
      DocumentRepository documentRepository, ServiceNowManager serviceNowManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      yo.a<DurationLabels> durationLabelsProvider, ChartReportViewModel chartReportViewModel,
      FavoriteStore favoriteStore, yo.a<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
      yo.a<EmptyStateHandler> emptyStateHandlerProvider, SessionSource sessionSource,
      ResultCallback resultCallback) {
    return new IndoorMapFentelinWrapperViewModel(application, documentRepository, serviceNowManager, offlineModeManager, urlLinkHandler, durationLabelsProvider, chartReportViewModel, favoriteStore, appseeAnalyticsTrackerProvider, emptyStateHandlerProvider, sessionSource, resultCallback);
  }

  @Override
  public IndoorMapFentelinWrapperViewModel get() {
    // DurationLabels, AppseeAnalyticsTracker and EmptyStateHandler are handed over as unresolved
    // providers, so the view model decides when to obtain them. Every other dependency is resolved
    // here, once per call.
    IndoorMapFentelinWrapperViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), durationLabelsProvider, chartReportViewModelProvider.get(), favoriteStoreProvider.get(), appseeAnalyticsTrackerProvider, emptyStateHandlerProvider, sessionSourceProvider.get(), resultCallbackProvider.get());
    // Field injection runs only after construction finishes, in this fixed order. If a provider
    // throws, the partly injected instance is never returned and the exception propagates.
    UploadViewModel_MembersInjector.injectAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentActionRouter(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectFileStore(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentUploader(instance, attachmentUploaderProvider.get());
    // Uses the second OfflineModeManager provider, not the one given to the constructor.
    UploadViewModel_MembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider2.get());
    UploadViewModel_MembersInjector.injectUploadStatusStore(instance, uploadStatusStoreProvider.get());
    // Likewise uses the second ServiceNowManager provider.
    UploadViewModel_MembersInjector.injectServiceNowManager(instance, serviceNowManagerProvider2.get());
    return instance;
  }
}
