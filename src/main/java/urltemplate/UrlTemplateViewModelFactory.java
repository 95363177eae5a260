/*
 * A Dagger Factory for UrlTemplateViewModel that works in two stages. First it calls the
 * package-private constructor with ten dependencies. Three of them, analytics, duration labels and
 * the empty-state handler, are passed as Providers, and the rest are resolved with get. Then it
 * resolves eight more dependencies and sets them on the new instance through
 * UploadViewModel_MembersInjector. Two types, OfflineModeManager and SdkManager, each have a
 * second provider field. The first provider of each type feeds the constructor, and the second
 * feeds a member injection. Every get call returns a new view model.
 */
package urltemplate;

import android.app.Application;

import app.actions.AttachmentActionRouter;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;

import app.core2.OfflineModeManager;

import app.data2.SdkManager;

import app.offline3.AttachmentDownloader;

import java.io.File;

import dagger.internal.Factory;

import session.SessionSource;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import javax.inject.Provider;

public final class UrlTemplateViewModelFactory implements Factory<UrlTemplateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<SdkManager> serviceNowManagerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  /**
   * Kept as a Provider and passed through unresolved, because the view model's constructor takes
   * Provider<AnalyticsTracker>.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<DurationLabels> durationLabelsProvider;

  private final Provider<ChartReportViewModel> chartReportViewModelProvider;

  private final Provider<EmptyStateHandler> emptyStateHandlerProvider;

  private final Provider<SessionSource> sessionSourceProvider;

  /**
   * These fields supply only the member injections made after construction, never the constructor.
   */
  private final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private final Provider<File> fileProvider;

  private final Provider<AttachmentActionRouter> attachmentActionRouterProvider;

  private final Provider<FileStore> fileStoreProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * A second OfflineModeManager provider, read only for injectNetworkMonitor. The constructor's
   * manager comes from offlineModeManagerProvider.
   */
  private final Provider<OfflineModeManager> offlineModeManagerProvider2;

  private final Provider<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * A second SdkManager provider, read only for injectTaskScheduler. The constructor takes its
   * manager from serviceNowManagerProvider.
   */
  private final Provider<SdkManager> serviceNowManagerProvider2;

  public UrlTemplateViewModelFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider2,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
    this.applicationProvider = applicationProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.durationLabelsProvider = durationLabelsProvider;
    this.chartReportViewModelProvider = chartReportViewModelProvider;
    this.emptyStateHandlerProvider = emptyStateHandlerProvider;
    this.sessionSourceProvider = sessionSourceProvider;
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
   * Takes the same eighteen providers in the same order as the constructor and simply forwards
   * them.
   */
  public static UrlTemplateViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<ChartReportViewModel> chartReportViewModelProvider,
      Provider<EmptyStateHandler> emptyStateHandlerProvider,
      Provider<SessionSource> sessionSourceProvider,
      Provider<AttachmentDownloader> attachmentDownloaderProvider, Provider<File> fileProvider,
      Provider<AttachmentActionRouter> attachmentActionRouterProvider,
      Provider<FileStore> fileStoreProvider, Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider2,
      Provider<UploadStatusStore> uploadStatusStoreProvider,
      Provider<SdkManager> serviceNowManagerProvider2) {
    return new UrlTemplateViewModelFactory(applicationProvider, documentRepositoryProvider, serviceNowManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsProvider, durationLabelsProvider, chartReportViewModelProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider2, uploadStatusStoreProvider, serviceNowManagerProvider2);
  }

  /**
   * Only calls the constructor. A view model built here has none of the eight upload-related
   * members that get injects afterwards.
   */
  public static UrlTemplateViewModel newInstance(Application application,
      DocumentRepository documentRepository, SdkManager serviceNowManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler documentService,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<DurationLabels> durationLabelsProvider,
      ChartReportViewModel chartReportViewModel,
      Provider<EmptyStateHandler> emptyStateHandlerProvider, SessionSource sessionSource) {
    return new UrlTemplateViewModel(application, documentRepository, serviceNowManager, offlineModeManager, documentService, analyticsProvider, durationLabelsProvider, chartReportViewModel, emptyStateHandlerProvider, sessionSource);
  }

  @Override
  public UrlTemplateViewModel get() {
    // Seven values are resolved here, and the analytics, duration-label and empty-state providers
    // are passed unresolved so the view model can call get on them later. Constructor work
    // therefore cannot use any member that is injected below.
    UrlTemplateViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), analyticsProvider, durationLabelsProvider, chartReportViewModelProvider.get(), emptyStateHandlerProvider, sessionSourceProvider.get());
    // The upload members are set on the finished instance one at a time in this order, and each
    // provider is resolved just before its own injection.
    UploadViewModel_MembersInjector.injectDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    // The AttachmentActionRouter is passed to injectStorage.
    UploadViewModel_MembersInjector.injectStorage(instance, attachmentActionRouterProvider.get());
    // The FileStore is passed to injectEncryptor.
    UploadViewModel_MembersInjector.injectEncryptor(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, attachmentUploaderProvider.get());
    // The OfflineModeManager from the second provider is passed to injectNetworkMonitor.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, offlineModeManagerProvider2.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance, uploadStatusStoreProvider.get());
    // The SdkManager from the second provider is passed to injectTaskScheduler.
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, serviceNowManagerProvider2.get());
    // The instance is returned only after all eight member injections have run.
    return instance;
  }
}
