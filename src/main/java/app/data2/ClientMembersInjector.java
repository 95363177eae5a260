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
 * Each static method assigns one ClientSession field directly. This works because those fields are
 * package-private or public and this class is in the same package. Nothing is checked: null is
 * stored as given, and a second call replaces the earlier value.
 */
public final class ClientMembersInjector implements MembersInjector<ClientSession> {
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
   * The ClientSession constructor calls restoreSavedAccount2 right after injection. This must be
   * set by then, or construction fails with a NullPointerException.
   */
  public static void injectAuthenticator(ClientSession instance,
      AuthenticationManager authenticator) {
    instance.authenticator = authenticator;
  }

  /**
   * ClientSession.shutdown calls reset on this, so a null here makes shutdown throw.
   */
  public static void injectScheduler(ClientSession instance,
      TimedBackgroundHandler scheduler) {
    instance.scheduler = scheduler;
  }

  /**
   * ClientSession.clearCookies reads this manager's store, so it must be non-null before that
   * call.
   */
  public static void injectCookieManager(ClientSession instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectInstanceConfig(ClientSession instance, MapDownloader instanceConfig) {
    instance.instanceConfig = instanceConfig;
  }

  /**
   * This is one of the four public ClientSession fields, so code outside the package can replace
   * it after injection.
   */
  public static void injectRequestInterceptor(ClientSession instance,
      DocumentDataAdapter requestInterceptor) {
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

  /**
   * Must be set during injection in the ClientSession constructor, because the constructor then
   * calls setListener on this client.
   */
  public static void injectHttpClient(ClientSession instance, RestClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectPushChannel(ClientSession instance, RootDetectionGuard pushChannel) {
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

  /**
   * Stores the wrapper. ClientSession.getSettingsRaw calls get() on it each time rather than
   * keeping one DurationLabels.
   */
  public static void injectSettingsProvider(ClientSession instance,
      Provider<DurationLabels> settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  /**
   * The map is kept by reference, and getExtras returns that same reference, so later changes by
   * the caller show through the session.
   */
  public static void injectExtras(ClientSession instance,
      Map<String, Object> extras) {
    instance.extras = extras;
  }

  public static void injectMetricsCollector(ClientSession instance,
      VirtualAgentManager metricsCollector) {
    instance.metricsCollector = metricsCollector;
  }
}
