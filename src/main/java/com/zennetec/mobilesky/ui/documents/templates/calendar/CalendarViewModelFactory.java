/*
 * Dagger factory that builds a CalendarViewModel in two stages: get() first constructs it through
 * newInstance from twelve constructor arguments, then sets eight upload-related fields through
 * UploadViewModel_MembersInjector and the trace dispatcher through CalendarViewModelInjector. Each
 * get() call makes a new view model and calls get() on the providers it resolves. create and the
 * constructor take the twenty-one providers in the same order, and arguments match only by
 * position.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.app.Application;

import app.actions.AttachmentActionRouter;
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
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import session.SessionSource;

import app.offline3.AttachmentDownloader;

import app.config.AppConfig;

import javax.inject.Provider;

import java.io.File;

import dagger.internal.Factory;

public final class CalendarViewModelFactory implements Factory<CalendarViewModel> {
  /**
   * Field names do not follow the types: configProvider and navigatorProvider both supply
   * OfflineModeManager, and sessionProvider and userProvider both supply SdkManager, and each goes
   * to a different target in get().
   */
  private final Provider<Application> applicationProvider;
  private final Provider<DocumentRepository> repositoryProvider3;
  private final Provider<SdkManager> sessionProvider;
  private final Provider<OfflineModeManager> configProvider;
  private final Provider<ChartReportViewModel> networkProvider;
  private final Provider<FavoriteStore> dispatcherProvider;
  private final Provider<UrlLinkHandler> settingsProvider;
  private final Provider<AnalyticsTracker> analyticsProvider2;
  private final Provider<DurationLabels> propertiesProvider;
  private final Provider<AppConfig> handlerProvider;
  private final Provider<EmptyStateHandler> featureProvider2;
  private final Provider<SessionSource> clockProvider;
  private final Provider<AttachmentDownloader> resolverProvider;
  private final Provider<File> fileProvider;
  private final Provider<AttachmentActionRouter> localeProvider2;
  private final Provider<FileStore> storageProvider;
  private final Provider<AttachmentUploader> dateProvider;
  private final Provider<OfflineModeManager> navigatorProvider;
  private final Provider<UploadStatusStore> activityStreamProvider;
  private final Provider<SdkManager> userProvider;
  private final Provider<PerformanceTraceDispatcher> injectorProvider;

  public CalendarViewModelFactory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider3, Provider<SdkManager> sessionProvider,
      Provider<OfflineModeManager> configProvider, Provider<ChartReportViewModel> networkProvider,
      Provider<FavoriteStore> dispatcherProvider, Provider<UrlLinkHandler> settingsProvider,
      Provider<AnalyticsTracker> analyticsProvider2, Provider<DurationLabels> propertiesProvider,
      Provider<AppConfig> handlerProvider, Provider<EmptyStateHandler> featureProvider2,
      Provider<SessionSource> clockProvider, Provider<AttachmentDownloader> resolverProvider,
      Provider<File> fileProvider, Provider<AttachmentActionRouter> localeProvider2,
      Provider<FileStore> storageProvider, Provider<AttachmentUploader> dateProvider,
      Provider<OfflineModeManager> navigatorProvider,
      Provider<UploadStatusStore> activityStreamProvider,
      Provider<SdkManager> userProvider,
      Provider<PerformanceTraceDispatcher> injectorProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider3 = repositoryProvider3;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider2 = analyticsProvider2;
    this.propertiesProvider = propertiesProvider;
    this.handlerProvider = handlerProvider;
    this.featureProvider2 = featureProvider2;
    this.clockProvider = clockProvider;
    this.resolverProvider = resolverProvider;
    this.fileProvider = fileProvider;
    this.localeProvider2 = localeProvider2;
    this.storageProvider = storageProvider;
    this.dateProvider = dateProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityStreamProvider = activityStreamProvider;
    this.userProvider = userProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The analytics, properties and empty-state providers are passed in unresolved because the
    // constructor takes them as Provider parameters; every other constructor argument is resolved
    // here.
    CalendarViewModel instance = newInstance(applicationProvider.get(), repositoryProvider3.get(),
        sessionProvider.get(), configProvider.get(), networkProvider.get(),
        dispatcherProvider.get(), settingsProvider.get(), analyticsProvider2, propertiesProvider,
        handlerProvider.get(), featureProvider2, clockProvider.get());
    // Field injection starts only after the constructor returns, so the constructor, including its
    // subscription to the template LiveData, runs before any of these fields is set.
    UploadViewModel_MembersInjector.injectDownloader(instance, resolverProvider.get());
    UploadViewModel_MembersInjector.injectAttachmentFile(instance, fileProvider.get());
    // localeProvider2 supplies the storage field and storageProvider supplies the encryptor; the
    // pairing is by position, not by name.
    UploadViewModel_MembersInjector.injectStorage(instance, localeProvider2.get());
    UploadViewModel_MembersInjector.injectEncryptor(instance, storageProvider.get());
    UploadViewModel_MembersInjector.injectUploadService(instance, dateProvider.get());
    // A second OfflineModeManager lookup, apart from the one passed to the constructor, becomes
    // the network monitor.
    UploadViewModel_MembersInjector.injectNetworkMonitor(instance, navigatorProvider.get());
    UploadViewModel_MembersInjector.injectUploadStateStore(instance,
        activityStreamProvider.get());
    // userProvider's SdkManager becomes the task scheduler, apart from sessionProvider's instance
    // given to the constructor.
    UploadViewModel_MembersInjector.injectTaskScheduler(instance, userProvider.get());
    // Sets the navigator field that CalendarViewModel's trace methods check for null.
    CalendarViewModelInjector.injectNavigator(instance, injectorProvider.get());
    return instance;
  }

  public static CalendarViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider3, Provider<SdkManager> sessionProvider,
      Provider<OfflineModeManager> configProvider, Provider<ChartReportViewModel> networkProvider,
      Provider<FavoriteStore> dispatcherProvider, Provider<UrlLinkHandler> settingsProvider,
      Provider<AnalyticsTracker> analyticsProvider2, Provider<DurationLabels> propertiesProvider,
      Provider<AppConfig> handlerProvider, Provider<EmptyStateHandler> featureProvider2,
      Provider<SessionSource> clockProvider, Provider<AttachmentDownloader> resolverProvider,
      Provider<File> fileProvider, Provider<AttachmentActionRouter> localeProvider2,
      Provider<FileStore> storageProvider, Provider<AttachmentUploader> dateProvider,
      Provider<OfflineModeManager> navigatorProvider,
      Provider<UploadStatusStore> activityStreamProvider,
      Provider<SdkManager> userProvider,
      Provider<PerformanceTraceDispatcher> injectorProvider) {
    // The providers are passed straight through; none is resolved until get() runs.
    return new CalendarViewModelFactory(applicationProvider, repositoryProvider3, sessionProvider, configProvider, networkProvider, dispatcherProvider, settingsProvider, analyticsProvider2, propertiesProvider, handlerProvider, featureProvider2, clockProvider, resolverProvider, fileProvider, localeProvider2, storageProvider, dateProvider, navigatorProvider, activityStreamProvider, userProvider, injectorProvider);
  }

  public static CalendarViewModel newInstance(Application application, DocumentRepository repository,
      SdkManager serviceNowManager, OfflineModeManager offlineModeManager,
      ChartReportViewModel chartReportViewModel, FavoriteStore favoriteStore,
      UrlLinkHandler urlLinkHandler, Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<DurationLabels> appPropertiesProvider, AppConfig recentUsageManager,
      Provider<EmptyStateHandler> emptyStateHandlerProvider, SessionSource sessionSource) {
    // Builds the view model with no field injection, so a caller using only this method gets a
    // null navigator, and the trace methods then do nothing.
    return new CalendarViewModel(application, repository, serviceNowManager, offlineModeManager, chartReportViewModel, favoriteStore, urlLinkHandler, appseeAnalyticsTrackerProvider, appPropertiesProvider, recentUsageManager, emptyStateHandlerProvider, sessionSource);
  }
}
