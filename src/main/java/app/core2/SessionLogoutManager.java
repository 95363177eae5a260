/*
 * Reacts to session lifecycle calls made through ServiceListener by clearing or restoring per-user
 * state across the app's stores, analytics, alarms and web data. start() loads or schedules
 * offline data. observeState() and logout() reset schedule, sync and PIN state and record
 * analytics. login() wipes stored state and restarts at EnvironmentsActivity. The heavier cleanup
 * in login() is an RxJava chain that login subscribes to itself, and it starts the next activity
 * without waiting for that chain. Most Provider dependencies are fetched only when used, and their
 * work is skipped when they yield null.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.MamType;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OutboxManager;

import app.impersonation.session.ImpersonationManager;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkDestinations;
import app.deeplink.DeepLinkResolver;
import app.deeplink.LinkResultMapper;

import app.debugdrawer2.DebugDrawerState;

import app.offline3.CacheExpiryManager;
import app.offline3.OfflineRepository;

import app.notification.PushNotificationManager;

import errors.ErrorConsumer;

import app.offline4.DownloadCacheExpiryScheduler;
import app.offline4.OfflineBackgroundSyncScheduler;
import app.offline4.OfflinePreferencesSyncer;

import app.data2.ServiceListener;

import app.schedule.ScheduleManager;

import geolocation.GeolocationPreferences;
import geolocation.GeolocationRepository;

import app.theme.ThemeColorHolder;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

public class SessionLogoutManager implements ServiceListener {
    private final Application application;
    private final UserClientRepository repository;
    /**
     * start(), observeState(), logout() and login() each call the method of the same name on this
     * manager.
     */
    private final PushNotificationManager sessionManager;
    private final GeolocationRepository credentialStore;
    private final Provider<OfflineRepository> agentProvider;
    private final OfflineModeManager offlineModeManager;
    private final Provider<OutboxManager> offlineStore;
    private final Provider<CacheExpiryManager> cacheClearer;
    private final AppPreferences lifecycleTracker;
    private final PinManager pinManager;
    private final UrlLinkHandler deepLinkHandler;
    private final DeepLinkResolver navigator;
    private final GeolocationPreferences syncScheduler;
    private final Provider<EventTracker> analyticsTracker;
    private final Provider<AnalyticsTracker> analyticsSession;
    private final ThemeColorHolder featureFlags;
    private final ParcelableCache webSession;
    private final Provider<WebView> webView;
    private final OfflineBackgroundSyncScheduler dataStore;
    private final DebugDrawerState pushRegistrar;
    private final Provider<ScheduleManager> agentScheduleProvider;
    /**
     * Owns the alarm: start() and onComplete() schedule it and login() cancels it.
     */
    private final DownloadCacheExpiryScheduler sessionStore;
    private final OfflinePreferencesSyncer dataCleaner;
    private final Provider<ImpersonationManager> jobRunner;
    private final CookieManager cookieManager;
    private final LinkResultMapper urlHandler;

    public SessionLogoutManager(Application application, UserClientRepository repository, PushNotificationManager sessionManager, GeolocationRepository credentialStore, Provider<OfflineRepository> agentProvider, OfflineModeManager offlineModeManager, Provider<OutboxManager> offlineStore, Provider<CacheExpiryManager> cacheClearer, AppPreferences lifecycleTracker, PinManager pinManager, UrlLinkHandler deepLinkHandler, DeepLinkResolver navigator, GeolocationPreferences syncScheduler, Provider<EventTracker> analyticsTracker, Provider<AnalyticsTracker> analyticsSession, ThemeColorHolder featureFlags, ParcelableCache webSession, Provider<WebView> webView, OfflineBackgroundSyncScheduler dataStore, DebugDrawerState pushRegistrar, Provider<ScheduleManager> agentScheduleProvider, DownloadCacheExpiryScheduler sessionStore, OfflinePreferencesSyncer dataCleaner, Provider<ImpersonationManager> jobRunner, CookieManager cookieManager, LinkResultMapper urlHandler) {
        this.application = application;
        this.repository = repository;
        this.sessionManager = sessionManager;
        this.credentialStore = credentialStore;
        this.agentProvider = agentProvider;
        this.offlineModeManager = offlineModeManager;
        this.offlineStore = offlineStore;
        this.cacheClearer = cacheClearer;
        this.lifecycleTracker = lifecycleTracker;
        this.pinManager = pinManager;
        this.deepLinkHandler = deepLinkHandler;
        this.navigator = navigator;
        this.syncScheduler = syncScheduler;
        this.analyticsTracker = analyticsTracker;
        this.analyticsSession = analyticsSession;
        this.featureFlags = featureFlags;
        this.webSession = webSession;
        this.webView = webView;
        this.dataStore = dataStore;
        this.pushRegistrar = pushRegistrar;
        this.agentScheduleProvider = agentScheduleProvider;
        this.sessionStore = sessionStore;
        this.dataCleaner = dataCleaner;
        this.jobRunner = jobRunner;
        this.cookieManager = cookieManager;
        this.urlHandler = urlHandler;
    }

    /**
     * Success handler for canHandle's lookup: passes the lookup result, the context and the uri as
     * a string to LinkResultMapper.launchActivity.
     */
    private void openUri(Context context, Uri uri, UrlLinkHandler.LinkHandlingResult result) throws Exception {
        urlHandler.launchActivity(result, context, uri.toString());
    }

    private static void logSuccessfulLogout() throws Exception {
        Timber.d("Successfully logged out");
    }

    /**
     * When logout is true, the given step is swapped for Completable.complete(), so the caller's step is left
     * out of the chain.
     */
    private static CompletableSource completeOr(boolean logout, Completable completable) throws Exception {
        return logout ? Completable.complete() : completable;
    }

    // Skips the given step when the flag is set.
    private Completable deferredCompletion(boolean logout, Completable completable) {
        // The step is already built but, coming from fromAction, runs nothing until subscribed;
        // when the flag is true it is never subscribed. Example: login with skipPin true leaves
        // offline caches, cookies and impersonated users as they were.
        return Completable.defer(() -> completeOr(logout, completable));
    }

    /**
     * Called from logout(). It records a session start and then a login event: a MAM-specific type
     * for each of the two cases the switch names, and NOMAM for any other detectMamType() result.
     * Nothing is recorded when the tracker provider yields null.
     */
    private void updateMamMode() {
        EventTracker tracker = this.analyticsTracker.get();
        if (tracker != null) {
            tracker.logSessionStart();
            EventTracker.LoginEvent login = EventTracker.LoginEvent.NOMAM;
            switch (MamType.detectMamType()) {
                case INTUNE:
                    login = EventTracker.LoginEvent.INTUNE;
                    break;
                case BLACKBERRY:
                    login = EventTracker.LoginEvent.BLACKBERRY;
                    break;
            }
            tracker.logLogin(login);
        }
    }

    /**
     * Records a session end with reason USER_LOGOUT; observeState() calls it only when forcestate
     * is false.
     */
    private void logoutAnalytics() {
        EventTracker tracker = this.analyticsTracker.get();
        if (tracker != null) {
            tracker.logSessionEnd(EventTracker.SessionEndReason.USER_LOGOUT);
        }
    }

    /**
     * These four wrappers turn cleanup methods into Completables that run when subscribed, on
     * whatever scheduler the chain is on at that point; an exception from the method becomes the
     * chain's error and skips the remaining steps.
     */
    private Completable stopBackgroundRx() {
        return Completable.fromAction(this::stopBackgroundWork);
    }

    private Completable clearSessionRx() {
        return Completable.fromAction(this::clearSessionData);
    }

    private Completable clearWebCacheRx() {
        return Completable.fromAction(this::clearWebCache);
    }

    private Completable clearCookiesRx() {
        return Completable.fromAction(this::clearCookies);
    }

    /**
     * Returns two intents in order: the tab host first, then a single-tab screen for the deep-link
     * destination, and only the second gets FLAG_ACTIVITY_NEW_TASK. The caller passes a non-null
     * URL, since Uri.parse needs one.
     */
    private List<Intent> buildStartIntents(String deepLinkUrl) {
        List<Intent> intents = new ArrayList<>();
        intents.add(TabsActivity.createStartIntent(application));
        final DestinationScreen destination = DeepLinkDestinations.newDeepLinkDestination(
                Uri.parse(deepLinkUrl));
        final Intent deepLinkIntent = SingleTabActivity.createStartIntent(application,
                destination);
        deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intents.add(deepLinkIntent);
        return intents;
    }

    /**
     * Deferred so that isOffline() is read when the chain reaches this step, after the repository
     * clear, rather than when login() assembles the chain.
     */
    private Completable offlineSyncRx() {
        return Completable.defer(this::switchToOfflineIfEnabled);
    }

    private void stopBackgroundWork() throws Exception {
        ImpersonationManager impersonationManager = jobRunner.get();
        if (impersonationManager != null) {
            impersonationManager.clearUsers();
        }
    }

    /**
     * Resets three offline stores in a fixed order, skipping any whose provider yields null; the
     * offline repository is refreshed before its cache info is reset.
     */
    private void clearSessionData() throws Exception {
        OfflineRepository offlineCacheManager = this.agentProvider.get();
        if (offlineCacheManager != null) {
            offlineCacheManager.refreshOffline();
            offlineCacheManager.resetCacheInfo();
        }
        OutboxManager offlineManager = this.offlineStore.get();
        if (offlineManager != null) {
            offlineManager.refresh();
        }
        CacheExpiryManager cacheClearer = this.cacheClearer.get();
        if (cacheClearer != null) {
            cacheClearer.clearCache();
        }
    }

    private void clearWebCache() throws Exception {
        webView.get().clearCache(true);
    }

    private void clearCookies() throws Exception {
        // With a null callback the removal is not awaited, so this step completes as soon as the
        // request is made.
        cookieManager.removeAllCookies(null);
    }

    /**
     * Moves an offline session back online. When the session is already online, it returns
     * Completable.complete().
     */
    private CompletableSource switchToOfflineIfEnabled() throws Exception {
        // Example: when isOffline() is true, login's chain waits for goOnlineRx() to switch the
        // SDK, preferences and state back online before its next step; when false it moves
        // straight on.
        if (offlineModeManager.isOffline()) {
            return offlineModeManager.goOnlineRx();
        }
        return Completable.complete();
    }

    /**
     * Starts the push manager. If the offline repository is available, it reloads the user when
     * shouldRefresh() is true or schedules the expiry alarm otherwise, and it initializes the
     * repository in both cases.
     */
    @Override
    public void start() {
        sessionManager.start();
        OfflineRepository offlineAgent = agentProvider.get();
        if (offlineAgent != null) {
            if (offlineAgent.shouldRefresh()) {
                offlineAgent.loadUser();
            } else {
                sessionStore.scheduleAlarm();
            }
            offlineAgent.initialize();
        }
    }

    /**
     * The clears run immediately, before the caller subscribes to the returned Completable, which
     * comes unchanged from the push manager; forcestate true skips the USER_LOGOUT event.
     */
    @Override
    public Completable observeState(boolean forcestate) {
        dataStore.clearSyncState();
        Completable completable = this.sessionManager.observeState(forcestate);

        if (!forcestate) {
            logoutAnalytics();
        }
        ScheduleManager agentScheduleRepository = agentScheduleProvider.get();
        if (agentScheduleRepository != null) {
            agentScheduleRepository.clear();
        } else {
            Timber.e("Unable to get agentScheduleRepository to clear it");
        }
        return completable;
    }

    /**
     * Order: push manager logout, PIN attempt reset, analytics session start and login event, then
     * preference sync.
     */
    @Override
    public void logout() {
        sessionManager.logout();
        pinManager.resetPinAttempts();
        updateMamMode();
        dataCleaner.syncPreferences();
    }

    @Override
    public void onComplete() {
        sessionStore.scheduleAlarm();
    }

    @Override
    public void onConnectivityChanged(boolean connected) {

    }

    /**
     * Returns true for every non-null uri, whatever the outcome of the link lookup. Errors from
     * the lookup only reach Timber::e.
     */
    @Override
    public boolean canHandle(Uri uri, Context context) {
        if (uri == null) {
            return false;
        }

        // The lookup runs on the computation scheduler and its result is delivered on the main
        // thread, where openUri hands it on.
        deepLinkHandler.openUri(context, uri)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(li -> openUri(context, uri, li), Timber::e);
        return true;
    }

    /**
     * hostname and skipPin go to the push manager, which receives null for its other three
     * arguments; deepprefix and deepSuffix are used only when deeplinkUrl is non-null.
     */
    @Override
    @SuppressLint("CheckResult")
    public void login(String hostname, boolean skipPin, String deepprefix, String deepSuffix,
                      String deeplinkUrl) {
        lifecycleTracker.clearOfflineState();
        lifecycleTracker.clearPromptForDndPermissionAlreadyShown();
        AnalyticsTracker appsee = analyticsSession.get();
        if (appsee != null) {
            appsee.resetAppsee(skipPin);
        }
        // The stored PIN user id is kept only while the PIN manager reports an authenticated user.
        if (!pinManager.isAuthenticated()) {
            pinManager.clearPinUserId();
        }
        sessionManager.login(hostname, skipPin, null, null, null);
        syncScheduler.clear();
        credentialStore.clearAllLocations();
        pushRegistrar.reset();
        webSession.clear();
        sessionStore.cancelAlarm();
        // Step order: repository clear (a failure there is ignored), return to online mode, the three steps
        // that skipPin skips, and last the web cache after the second observeOn call.
        Completable clearUntil = repository.clearAll().onErrorComplete().observeOn(Schedulers.io())
                .andThen(offlineSyncRx())
                .andThen(deferredCompletion(skipPin, clearSessionRx()))
                .andThen(deferredCompletion(skipPin, clearCookiesRx()))
                .andThen(deferredCompletion(skipPin, stopBackgroundRx()))
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(clearWebCacheRx());
        // Errors are logged both through doOnError and through the error callback of subscribe. The activity start
        // below does not depend on this chain's result.
        clearUntil.doOnError(ErrorConsumer::accept).subscribe(SessionLogoutManager::logSuccessfulLogout, ErrorConsumer::accept);
        // With a deep link, EnvironmentsActivity gets the prefix, the suffix and the two intents
        // from buildStartIntents; without one it starts with the hostname and skipPin instead.
        if (deeplinkUrl != null) {
            final List<Intent> intents = buildStartIntents(deeplinkUrl);
            EnvironmentsActivity.startForInstance(application, deepprefix, deepSuffix, intents);
        } else {
            EnvironmentsActivity.startWithLogout(application, hostname, skipPin);
        }
    }
}
