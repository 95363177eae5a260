/*
 * Supplies SessionLogoutManager instances to Dagger. The component builds the factory through
 * newFactory() with twenty-six providers, and each get() passes them to createManager, which calls
 * the SessionLogoutManager constructor. Several names differ between this class and the manager
 * (settingsProvider feeds credentialStore, deviceStateProvider feeds lifecycleTracker,
 * intentRouterProvider feeds urlHandler), so position, not name, links each one. Providers are
 * resolved left to right, so any work they do follows parameter order.
 */
package app.core2;

import android.app.Application;
import android.webkit.CookieManager;

import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OutboxManager;

import app.impersonation.session.ImpersonationManager;

import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;

import app.debugdrawer2.DebugDrawerState;

import app.offline3.CacheExpiryManager;
import app.offline3.OfflineRepository;

import dagger.internal.Factory;

import app.notification.PushNotificationManager;

import app.offline4.DownloadCacheExpiryScheduler;
import app.offline4.OfflineBackgroundSyncScheduler;
import app.offline4.OfflinePreferencesSyncer;

import app.schedule.ScheduleManager;

import geolocation.GeolocationPreferences;
import geolocation.GeolocationRepository;

import app.theme.ThemeColorHolder;
import javax.inject.Provider;

public final class SessionLogoutManagerFactory implements Factory<SessionLogoutManager> {
    /**
     * Resolved first; the manager builds its start intents from this Application and launches
     * EnvironmentsActivity with it.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<UserClientRepository> repositoryProvider;

    private final Provider<PushNotificationManager> sessionManagerProvider;

    /**
     * Holds the GeolocationRepository that becomes the manager's credentialStore, whose locations
     * login() clears.
     */
    private final Provider<GeolocationRepository> settingsProvider;

    /**
     * Passed on unresolved; the manager calls it in start() and again in login()'s
     * session-clearing step, and skips the work when it yields null.
     */
    private final Provider<OfflineRepository> agentProvider;

    /**
     * Resolved when the manager is built, so the manager keeps that one OfflineModeManager and
     * asks it for the mode during login().
     */
    private final Provider<OfflineModeManager> offlineModeProvider;

    private final Provider<OutboxManager> offlineStoreProvider;

    /**
     * Passed on; fetched in login()'s session-clearing step along with the offline repository and
     * the outbox, each skipped when null.
     */
    private final Provider<CacheExpiryManager> cacheClearerProvider;

    /**
     * Its AppPreferences becomes the manager's lifecycleTracker, whose offline state and Dnd
     * prompt flag login() clears.
     */
    private final Provider<AppPreferences> deviceStateProvider;

    private final Provider<PinManager> pinManagerProvider;

    /**
     * The UrlLinkHandler here becomes the manager's deepLinkHandler, which canHandle() queries for
     * each non-null uri.
     */
    private final Provider<UrlLinkHandler> deepLinkProvider;

    private final Provider<DeepLinkResolver> navigatorProvider;

    private final Provider<GeolocationPreferences> syncSchedulerProvider;

    /**
     * Both analytics trackers stay Providers: the manager fetches one each time it logs and skips
     * logging when it yields null.
     */
    private final Provider<EventTracker> analyticsTrackerProvider;

    private final Provider<AnalyticsTracker> analyticsSessionProvider;

    private final Provider<ThemeColorHolder> featureFlagsProvider;

    private final Provider<ParcelableCache> webSessionProvider;

    /**
     * Not resolved here; the manager fetches its WebView only in the last step of login()'s chain,
     * after the switch to the main thread.
     */
    private final Provider<WebView> webViewProvider;

    private final Provider<OfflineBackgroundSyncScheduler> dataStoreProvider;

    private final Provider<DebugDrawerState> pushRegistrarProvider;

    /**
     * Passed on as a Provider; observeState() fetches it and logs an error instead of clearing
     * when it yields null.
     */
    private final Provider<ScheduleManager> agentScheduleProvider;

    /**
     * Its DownloadCacheExpiryScheduler becomes the manager's sessionStore, which schedules the
     * alarm in start() and onComplete() and cancels it in login().
     */
    private final Provider<DownloadCacheExpiryScheduler> sessionStoreProvider;

    private final Provider<OfflinePreferencesSyncer> dataCleanerProvider;

    /**
     * Passed on; its ImpersonationManager is fetched only when login() runs with skipPin false and
     * clears impersonated users.
     */
    private final Provider<ImpersonationManager> jobRunnerProvider;

    /**
     * Resolved when the manager is built, so every cookie clear goes to that one CookieManager.
     */
    private final Provider<CookieManager> cookieManagerProvider;

    /**
     * Its LinkResultMapper becomes the manager's urlHandler, which receives the result that
     * canHandle()'s lookup produces.
     */
    private final Provider<LinkResultMapper> intentRouterProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public SessionLogoutManagerFactory(Provider<Application> applicationProvider, Provider<UserClientRepository> repositoryProvider, Provider<PushNotificationManager> sessionManagerProvider, Provider<GeolocationRepository> settingsProvider, Provider<OfflineRepository> agentProvider, Provider<OfflineModeManager> offlineModeProvider, Provider<OutboxManager> offlineStoreProvider, Provider<CacheExpiryManager> cacheClearerProvider, Provider<AppPreferences> deviceStateProvider, Provider<PinManager> pinManagerProvider, Provider<UrlLinkHandler> deepLinkProvider, Provider<DeepLinkResolver> navigatorProvider, Provider<GeolocationPreferences> syncSchedulerProvider, Provider<EventTracker> analyticsTrackerProvider, Provider<AnalyticsTracker> analyticsSessionProvider, Provider<ThemeColorHolder> featureFlagsProvider, Provider<ParcelableCache> webSessionProvider, Provider<WebView> webViewProvider, Provider<OfflineBackgroundSyncScheduler> dataStoreProvider, Provider<DebugDrawerState> pushRegistrarProvider, Provider<ScheduleManager> agentScheduleProvider, Provider<DownloadCacheExpiryScheduler> sessionStoreProvider, Provider<OfflinePreferencesSyncer> dataCleanerProvider, Provider<ImpersonationManager> jobRunnerProvider, Provider<CookieManager> cookieManagerProvider, Provider<LinkResultMapper> intentRouterProvider) {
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

    /**
     * Each call builds a new SessionLogoutManager and fetches the eighteen resolved values again;
     * through the eight Providers the manager may see different instances over its lifetime,
     * depending on their scoping.
     */
    @Override
    public SessionLogoutManager get() {
        // Eight dependencies go through as Provider without get(): agentProvider,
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
     * Static entry point equivalent to the constructor; every parameter is a Provider with a
     * different type argument, so swapping two arguments does not compile.
     */
    public static SessionLogoutManagerFactory newFactory(Provider<Application> applicationProvider, Provider<UserClientRepository> repositoryProvider, Provider<PushNotificationManager> sessionManagerProvider, Provider<GeolocationRepository> settingsProvider, Provider<OfflineRepository> agentProvider, Provider<OfflineModeManager> offlineModeProvider, Provider<OutboxManager> offlineStoreProvider, Provider<CacheExpiryManager> cacheClearerProvider, Provider<AppPreferences> deviceStateProvider, Provider<PinManager> pinManagerProvider, Provider<UrlLinkHandler> deepLinkProvider, Provider<DeepLinkResolver> navigatorProvider, Provider<GeolocationPreferences> syncSchedulerProvider, Provider<EventTracker> analyticsTrackerProvider, Provider<AnalyticsTracker> analyticsSessionProvider, Provider<ThemeColorHolder> featureFlagsProvider, Provider<ParcelableCache> webSessionProvider, Provider<WebView> webViewProvider, Provider<OfflineBackgroundSyncScheduler> dataStoreProvider, Provider<DebugDrawerState> pushRegistrarProvider, Provider<ScheduleManager> agentScheduleProvider, Provider<DownloadCacheExpiryScheduler> sessionStoreProvider, Provider<OfflinePreferencesSyncer> dataCleanerProvider, Provider<ImpersonationManager> jobRunnerProvider, Provider<CookieManager> cookieManagerProvider, Provider<LinkResultMapper> intentRouterProvider) {
        return new SessionLogoutManagerFactory(applicationProvider, repositoryProvider, sessionManagerProvider, settingsProvider, agentProvider, offlineModeProvider, offlineStoreProvider, cacheClearerProvider, deviceStateProvider, pinManagerProvider, deepLinkProvider, navigatorProvider, syncSchedulerProvider, analyticsTrackerProvider, analyticsSessionProvider, featureFlagsProvider, webSessionProvider, webViewProvider, dataStoreProvider, pushRegistrarProvider, agentScheduleProvider, sessionStoreProvider, dataCleanerProvider, jobRunnerProvider, cookieManagerProvider, intentRouterProvider);
    }

    /**
     * Takes eighteen resolved objects and eight Providers in the manager's constructor order, and
     * no two parameters are declared with the same type. The last parameter is named
     * intentRouterProvider but is a resolved LinkResultMapper.
     */
    public static SessionLogoutManager createManager(Application application, UserClientRepository repository, PushNotificationManager sessionManager, GeolocationRepository settings, Provider<OfflineRepository> agentProvider, OfflineModeManager offlineModeManager, Provider<OutboxManager> offlineStore, Provider<CacheExpiryManager> cacheClearer, AppPreferences deviceState, PinManager pinManager, UrlLinkHandler deepLinkHandler, DeepLinkResolver navigator, GeolocationPreferences syncScheduler, Provider<EventTracker> analyticsTracker, Provider<AnalyticsTracker> analyticsSession, ThemeColorHolder featureFlags, ParcelableCache webSession, Provider<WebView> webView, OfflineBackgroundSyncScheduler dataStore, DebugDrawerState pushRegistrar, Provider<ScheduleManager> agentScheduleProvider, DownloadCacheExpiryScheduler sessionStore, OfflinePreferencesSyncer dataCleaner, Provider<ImpersonationManager> jobRunner, CookieManager cookieManager, LinkResultMapper intentRouterProvider) {
        return new SessionLogoutManager(application, repository, sessionManager, settings, agentProvider, offlineModeManager, offlineStore, cacheClearer, deviceState, pinManager, deepLinkHandler, navigator, syncScheduler, analyticsTracker, analyticsSession, featureFlags, webSession, webView, dataStore, pushRegistrar, agentScheduleProvider, sessionStore, dataCleaner, jobRunner, cookieManager, intentRouterProvider);
    }
}
