/*
 * Fills 38 fields of a ClientSession from 38 stored providers. The constructor only keeps the
 * providers. injectMembers then calls get on each provider in turn and passes the result to a
 * matching public static setter. Each setter writes one package-private session field with no
 * checks, so it can also be called alone to set a single field. The DurationLabels provider is the
 * one exception: it is passed through without calling get, so the session resolves it on each use.
 * This injector does not set the session fields databaseClient and notificationHandler.
 */
package app.data2;

import android.os.Handler;

import com.zennetec.sdk.analytics.AnalyticsEventTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsConfig;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.analytics.SearchAnalyticsTracker;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.properties.DurationLabels;

import app.impersonation.ImpersonationRefresher;
import app.impersonation.session.ImpersonationManager;
import app.lifecycle.TimedBackgroundHandler;
import app.di.network.CommonPushService;
import app.scripts.MobileScriptApi;
import app.scripts.ScriptEvaluator;
import app.scripts.ScriptSyncManager;
import app.offline3.AttachmentSyncService;
import app.offline3.CacheExpiryManager;
import app.offline3.DownloadStatusRepository;
import app.offline3.OfflineReferenceListFactory;
import app.offline3.OfflineRepository;
import app.offline3.OfflineWriteBackManager;
import app.notification2.NotificationSettingsRepository;
import app.notification2.PushRegistrationManager;
import app.rules.DocumentUiRulesProcessor;
import app.schedule.ScheduleManager;
import app.util.RootDetectionGuard;

import data.DataStore;
import app.offline3.AttachmentDownloader;
import metadata.MetadataRepository;
import config.LocaleProvider;

import java.net.CookieManager;
import java.util.Map;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * One injector can fill any number of sessions. Each call to injectMembers asks the same providers
 * again for their current values.
 */
public final class ClientMembersInjector implements MembersInjector<ClientSession> {
  /**
   * Provider names do not match the types they supply; for example, clockProvider yields a
   * ScheduleManager. Each provider pairs with the ClientSession field of the same base name, so
   * trace a value by that name.
   */
  private final Provider<ScheduleManager> clockProvider;
  private final Provider<AnalyticsEventTracker> analyticsTrackerProvider;
  private final Provider<EventTracker> analyticsReporterProvider;
  /**
   * This type is fully qualified because the unqualified name AnalyticsTracker already resolves to
   * a same-package type, which SettingsMembersInjector uses.
   */
  private final Provider<com.zennetec.sdk.analytics.AnalyticsTracker> performanceMonitorProvider;
  private final Provider<AppseeAnalyticsConfig> eventLoggerProvider;
  private final Provider<AttachmentDownloader> reporterProvider;
  private final Provider<AuthenticationManager> authenticatorProvider;
  private final Provider<TimedBackgroundHandler> schedulerProvider;
  private final Provider<CookieManager> cookieManagerProvider;
  private final Provider<MapDownloader> instanceConfigProvider;
  private final Provider<DocumentDataAdapter> requestInterceptorProvider;
  private final Provider<ImpersonationRefresher> authSettingsProvider;
  private final Provider<ImpersonationManager> networkMonitorProvider;
  private final Provider<Handler> mainHandlerProvider;
  private final Provider<MetadataRepository> eventBusProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<MobileScriptApi> connectionStateProvider;
  private final Provider<DocumentUiRulesProcessor> requestQueueProvider;
  private final Provider<NotificationSettingsRepository> deviceInfoProvider;
  private final Provider<AttachmentSyncService> requestBuilderProvider;
  private final Provider<CacheExpiryManager> dataCacheProvider;
  private final Provider<OfflineReferenceListFactory> retryPolicyProvider;
  /**
   * Two distinct OfflineRepository types are wired here. This one, from app.offline, goes to
   * pendingRequests. The imported app.offline3 type on the next line goes to apiService. Swapping
   * them causes a compile error rather than silently mixing them up.
   */
  private final Provider<app.offline.OfflineRepository> pendingRequestsProvider;
  private final Provider<OfflineRepository> apiServiceProvider;
  private final Provider<DownloadStatusRepository> syncManagerProvider;
  private final Provider<OfflineWriteBackManager> sessionRepositoryProvider;
  private final Provider<LocaleProvider> localeProviderProvider;
  private final Provider<OutboxManager> offlineStoreProvider;
  private final Provider<PushRegistrationManager> userStoreProvider;
  private final Provider<CommonPushService> tokenHolderProvider;
  private final Provider<RestClient> httpClientProvider;
  private final Provider<RootDetectionGuard> pushChannelProvider;
  private final Provider<ScriptEvaluator> networkStatusProvider;
  private final Provider<ScriptSyncManager> sessionManagerProvider;
  private final Provider<SearchAnalyticsTracker> analyticsBatcherProvider;
  /**
   * Its type argument must match ClientSession.settingsProvider exactly, because the Provider
   * object itself is stored, not a DurationLabels.
   */
  private final Provider<DurationLabels> settingsProviderProvider;
  /**
   * The session keeps the exact map this provider returns, so getExtras exposes that same object
   * rather than a copy.
   */
  private final Provider<Map<String, Object>> extrasProvider;
  private final Provider<VirtualAgentManager> metricsCollectorProvider;

  /**
   * Only stores the providers. No dependency is resolved until injectMembers runs, so creating the
   * injector has no effect beyond these assignments.
   */
  public ClientMembersInjector(Provider<ScheduleManager> clockProvider, Provider<AnalyticsEventTracker> analyticsTrackerProvider, Provider<EventTracker> analyticsReporterProvider, Provider<com.zennetec.sdk.analytics.AnalyticsTracker> performanceMonitorProvider, Provider<AppseeAnalyticsConfig> eventLoggerProvider, Provider<AttachmentDownloader> reporterProvider, Provider<AuthenticationManager> authenticatorProvider, Provider<TimedBackgroundHandler> schedulerProvider, Provider<CookieManager> cookieManagerProvider, Provider<MapDownloader> instanceConfigProvider, Provider<DocumentDataAdapter> requestInterceptorProvider, Provider<ImpersonationRefresher> authSettingsProvider, Provider<ImpersonationManager> networkMonitorProvider, Provider<Handler> mainHandlerProvider, Provider<MetadataRepository> eventBusProvider, Provider<DataStore> dataStoreProvider, Provider<MobileScriptApi> connectionStateProvider, Provider<DocumentUiRulesProcessor> requestQueueProvider, Provider<NotificationSettingsRepository> deviceInfoProvider, Provider<AttachmentSyncService> requestBuilderProvider, Provider<CacheExpiryManager> dataCacheProvider, Provider<OfflineReferenceListFactory> retryPolicyProvider, Provider<app.offline.OfflineRepository> pendingRequestsProvider, Provider<OfflineRepository> apiServiceProvider, Provider<DownloadStatusRepository> syncManagerProvider, Provider<OfflineWriteBackManager> sessionRepositoryProvider, Provider<LocaleProvider> localeProviderProvider, Provider<OutboxManager> offlineStoreProvider, Provider<PushRegistrationManager> userStoreProvider, Provider<CommonPushService> tokenHolderProvider, Provider<RestClient> httpClientProvider, Provider<RootDetectionGuard> pushChannelProvider, Provider<ScriptEvaluator> networkStatusProvider, Provider<ScriptSyncManager> sessionManagerProvider, Provider<SearchAnalyticsTracker> analyticsBatcherProvider, Provider<DurationLabels> settingsProviderProvider, Provider<Map<String, Object>> extrasProvider, Provider<VirtualAgentManager> metricsCollectorProvider) {
    this.clockProvider = clockProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.reporterProvider = reporterProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.instanceConfigProvider = instanceConfigProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.authSettingsProvider = authSettingsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.connectionStateProvider = connectionStateProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.pendingRequestsProvider = pendingRequestsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.offlineStoreProvider = offlineStoreProvider;
    this.userStoreProvider = userStoreProvider;
    this.tokenHolderProvider = tokenHolderProvider;
    this.httpClientProvider = httpClientProvider;
    this.pushChannelProvider = pushChannelProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsBatcherProvider = analyticsBatcherProvider;
    this.settingsProviderProvider = settingsProviderProvider;
    this.extrasProvider = extrasProvider;
    this.metricsCollectorProvider = metricsCollectorProvider;
  }

  @Override
  public void injectMembers(ClientSession instance) {
    // Resolves and assigns in declaration order. If any get throws, injection stops partway:
    // earlier fields stay set and later ones stay null.
    injectClock(instance, clockProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectPerformanceMonitor(instance, performanceMonitorProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    injectScheduler(instance, schedulerProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
    injectInstanceConfig(instance, instanceConfigProvider.get());
    injectRequestInterceptor(instance, requestInterceptorProvider.get());
    injectAuthSettings(instance, authSettingsProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectMainHandler(instance, mainHandlerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectConnectionState(instance, connectionStateProvider.get());
    injectRequestQueue(instance, requestQueueProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectRequestBuilder(instance, requestBuilderProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
    injectRetryPolicy(instance, retryPolicyProvider.get());
    injectPendingRequests(instance, pendingRequestsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
    injectLocaleProvider(instance, localeProviderProvider.get());
    injectOfflineStore(instance, offlineStoreProvider.get());
    injectUserStore(instance, userStoreProvider.get());
    injectTokenHolder(instance, tokenHolderProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectPushChannel(instance, pushChannelProvider.get());
    injectNetworkStatus(instance, networkStatusProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectAnalyticsBatcher(instance, analyticsBatcherProvider.get());
    // The provider object itself is passed here, matching the Provider-typed field. Calling get at
    // this point would fix one DurationLabels for the whole life of the session.
    injectSettingsProvider(instance, settingsProviderProvider);
    injectExtras(instance, extrasProvider.get());
    injectMetricsCollector(instance, metricsCollectorProvider.get());
  }

  /**
   * Static, so a single field can be set without building the injector. The value is stored
   * unchecked, and the session's getClock returns it unchanged.
   */
  public static void injectClock(ClientSession instance, ScheduleManager clock) {
    instance.clock = clock;
  }

  public static void injectAnalyticsTracker(ClientSession instance,
      AnalyticsEventTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectAnalyticsReporter(ClientSession instance,
      EventTracker analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectPerformanceMonitor(ClientSession instance,
      com.zennetec.sdk.analytics.AnalyticsTracker performanceMonitor) {
    instance.performanceMonitor = performanceMonitor;
  }

  public static void injectEventLogger(ClientSession instance,
      AppseeAnalyticsConfig eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectReporter(ClientSession instance,
      AttachmentDownloader reporter) {
    instance.reporter = reporter;
  }

  /**
   * The ClientSession constructor calls restoreSavedAccount right after injection. This must be
   * set by then, or construction fails with a NullPointerException.
   */
  public static void injectAuthenticator(ClientSession instance,
      AuthenticationManager authenticator) {
    instance.authenticator = authenticator;
  }

  public static void injectScheduler(ClientSession instance,
      TimedBackgroundHandler scheduler) {
    // The session's shutdown calls reset on this object, so a null stored here only shows up as an
    // exception when shutdown runs.
    instance.scheduler = scheduler;
  }

  public static void injectCookieManager(ClientSession instance, CookieManager cookieManager) {
    // clearCookies on the session calls removeAll on this manager's CookieStore. It therefore
    // clears exactly the store of the CookieManager passed here.
    instance.cookieManager = cookieManager;
  }

  public static void injectInstanceConfig(ClientSession instance, MapDownloader instanceConfig) {
    instance.instanceConfig = instanceConfig;
  }

  public static void injectRequestInterceptor(ClientSession instance,
      DocumentDataAdapter requestInterceptor) {
    // ClientSession declares this field public, so code outside the package can read or replace it
    // after injection. The same is true of requestQueue, eventBus and connectionState.
    instance.requestInterceptor = requestInterceptor;
  }

  public static void injectAuthSettings(ClientSession instance,
      ImpersonationRefresher authSettings) {
    instance.authSettings = authSettings;
  }

  public static void injectNetworkMonitor(ClientSession instance,
      ImpersonationManager networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectMainHandler(ClientSession instance, Handler mainHandler) {
    instance.mainHandler = mainHandler;
  }

  public static void injectEventBus(ClientSession instance, MetadataRepository eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDataStore(ClientSession instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectConnectionState(ClientSession instance, MobileScriptApi connectionState) {
    instance.connectionState = connectionState;
  }

  public static void injectRequestQueue(ClientSession instance,
      DocumentUiRulesProcessor requestQueue) {
    instance.requestQueue = requestQueue;
  }

  public static void injectDeviceInfo(ClientSession instance,
      NotificationSettingsRepository deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectRequestBuilder(ClientSession instance,
      AttachmentSyncService requestBuilder) {
    instance.requestBuilder = requestBuilder;
  }

  public static void injectDataCache(ClientSession instance,
      CacheExpiryManager dataCache) {
    instance.dataCache = dataCache;
  }

  public static void injectRetryPolicy(ClientSession instance,
      OfflineReferenceListFactory retryPolicy) {
    instance.retryPolicy = retryPolicy;
  }

  public static void injectPendingRequests(ClientSession instance,
      app.offline.OfflineRepository pendingRequests) {
    instance.pendingRequests = pendingRequests;
  }

  public static void injectApiService(ClientSession instance, OfflineRepository apiService) {
    instance.apiService = apiService;
  }

  public static void injectSyncManager(ClientSession instance,
      DownloadStatusRepository syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectSessionRepository(ClientSession instance,
      OfflineWriteBackManager sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  public static void injectLocaleProvider(ClientSession instance, LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void injectOfflineStore(ClientSession instance, OutboxManager offlineStore) {
    instance.offlineStore = offlineStore;
  }

  public static void injectUserStore(ClientSession instance,
      PushRegistrationManager userStore) {
    instance.userStore = userStore;
  }

  public static void injectTokenHolder(ClientSession instance,
      CommonPushService tokenHolder) {
    instance.tokenHolder = tokenHolder;
  }

  public static void injectHttpClient(ClientSession instance, RestClient httpClient) {
    // The session constructor hands its ReleaseFamily listener to this client once injection has
    // finished. A null client at that point throws before construction completes.
    instance.httpClient = httpClient;
  }

  public static void injectPushChannel(ClientSession instance, RootDetectionGuard pushChannel) {
    // The session's getSettings returns this RootDetectionGuard as is, despite the getter's name.
    instance.pushChannel = pushChannel;
  }

  public static void injectNetworkStatus(ClientSession instance,
      ScriptEvaluator networkStatus) {
    instance.networkStatus = networkStatus;
  }

  public static void injectSessionManager(ClientSession instance,
      ScriptSyncManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAnalyticsBatcher(ClientSession instance,
      SearchAnalyticsTracker analyticsBatcher) {
    instance.analyticsBatcher = analyticsBatcher;
  }

  public static void injectSettingsProvider(ClientSession instance,
      Provider<DurationLabels> settingsProvider) {
    // Every getSettingsRaw call on the session invokes get on this provider. The provider's own
    // scoping therefore decides whether callers share one DurationLabels.
    instance.settingsProvider = settingsProvider;
  }

  public static void injectExtras(ClientSession instance,
      Map<String, Object> extras) {
    instance.extras = extras;
  }

  public static void injectMetricsCollector(ClientSession instance,
      VirtualAgentManager metricsCollector) {
    // Last assignment made by injectMembers. When it returns, all 38 covered fields hold whatever
    // their providers gave.
    instance.metricsCollector = metricsCollector;
  }
}
