/*
 * Builds a FavoritesViewModel for Dagger in two stages. First provideInstance runs the constructor
 * with twelve dependencies. Nine of them are resolved with get() and three (settingsProvider,
 * analytics, dispatcher) are passed as Providers. Then get() writes eight more dependencies into
 * the new instance through static methods of UploadViewModel_MembersInjector. The twenty Provider
 * fields are filled once, in constructor order, and read only in get(), so each get() call builds
 * and returns a new view model.
 */
package app.injection;

import android.app.Application;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import java.io.File;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.actions.AttachmentActionRouter;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.storage.FileStore;
import app.upload.AttachmentUploader;
import app.upload.UploadViewModel_MembersInjector;
import session.SessionSource;
import app.offline3.AttachmentDownloader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentViewerFactory implements Factory<FavoritesViewModel> {
  private final Provider<Application> application;

  private final Provider<DocumentRepository> repository;

  private final Provider<SdkManager> session;

  private final Provider<OfflineModeManager> settings;

  private final Provider<UrlLinkHandler> utils;

  /**
   * One of three providers handed to the view model unresolved, so it decides when to call get().
   */
  private final Provider<DurationLabels> settingsProvider;

  private final Provider<PerformanceTraceDispatcher> analyticsProvider;

  private final Provider<ChartReportViewModel> navigatorProvider;

  private final Provider<FavoriteStore> sessionProvider;

  private final Provider<AnalyticsTracker> analytics;

  private final Provider<EmptyStateHandler> dispatcher;

  private final Provider<SessionSource> cacheProvider;

  private final Provider<AttachmentDownloader> crashReporter;

  /**
   * Supplies a File, resolved once per get() call and injected through injectAttachmentFile.
   */
  private final Provider<File> cacheDirectory;

  private final Provider<AttachmentActionRouter> syncProvider;

  private final Provider<FileStore> pinProvider;

  private final Provider<AttachmentUploader> mainRouter;

  /**
   * A second OfflineModeManager source, separate from settings; it feeds injectNetworkMonitor
   * rather than the constructor.
   */
  private final Provider<OfflineModeManager> offlineChecker;

  private final Provider<UploadStatusStore> viewerProvider;

  /**
   * A second SdkManager source, separate from session; it feeds injectTaskScheduler rather than
   * the constructor.
   */
  private final Provider<SdkManager> sessionStore;

  /**
   * Fields are stored in declaration order. This constructor and create must keep that order,
   * because two pairs share a type (SdkManager, OfflineModeManager) and a swap between them
   * would still compile.
   */
  public DocumentViewerFactory(
      Provider<Application> application,
      Provider<DocumentRepository> repository,
      Provider<SdkManager> session,
      Provider<OfflineModeManager> settings,
      Provider<UrlLinkHandler> utils,
      Provider<DurationLabels> settingsProvider,
      Provider<PerformanceTraceDispatcher> analyticsProvider,
      Provider<ChartReportViewModel> navigatorProvider,
      Provider<FavoriteStore> sessionProvider,
      Provider<AnalyticsTracker> analytics,
      Provider<EmptyStateHandler> dispatcher,
      Provider<SessionSource> cacheProvider,
      Provider<AttachmentDownloader> crashReporter,
      Provider<File> cacheDirectory,
      Provider<AttachmentActionRouter> syncProvider,
      Provider<FileStore> pinProvider,
      Provider<AttachmentUploader> mainRouter,
      Provider<OfflineModeManager> offlineChecker,
      Provider<UploadStatusStore> viewerProvider,
      Provider<SdkManager> sessionStore) {
    this.application = application;
    this.repository = repository;
    this.session = session;
    this.settings = settings;
    this.utils = utils;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.analytics = analytics;
    this.dispatcher = dispatcher;
    this.cacheProvider = cacheProvider;
    this.crashReporter = crashReporter;
    this.cacheDirectory = cacheDirectory;
    this.syncProvider = syncProvider;
    this.pinProvider = pinProvider;
    this.mainRouter = mainRouter;
    this.offlineChecker = offlineChecker;
    this.viewerProvider = viewerProvider;
    this.sessionStore = sessionStore;
  }

  /**
   * Static entry point used in place of the constructor; it passes the twenty providers on
   * unchanged and in the same order.
   */
  public static DocumentViewerFactory create(
      Provider<Application> application,
      Provider<DocumentRepository> repository,
      Provider<SdkManager> session,
      Provider<OfflineModeManager> settings,
      Provider<UrlLinkHandler> utils,
      Provider<DurationLabels> settingsProvider,
      Provider<PerformanceTraceDispatcher> analyticsProvider,
      Provider<ChartReportViewModel> navigatorProvider,
      Provider<FavoriteStore> sessionProvider,
      Provider<AnalyticsTracker> analytics,
      Provider<EmptyStateHandler> dispatcher,
      Provider<SessionSource> cacheProvider,
      Provider<AttachmentDownloader> crashReporter,
      Provider<File> cacheDirectory,
      Provider<AttachmentActionRouter> syncProvider,
      Provider<FileStore> pinProvider,
      Provider<AttachmentUploader> mainRouter,
      Provider<OfflineModeManager> offlineChecker,
      Provider<UploadStatusStore> viewerProvider,
      Provider<SdkManager> sessionStore) {
    return new DocumentViewerFactory(
        application,
        repository,
        session,
        settings,
        utils,
        settingsProvider,
        analyticsProvider,
        navigatorProvider,
        sessionProvider,
        analytics,
        dispatcher,
        cacheProvider,
        crashReporter,
        cacheDirectory,
        syncProvider,
        pinProvider,
        mainRouter,
        offlineChecker,
        viewerProvider,
        sessionStore);
  }

  /**
   * Calls only the constructor, with already resolved values except the three Provider parameters,
   * so callers outside the factory can build a view model without member injection.
   */
  public static FavoritesViewModel provideInstance(
      Application application,
      DocumentRepository repository,
      SdkManager session,
      OfflineModeManager settings,
      UrlLinkHandler utils,
      Provider<DurationLabels> settingsProvider,
      PerformanceTraceDispatcher performanceTraceDispatcher,
      ChartReportViewModel chartReportViewModel,
      FavoriteStore favoriteStore,
      Provider<AnalyticsTracker> analytics,
      Provider<EmptyStateHandler> dispatcher,
      SessionSource sessionSource) {
    return new FavoritesViewModel(
        application,
        repository,
        session,
        settings,
        utils,
        settingsProvider,
        performanceTraceDispatcher,
        chartReportViewModel,
        favoriteStore,
        analytics,
        dispatcher,
        sessionSource);
  }

  @Override
  public FavoritesViewModel get() {
    // The constructor runs before any member injection, so the constructor body cannot see the
    // eight fields written below.
    FavoritesViewModel instance =
        provideInstance(
            application.get(),
            repository.get(),
            session.get(),
            settings.get(),
            utils.get(),
            settingsProvider,
            analyticsProvider.get(),
            navigatorProvider.get(),
            sessionProvider.get(),
            analytics,
            dispatcher,
            cacheProvider.get());
    // From here on each provider is resolved once and written into the new instance; their
    // relative order among these calls has no effect in the shown code.
    UploadViewModel_MembersInjector.injectDownloader(
        instance, crashReporter.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(
        instance, cacheDirectory.get());
    UploadViewModel_MembersInjector.injectStorage(
        instance, syncProvider.get());
    UploadViewModel_MembersInjector.injectEncryptor(
        instance, pinProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(
        instance, mainRouter.get());
    // offlineChecker, not settings, supplies the network monitor, even though both have the same
    // type.
    UploadViewModel_MembersInjector.injectNetworkMonitor(
        instance, offlineChecker.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(
        instance, viewerProvider.get());
    UploadViewModel_MembersInjector.injectTaskScheduler(
        instance, sessionStore.get());
    // Returns the view model only after all eight injections have run.
    return instance;
  }
}
