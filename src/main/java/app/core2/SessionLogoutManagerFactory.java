package app.core2;

import android.app.Application;
import android.webkit.CookieManager;

import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OutboxManager;

import app.impersonation.session.ImpersonationManager;

import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;

import app.debugdrawer2.DebugDrawerState;

import app.offline3.CacheExpiryManager;
import app.offline3.OfflineCacheManager;

import mn.e;

import app.notification.PushNotificationManager;

import app.offline4.DownloadCacheExpiryScheduler;
import app.offline4.OfflineBackgroundSyncScheduler;
import app.offline4.OfflinePreferencesSyncer;

import app.schedule.ScheduleManager;

import geolocation.GeolocationPreferences;
import geolocation.GeolocationRepository;

import app.theme.ThemeColorHolder;

/**
 * Builds a SessionLogoutManager. Each get() call creates a new instance, and this factory keeps
 * none.
 */
public final class SessionLogoutManagerFactory implements e<SessionLogoutManager> {
    private final yo.a<Application> applicationProvider;

    private final yo.a<UserClientRepository> repositoryProvider;

    private final yo.a<PushNotificationManager> sessionManagerProvider;

    /**
     * Reaches SessionLogoutManager as credentialStore, which login uses to clear all stored
     * locations.
     */
    private final yo.a<GeolocationRepository> settingsProvider;

    /**
     * Passed on without get(). SessionLogoutManager calls get() on it when the work runs and skips
     * that work when the result is null.
     */
    private final yo.a<OfflineCacheManager> agentProvider;

    private final yo.a<OfflineModeManager> offlineModeProvider;

    private final yo.a<OutboxManager> offlineStoreProvider;

    private final yo.a<CacheExpiryManager> cacheClearerProvider;

    /**
     * Becomes lifecycleTracker in SessionLogoutManager, where login clears the offline state and
     * the DND prompt flag.
     */
    private final yo.a<AppPreferences> deviceStateProvider;

    private final yo.a<PinManager> pinManagerProvider;

    private final yo.a<UrlLinkHandler> deepLinkProvider;

    private final yo.a<DeepLinkResolver> navigatorProvider;

    private final yo.a<GeolocationPreferences> syncSchedulerProvider;

    private final yo.a<EventTracker> analyticsTrackerProvider;

    private final yo.a<AppseeAnalyticsTracker> analyticsSessionProvider;

    private final yo.a<ThemeColorHolder> featureFlagsProvider;

    private final yo.a<ParcelableCache> webSessionProvider;

    private final yo.a<WebView> webViewProvider;

    private final yo.a<OfflineBackgroundSyncScheduler> dataStoreProvider;

    private final yo.a<DebugDrawerState> pushRegistrarProvider;

    private final yo.a<ScheduleManager> agentScheduleProvider;

    private final yo.a<DownloadCacheExpiryScheduler> sessionStoreProvider;

    private final yo.a<OfflinePreferencesSyncer> dataCleanerProvider;

    private final yo.a<ImpersonationManager> jobRunnerProvider;

    private final yo.a<CookieManager> cookieManagerProvider;

    /**
     * Becomes urlHandler in SessionLogoutManager, where it launches the activity for a resolved
     * deep link.
     */
    private final yo.a<LinkResultMapper> intentRouterProvider;

    public SessionLogoutManagerFactory(yo.a<Application> applicationProvider, yo.a<UserClientRepository> repositoryProvider, yo.a<PushNotificationManager> sessionManagerProvider, yo.a<GeolocationRepository> settingsProvider, yo.a<OfflineCacheManager> agentProvider, yo.a<OfflineModeManager> offlineModeProvider, yo.a<OutboxManager> offlineStoreProvider, yo.a<CacheExpiryManager> cacheClearerProvider, yo.a<AppPreferences> deviceStateProvider, yo.a<PinManager> pinManagerProvider, yo.a<UrlLinkHandler> deepLinkProvider, yo.a<DeepLinkResolver> navigatorProvider, yo.a<GeolocationPreferences> syncSchedulerProvider, yo.a<EventTracker> analyticsTrackerProvider, yo.a<AppseeAnalyticsTracker> analyticsSessionProvider, yo.a<ThemeColorHolder> featureFlagsProvider, yo.a<ParcelableCache> webSessionProvider, yo.a<WebView> webViewProvider, yo.a<OfflineBackgroundSyncScheduler> dataStoreProvider, yo.a<DebugDrawerState> pushRegistrarProvider, yo.a<ScheduleManager> agentScheduleProvider, yo.a<DownloadCacheExpiryScheduler> sessionStoreProvider, yo.a<OfflinePreferencesSyncer> dataCleanerProvider, yo.a<ImpersonationManager> jobRunnerProvider, yo.a<CookieManager> cookieManagerProvider, yo.a<LinkResultMapper> intentRouterProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.settingsProvider = settingsProvider;
        this.agentProvider = agentProvider;
        this.offlineModeProvider = offlineModeProvider;
        this.offlineStoreProvider = offlineStoreProvider;
        this.cacheClearerProvider = cacheClearerProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.pinManagerProvider = pinManagerProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.navigatorProvider = navigatorProvider;
        this.syncSchedulerProvider = syncSchedulerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.analyticsSessionProvider = analyticsSessionProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.webSessionProvider = webSessionProvider;
        this.webViewProvider = webViewProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.pushRegistrarProvider = pushRegistrarProvider;
        this.agentScheduleProvider = agentScheduleProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.dataCleanerProvider = dataCleanerProvider;
        this.jobRunnerProvider = jobRunnerProvider;
        this.cookieManagerProvider = cookieManagerProvider;
        this.intentRouterProvider = intentRouterProvider;
    }

    @Override
    public SessionLogoutManager get() {
        // Eight dependencies go through as yo.a without get(): agentProvider,
        // offlineStoreProvider, cacheClearerProvider, analyticsTrackerProvider,
        // analyticsSessionProvider, webViewProvider, agentScheduleProvider and jobRunnerProvider.
        // The other eighteen are resolved once, here, when the manager is built. Moving a
        // dependency between these groups means changing its parameter type in createManager and
        // in the SessionLogoutManager constructor as well.
        return createManager(this.applicationProvider.get(), this.repositoryProvider
                .get(), this.sessionManagerProvider.get(), this.settingsProvider
                .get(), this.agentProvider, this.offlineModeProvider
                .get(), this.offlineStoreProvider, this.cacheClearerProvider, this.deviceStateProvider
                .get(), this.pinManagerProvider.get(), this.deepLinkProvider
                .get(), this.navigatorProvider.get(), this.syncSchedulerProvider
                .get(), this.analyticsTrackerProvider, this.analyticsSessionProvider, this.featureFlagsProvider
                .get(), this.webSessionProvider.get(), this.webViewProvider, this.dataStoreProvider
                .get(), this.pushRegistrarProvider.get(), this.agentScheduleProvider, this.sessionStoreProvider
                .get(), this.dataCleanerProvider.get(), this.jobRunnerProvider, this.cookieManagerProvider
                .get(), this.intentRouterProvider.get());
    }

    /**
     * Static entry point that takes the same twenty-six dependencies in the same order as the
     * constructor.
     */
    public static SessionLogoutManagerFactory newFactory(yo.a<Application> applicationProvider, yo.a<UserClientRepository> repositoryProvider, yo.a<PushNotificationManager> sessionManagerProvider, yo.a<GeolocationRepository> settingsProvider, yo.a<OfflineCacheManager> agentProvider, yo.a<OfflineModeManager> offlineModeProvider, yo.a<OutboxManager> offlineStoreProvider, yo.a<CacheExpiryManager> cacheClearerProvider, yo.a<AppPreferences> deviceStateProvider, yo.a<PinManager> pinManagerProvider, yo.a<UrlLinkHandler> deepLinkProvider, yo.a<DeepLinkResolver> navigatorProvider, yo.a<GeolocationPreferences> syncSchedulerProvider, yo.a<EventTracker> analyticsTrackerProvider, yo.a<AppseeAnalyticsTracker> analyticsSessionProvider, yo.a<ThemeColorHolder> featureFlagsProvider, yo.a<ParcelableCache> webSessionProvider, yo.a<WebView> webViewProvider, yo.a<OfflineBackgroundSyncScheduler> dataStoreProvider, yo.a<DebugDrawerState> pushRegistrarProvider, yo.a<ScheduleManager> agentScheduleProvider, yo.a<DownloadCacheExpiryScheduler> sessionStoreProvider, yo.a<OfflinePreferencesSyncer> dataCleanerProvider, yo.a<ImpersonationManager> jobRunnerProvider, yo.a<CookieManager> cookieManagerProvider, yo.a<LinkResultMapper> intentRouterProvider) {
        return new SessionLogoutManagerFactory(applicationProvider, repositoryProvider, sessionManagerProvider, settingsProvider, agentProvider, offlineModeProvider, offlineStoreProvider, cacheClearerProvider, deviceStateProvider, pinManagerProvider, deepLinkProvider, navigatorProvider, syncSchedulerProvider, analyticsTrackerProvider, analyticsSessionProvider, featureFlagsProvider, webSessionProvider, webViewProvider, dataStoreProvider, pushRegistrarProvider, agentScheduleProvider, sessionStoreProvider, dataCleanerProvider, jobRunnerProvider, cookieManagerProvider, intentRouterProvider);
    }

    /**
     * Every parameter has a distinct type, generic arguments included, so a swapped argument fails
     * to compile instead of wiring the wrong object. Parameter names here do not always match the
     * fields they end up in.
     */
    public static SessionLogoutManager createManager(Application application, UserClientRepository repository, PushNotificationManager sessionManager, GeolocationRepository settings, yo.a<OfflineCacheManager> agentProvider, OfflineModeManager offlineModeManager, yo.a<OutboxManager> offlineStore, yo.a<CacheExpiryManager> cacheClearer, AppPreferences deviceState, PinManager pinManager, UrlLinkHandler deepLinkHandler, DeepLinkResolver navigator, GeolocationPreferences syncScheduler, yo.a<EventTracker> analyticsTracker, yo.a<AppseeAnalyticsTracker> analyticsSession, ThemeColorHolder featureFlags, ParcelableCache webSession, yo.a<WebView> webView, OfflineBackgroundSyncScheduler dataStore, DebugDrawerState pushRegistrar, yo.a<ScheduleManager> agentScheduleProvider, DownloadCacheExpiryScheduler sessionStore, OfflinePreferencesSyncer dataCleaner, yo.a<ImpersonationManager> jobRunner, CookieManager cookieManager, LinkResultMapper intentRouterProvider) {
        return new SessionLogoutManager(application, repository, sessionManager, settings, agentProvider, offlineModeManager, offlineStore, cacheClearer, deviceState, pinManager, deepLinkHandler, navigator, syncScheduler, analyticsTracker, analyticsSession, featureFlags, webSession, webView, dataStore, pushRegistrar, agentScheduleProvider, sessionStore, dataCleaner, jobRunner, cookieManager, intentRouterProvider);
    }
}
