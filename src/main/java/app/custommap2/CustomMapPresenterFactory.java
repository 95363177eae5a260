/*
 * Creates IndoorMapFentelinWrapperViewModel instances in two stages: it resolves providers for a
 * twelve-argument constructor, then sets eight more fields on the new object through
 * UploadViewModel_MembersInjector. Twenty providers are held; the first twelve feed the
 * constructor and the last eight feed the field setters. Three constructor dependencies are passed
 * on as providers rather than values. newInstance covers only the constructor stage, while get()
 * runs both stages on every call.
 */
package app.custommap2;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.actions.AttachmentActionRouter;
import app.offline3.AttachmentDownloader;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.errorlog.ResultCallback;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import session.SessionSource;

import java.io.File;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomMapPresenterFactory implements Factory<IndoorMapFentelinWrapperViewModel> {
  /**
   * Field order matches the constructor and create parameters; several fields share a type, so
   * position, not type, decides each provider's role.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  /**
   * SdkManager for the constructor; serviceNowManagerProvider2 feeds injectTaskScheduler instead.
   */
  private final Provider<SdkManager> serviceNowManagerProvider;

  /**
   * OfflineModeManager for the constructor; offlineModeManagerProvider2 feeds injectNetworkMonitor
   * instead.
   */
  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  /**
   * Never resolved here; handed to the view model as a provider.
   */
  private final Provider<DurationLabels> durationLabelsProvider;

  /**
   * Resolved on each get() and passed as a value.
   */
  private final Provider<ChartReportViewModel> chartReportViewModelProvider;

  private final Provider<FavoriteStore> favoriteStoreProvider;

  /**
   * Passed on unresolved, like durationLabelsProvider.
   */
  private final Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider;

  /**
   * Also passed on unresolved.
   */
  private final Provider<EmptyStateHandler> emptyStateHandlerProvider;

  private final Provider<SessionSource> sessionSourceProvider;

  private final Provider<ResultCallback> resultCallbackProvider;

  /**
   * Its value goes to injectDownloader.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  /**
   * Supplies the File passed to injectAttachmentFile.
   */
  private final Provider<File> fileProvider;

  /**
   * Its value goes to injectStorage.
   */
  private final Provider<AttachmentActionRouter> attachmentActionRouterProvider;

  /**
   * Its value goes to injectEncryptor.
   */
  private final Provider<FileStore> fileStoreProvider;

  /**
   * Its value goes to injectUploadService.
   */
  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * Resolved separately from offlineModeManagerProvider, only for injectNetworkMonitor.
   */
  private final Provider<OfflineModeManager> offlineModeManagerProvider2;

  /**
   * Its value goes to injectUploadStateStore.
   */
  private final Provider<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * Same split as above, for the injected SdkManager field.
   */
  private final Provider<SdkManager> serviceNowManagerProvider2;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public CustomMapPresenterFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider,
      Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider2,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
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

  /**
   * Takes the same twenty parameters in the same order as the constructor. Because the list holds
   * two OfflineModeManager and two SdkManager providers, swapping either pair still compiles but
   * changes which provider reaches the constructor and which reaches member injection.
   */
  public static CustomMapPresenterFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<FavoriteStore> favoriteStoreProvider,
      Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider2,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
    return new CustomMapPresenterFactory(applicationProvider, documentRepositoryProvider, serviceNowManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, durationLabelsProvider, chartReportViewModelProvider, favoriteStoreProvider, appseeAnalyticsTrackerProvider, emptyStateHandlerProvider, sessionSourceProvider, resultCallbackProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider2, uploadStatusStoreProvider, serviceNowManagerProvider2);
  }

  /**
   * Runs the constructor stage alone: the result lacks the eight fields that get() sets
   * afterwards, so callers that need them must inject them separately.
   */
  public static IndoorMapFentelinWrapperViewModel newInstance(Application application,
      DocumentRepository documentRepository, SdkManager serviceNowManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler urlLinkHandler,
      Provider<DurationLabels> durationLabelsProvider, ChartReportViewModel chartReportViewModel,
      FavoriteStore favoriteStore, Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider, SessionSource sessionSource,
      ResultCallback resultCallback) {
    return new IndoorMapFentelinWrapperViewModel(application, documentRepository, serviceNowManager, offlineModeManager, urlLinkHandler, durationLabelsProvider, chartReportViewModel, favoriteStore, appseeAnalyticsTrackerProvider, emptyStateHandlerProvider, sessionSource, resultCallback);
  }

  /**
   * Each call builds a new view model and calls get() on seventeen providers; whether those calls
   * yield fresh or shared dependency objects depends on how each provider is bound.
   */
  @Override
  public IndoorMapFentelinWrapperViewModel get() {
    // DurationLabels, AnalyticsTracker and EmptyStateHandler are handed over as unresolved
    // providers, so the view model decides when to obtain them. Every other dependency is resolved
    // here, once per call.
    IndoorMapFentelinWrapperViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), durationLabelsProvider, chartReportViewModelProvider.get(), favoriteStoreProvider.get(), appseeAnalyticsTrackerProvider, emptyStateHandlerProvider, sessionSourceProvider.get(), resultCallbackProvider.get());
    // These setters run only after the constructor returns, so code in the view model's
    // constructor sees these eight fields unset.
    UploadViewModel_MembersInjector.injectDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectStorage(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, attachmentUploaderProvider.get());
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, offlineModeManagerProvider2.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, uploadStatusStoreProvider.get());
    // Likewise uses the second SdkManager provider.
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, serviceNowManagerProvider2.get());
    return instance;
  }
}
