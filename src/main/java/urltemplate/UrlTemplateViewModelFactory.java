package urltemplate;

import android.app.Application;

import app.actions.AttachmentActionRouter;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;

import app.core2.OfflineModeManager;

import app.data2.ServiceNowManager;

import download.AttachmentDownloader;

import java.io.File;

import mn.e;

import session.SessionSource;

import app.storage.FileStore;

import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;

import yo.a;

/**
 * Builds the view model through its constructor, then sets upload-related members. The constructor
 * therefore cannot use those members.
 */
public final class UrlTemplateViewModelFactory implements e<UrlTemplateViewModel> {
  private final a<Application> applicationProvider;

  private final a<DocumentRepository> documentRepositoryProvider;

  private final a<ServiceNowManager> serviceNowManagerProvider;

  private final a<OfflineModeManager> offlineModeManagerProvider;

  private final a<UrlLinkHandler> urlLinkHandlerProvider;

  /**
   * Analytics, duration labels and empty-state handler are passed on as providers, not resolved
   * values. The view model decides when to call get().
   */
  private final a<AppseeAnalyticsTracker> analyticsProvider;

  private final a<DurationLabels> durationLabelsProvider;

  private final a<ChartReportViewModel> chartReportViewModelProvider;

  private final a<EmptyStateHandler> emptyStateHandlerProvider;

  private final a<SessionSource> sessionSourceProvider;

  private final a<AttachmentDownloader> attachmentDownloaderProvider;

  private final a<File> fileProvider;

  private final a<AttachmentActionRouter> attachmentActionRouterProvider;

  private final a<FileStore> fileStoreProvider;

  private final a<AttachmentUploader> attachmentUploaderProvider;

  /**
   * This second OfflineModeManager provider feeds member injection only. The first one feeds the
   * constructor.
   */
  private final a<OfflineModeManager> offlineModeManagerProvider2;

  private final a<UploadStatusStore> uploadStatusStoreProvider;

  /**
   * This second ServiceNowManager provider is used only for member injection in get().
   */
  private final a<ServiceNowManager> serviceNowManagerProvider2;

  /**
   * Arguments are positional, and create passes them in the same order. Swapping the two
   * OfflineModeManager or the two ServiceNowManager providers would still compile.
   */
  public UrlTemplateViewModelFactory(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UrlLinkHandler> urlLinkHandlerProvider,
      a<AppseeAnalyticsTracker> analyticsProvider,
      a<DurationLabels> durationLabelsProvider,
      a<ChartReportViewModel> chartReportViewModelProvider,
      a<EmptyStateHandler> emptyStateHandlerProvider,
      a<SessionSource> sessionSourceProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentActionRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineModeManagerProvider2,
      a<UploadStatusStore> uploadStatusStoreProvider,
      a<ServiceNowManager> serviceNowManagerProvider2) {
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

  public static UrlTemplateViewModelFactory create(a<Application> applicationProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<UrlLinkHandler> urlLinkHandlerProvider,
      a<AppseeAnalyticsTracker> analyticsProvider,
      a<DurationLabels> durationLabelsProvider,
      a<ChartReportViewModel> chartReportViewModelProvider,
      a<EmptyStateHandler> emptyStateHandlerProvider,
      a<SessionSource> sessionSourceProvider,
      a<AttachmentDownloader> attachmentDownloaderProvider, a<File> fileProvider,
      a<AttachmentActionRouter> attachmentActionRouterProvider,
      a<FileStore> fileStoreProvider, a<AttachmentUploader> attachmentUploaderProvider,
      a<OfflineModeManager> offlineModeManagerProvider2,
      a<UploadStatusStore> uploadStatusStoreProvider,
      a<ServiceNowManager> serviceNowManagerProvider2) {
    return new UrlTemplateViewModelFactory(applicationProvider, documentRepositoryProvider, serviceNowManagerProvider, offlineModeManagerProvider, urlLinkHandlerProvider, analyticsProvider, durationLabelsProvider, chartReportViewModelProvider, emptyStateHandlerProvider, sessionSourceProvider, attachmentDownloaderProvider, fileProvider, attachmentActionRouterProvider, fileStoreProvider, attachmentUploaderProvider, offlineModeManagerProvider2, uploadStatusStoreProvider, serviceNowManagerProvider2);
  }

  /**
   * Runs only the constructor. Upload members stay unset unless the caller injects them, as get()
   * does.
   */
  public static UrlTemplateViewModel newInstance(Application application,
      DocumentRepository documentRepository, ServiceNowManager serviceNowManager,
      OfflineModeManager offlineModeManager, UrlLinkHandler documentService,
      a<AppseeAnalyticsTracker> analyticsProvider,
      a<DurationLabels> durationLabelsProvider,
      ChartReportViewModel chartReportViewModel,
      a<EmptyStateHandler> emptyStateHandlerProvider, SessionSource sessionSource) {
    return new UrlTemplateViewModel(application, documentRepository, serviceNowManager, offlineModeManager, documentService, analyticsProvider, durationLabelsProvider, chartReportViewModel, emptyStateHandlerProvider, sessionSource);
  }

  @Override
  public UrlTemplateViewModel get() {
    // Each call builds a new view model and resolves the non-provider arguments on the spot.
    UrlTemplateViewModel instance = newInstance(applicationProvider.get(), documentRepositoryProvider.get(), serviceNowManagerProvider.get(), offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), analyticsProvider, durationLabelsProvider, chartReportViewModelProvider.get(), emptyStateHandlerProvider, sessionSourceProvider.get());
    // Member injection happens after construction and before the instance is returned.
    UploadViewModel_MembersInjector.injectAttachmentDownloader(instance, attachmentDownloaderProvider.get());
    UploadViewModel_MembersInjector.injectFile(instance, fileProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentActionRouter(instance, attachmentActionRouterProvider.get());
    UploadViewModel_MembersInjector.injectFileStore(instance, fileStoreProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentUploader(instance, attachmentUploaderProvider.get());
    UploadViewModel_MembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider2.get());
    UploadViewModel_MembersInjector.injectUploadStatusStore(instance, uploadStatusStoreProvider.get());
    UploadViewModel_MembersInjector.injectServiceNowManager(instance, serviceNowManagerProvider2.get());
    return instance;
  }
}
