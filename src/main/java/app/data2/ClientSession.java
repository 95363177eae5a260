/*
 * Holds one client session: the identity values passed to the constructor, collaborators filled in
 * by component.inject, and a loggedIn flag. The constructor runs in a fixed order. It stores the
 * plain values, builds a session component around this object and injects it. Only then does it
 * restore the saved account and attach the listener to the REST client, because both of those
 * steps need injected fields. The other members read or write stored fields or delegate to one
 * collaborator. getSettingsRaw is the only one that resolves a value through a provider on every
 * call.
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
import app.di2.AppComponent;
import app.di2.ApplicationComponent;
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
import app.notification2.NotificationHandler;
import app.environment.AlComponent;
import app.rules.DocumentUiRulesProcessor;
import app.schedule.ScheduleManager;
import app.util.RootDetectionGuard;

import data.DataStore;
import app.offline3.AttachmentDownloader;
import metadata.MetadataRepository;
import config.LocaleProvider;

import java.net.CookieManager;
import java.util.Map;
import javax.inject.Provider;

public class ClientSession {
  /**
   * Built once in the constructor and kept, so getComponent returns the same component every time.
   */
  private ApplicationComponent component;
  private String appId;
  private String appVersion;
  private String userAgent;
  /**
   * May be null. isApplicationsFetchDisabled checks for that, and the constructor passes the value
   * to httpClient.setListener as given.
   */
  private ReleaseFamily listener;
  private boolean debuggable;
  private boolean offlineEnabled;
  /**
   * Starts false and changes only through setLoggedIn. Nothing here derives it from the
   * authenticator.
   */
  private boolean loggedIn;

  RootDetectionGuard pushChannel;
  Provider<DurationLabels> settingsProvider;
  Map<String, Object> extras;

  ScriptEvaluator networkStatus;
  ScriptSyncManager sessionManager;
  OfflineReferenceListFactory retryPolicy;
  AuthenticationManager authenticator;
  DataStore dataStore;
  public DocumentUiRulesProcessor requestQueue;
  public MetadataRepository eventBus;
  ImpersonationRefresher authSettings;
  TimedBackgroundHandler scheduler;
  RestClient httpClient;
  ImpersonationManager networkMonitor;
  CommonPushService tokenHolder;
  CacheExpiryManager dataCache;
  ScheduleManager clock;
  VirtualAgentManager metricsCollector;
  PushRegistrationManager userStore;
  OutboxManager offlineStore;
  OfflineWriteBackManager sessionRepository;
  Handler mainHandler;
  OfflineRepository apiService;
  app.offline.OfflineRepository pendingRequests;
  NotificationSettingsRepository deviceInfo;
  CookieManager cookieManager;
  DownloadStatusRepository syncManager;
  com.zennetec.sdk.analytics.AnalyticsTracker performanceMonitor;
  AppseeAnalyticsConfig eventLogger;
  AnalyticsEventTracker analyticsTracker;
  AttachmentSyncService requestBuilder;
  EventTracker analyticsReporter;
  MapDownloader instanceConfig;
  public DocumentDataAdapter requestInterceptor;
  AttachmentDownloader reporter;
  public MobileScriptApi connectionState;
  LocaleProvider localeProvider;
  SearchAnalyticsTracker analyticsBatcher;
  /**
   * No code in this class assigns databaseClient or notificationHandler. Their getters return null
   * unless something else in the package sets them.
   */
  AlComponent databaseClient;
  NotificationHandler notificationHandler;

  public ClientSession(final AppComponent appComponent, final String appId, final String appVersion,
      final ReleaseFamily listener, final boolean debuggable, final boolean offlineEnabled, final String userAgent) {
    // The plain values are stored before the component is built, so they are already set when this
    // object is handed to the component builder.
    this.appId = appId;
    this.appVersion = appVersion;
    this.listener = listener;
    this.debuggable = debuggable;
    this.offlineEnabled = offlineEnabled;
    this.userAgent = userAgent;
    // Build the session component and inject the dependencies of this instance.
    component = appComponent.provideNavigator().clientSession(this)
        .build();
    // After this call the injected fields are populated. The two calls below depend on that and
    // would throw a NullPointerException if they ran earlier.
    component.inject(this);
    // Account restoration happens once per session, as part of construction, rather than on first
    // use.
    authenticator.restoreSavedAccount();
    httpClient.setListener(listener);
  }

  RootDetectionGuard getSettings() {
    return pushChannel;
  }

  DurationLabels getSettingsRaw() {
    // Calls get every time instead of caching the result, so what it returns follows the
    // provider's scoping.
    return settingsProvider.get();
  }

  public Map<String, Object> getExtras() {
    return extras;
  }

  public boolean isOfflineEnabled() {
    return offlineEnabled;
  }

  public boolean isDebuggable() {
    return debuggable;
  }

  /**
   * Performance instances run without the offline cache, so their applications list is not fetched.
   */
  public boolean isApplicationsFetchDisabled() {
    // A null listener gives false. A listener whose isOfflineCacheDisabled returns true gives
    // true.
    return listener != null && listener.isOfflineCacheDisabled();
  }

  public boolean isAuthenticated() {
    // Reports whether SSO is enabled on the authenticator, not whether a user is logged in. That
    // is tracked separately by loggedIn.
    return authenticator.isSsoEnabled();
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }

  public void shutdown() {
    // Only delegates to the scheduler's reset. Cookies and the loggedIn flag are left as they are.
    scheduler.reset();
  }

  public void clearCookies() {
    // Removes every cookie in the injected CookieManager's store. loggedIn is not changed.
    cookieManager.getCookieStore().removeAll();
  }

  ScheduleManager getClock() {
    return clock;
  }

  public EventTracker getAnalyticsReporter() {
    return analyticsReporter;
  }

  public ReleaseFamily getListener() {
    return listener;
  }

  com.zennetec.sdk.analytics.AnalyticsTracker getPerformanceMonitor() {
    return performanceMonitor;
  }

  AppseeAnalyticsConfig getEventLogger() {
    return eventLogger;
  }

  public AttachmentDownloader getReporter() {
    return reporter;
  }

  AuthenticationManager getAuthenticator() {
    return authenticator;
  }

  MapDownloader getInstanceConfig() {
    return instanceConfig;
  }

  public String getUserAgent() {
    return userAgent;
  }

  ApplicationComponent getComponent() {
    return component;
  }

  public String getAppVersion() {
    return appVersion;
  }

  /**
   * The URL of the instance the session talks to (the app id of the session).
   */
  public String getBaseUrl() {
    return appId;
  }

  public String getAppId() {
    return appId;
  }

  public DataStore getDataStore() {
    return dataStore;
  }

  NotificationSettingsRepository getDeviceInfo() {
    return deviceInfo;
  }

  AttachmentSyncService getRequestBuilder() {
    return requestBuilder;
  }

  CacheExpiryManager getDataCache() {
    return dataCache;
  }

  OfflineRepository getApiService() {
    return apiService;
  }

  DownloadStatusRepository getSyncManager() {
    return syncManager;
  }

  OfflineWriteBackManager getSessionRepository() {
    return sessionRepository;
  }

  public LocaleProvider getLocaleProvider() {
    return localeProvider;
  }

  public OutboxManager getOfflineStore() {
    return offlineStore;
  }

  PushRegistrationManager getUserStore() {
    return userStore;
  }

  CommonPushService getTokenHolder() {
    return tokenHolder;
  }

  RestClient getHttpClient() {
    return httpClient;
  }

  AlComponent getDatabaseClient() {
    return databaseClient;
  }

  NotificationHandler getNotificationHandler() {
    return notificationHandler;
  }
}
