/*
 * Turns the user client model into app state: metadata caches, user and server properties, the
 * script library, theme colors, favourites, notifications, ALP selection and the tab bar LiveData.
 * A refresh loads the client from REST when online, from OfflineRepository when the offline mode
 * manager reports offline, and fails for a Madrid instance; the result goes through
 * processUserClient, which compares it with the last applied client to choose between a default
 * tab bar, re-applying tabs only, or a full apply. Refreshes start from the public methods, from
 * SdkManager connectivity callbacks that first restore the parcel-cached client, and from
 * offline-state changes, and loadInProgress makes a refresh requested during another one complete
 * at once. clearAll drops every cache and the held client and cancels work tracked in disposables.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.AppType;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data2.ReleaseFamily;
import app.data2.RestClient;
import app.data2.ServiceListener;
import app.data2.SdkManager;

import errors.ErrorConsumer;

import app.content.ChartReportViewModel;
import app.content.EnvironmentManager;
import app.content.FavoriteStore;
import app.content.PushNotificationsRepository;

import app.livedata.BooleanState;

import metadata.MetadataRepository;

import properties.MobilePropertiesListener;

import app.core2.OfflineModeManager;

import app.offline3.OfflineRepository;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.scripts.ScriptEvaluator;
import app.scripts.ScriptSyncManager;

import status.RequestState;
import status.RequestStatus;
import status.RequestStatusFactory;

import app.storage.CacheNamespace;
import app.storage.FileStore;

import app.environment.AlComponent;

import app.theme.ThemeColorHolder;

import app.analytics.trace.TraceEvent;
import app.analytics.trace.TraceEventFactory;

import app.impersonation.session.ImpersonationManager;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.SingleSource;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import org.apache.commons.io.FileUtils;
import timber.log.Timber;

/**
 * Holds the current user client and derives the tab bar from it. The constructor registers this
 * object with SdkManager and adds an offline-state observer that is never removed here.
 */
public class UserClientRepository implements ServiceListener {
    /**
     * Receives null after clearAllData, the default tab bar when no client tabs exist, or the tab
     * bar of an applied user client.
     */
    private final MutableLiveData<TabBarModel> tabBarLiveData = new MutableLiveData<>();
    private final Context context;
    /**
     * Key under which the last applied user client is parcelled in the key-value store;
     * cacheUserClient writes it and readCachedUserClient reads it.
     */
    private final String userClientCacheKey = "user_client";
    private final DocumentRepository documentRepository;
    private final AppDatabase appDatabase;
    private final ChartReportViewModel chartReportViewModel;
    private final EnvironmentManager environmentManager;
    private final Provider<ImpersonationManager> serverPropertiesProvider;
    private final PushNotificationsRepository notificationsManager;
    private final AlpRepository sessionRepository;
    private final ParcelableCache keyValueStore;
    private final ThemeColorHolder appStateManager;
    private final OfflineModeManager networkStatus;
    /**
     * Receives the boolean computed by postLoadingState on each refresh start and refresh error.
     */
    private final BooleanState offlineStateSubject = new BooleanState();
    private final Provider<AlComponent> pushSubscriptionProvider;
    private final Provider<OfflineRepository> apiProvider;
    private final Provider<ScriptSyncManager> scriptsLibraryProvider;
    private final Provider<ScriptEvaluator> sessionProvider;
    private final Provider<MetadataRepository> cleanupProvider;
    private final ApplicationRepository applicationRepository;
    private final FavoriteStore favoriteStore;
    private final SdkManager serviceNowManager;
    /**
     * Set when refreshUserClient builds a refresh and cleared in its doFinally and in
     * clearAllData.
     */
    private final AtomicBoolean loadInProgress = new AtomicBoolean(false);

    private final AppPreferences userPreferences;
    private final PerformanceTraceDispatcher analyticsTracker;

    /**
     * Not final because clearAllData replaces it after disposing; a disposed CompositeDisposable
     * would immediately dispose anything added later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Boxed so it can hold null when the offline LiveData had no value at construction time.
     */
    private Boolean lastOfflineFlag;

    private final MobilePropertiesListener mobilePropertiesManager;

    /**
     * The last client that went through applyUserClient; processUserClient compares incoming
     * clients against it.
     */
    private UserClientModel userClientModel;

    /**
     * observeOfflineState calls observeForever, which LiveData only allows on the main thread, so
     * this constructor must run there.
     */
    UserClientRepository(Context context, SdkManager serviceNowManager, AppDatabase appDatabase, DocumentRepository documentRepository, ApplicationRepository applicationRepository, AlpRepository sessionRepository, ChartReportViewModel chartReportViewModel, EnvironmentManager environmentManager, Provider<ImpersonationManager> serverPropertiesProvider, FavoriteStore favoriteStore, PushNotificationsRepository notificationsManager, ParcelableCache keyValueStore, OfflineModeManager networkStatus, Provider<OfflineRepository> apiProvider, ThemeColorHolder appStateManager, PerformanceTraceDispatcher analyticsTracker, Provider<ScriptSyncManager> scriptsLibraryProvider, Provider<ScriptEvaluator> sessionProvider, Provider<AlComponent> pushSubscriptionProvider, MobilePropertiesListener mobilePropertiesManager, Provider<MetadataRepository> cleanupProvider, AppPreferences userPreferences) {
        this.context = context;
        this.serviceNowManager = serviceNowManager;
        this.appDatabase = appDatabase;
        this.keyValueStore = keyValueStore;
        this.documentRepository = documentRepository;
        this.chartReportViewModel = chartReportViewModel;
        this.environmentManager = environmentManager;
        this.serverPropertiesProvider = serverPropertiesProvider;
        this.favoriteStore = favoriteStore;
        this.notificationsManager = notificationsManager;
        this.applicationRepository = applicationRepository;
        this.sessionRepository = sessionRepository;
        this.networkStatus = networkStatus;
        this.apiProvider = apiProvider;
        this.appStateManager = appStateManager;
        this.analyticsTracker = analyticsTracker;
        this.scriptsLibraryProvider = scriptsLibraryProvider;
        this.sessionProvider = sessionProvider;
        this.pushSubscriptionProvider = pushSubscriptionProvider;
        this.mobilePropertiesManager = mobilePropertiesManager;
        this.cleanupProvider = cleanupProvider;
        this.userPreferences = userPreferences;
        observeOfflineState();
        serviceNowManager.addListener(this);
    }

    /**
     * Default tab bar used when no user client with tabs has been applied yet.
     */
    private TabBarModel buildTabBarModel() {
        TabBarModel tabBarModel = new TabBarModel();
        tabBarModel.setTabs(buildTabs());
        return tabBarModel;
    }

    /**
     * Produces two tabs, Notifications then Settings, or three with an Applications tab first for
     * a Madrid fulfiller.
     */
    private List<TabModel> buildTabs() {
        List<TabModel> tabs = new ArrayList<>();
        TabModel notifications = new TabModel();
        TabModel settings = new TabModel();

        if (isMadridFulfiller()) {
            AlpTabModel madridTab = new AlpTabModel();
            madridTab.setType(TabType.APPLICATIONS);
            madridTab.setTitle(context.getString(R.string.tab_applications));
            tabs.add(madridTab);
        }

        notifications.setType(TabType.NOTIFICATIONS);
        notifications.setTitle(context.getString(R.string.tab_notifications));

        settings.setType(TabType.SETTINGS);
        settings.setTitle(context.getString(R.string.tab_settings));

        tabs.add(notifications);
        tabs.add(settings);

        return tabs;
    }

    /**
     * Returns the user client from the source matching the current instance and connectivity.
     **/
    private Single<UserClientModel> fetchUserClient() {
        // Deferred so the instance, offline and session checks in loadUserClientSource happen at
        // subscription time rather than when the chain is built.
        return Single.defer(this::loadUserClientSource);
    }

    /**
     * Fetches the user client and processes it, posting the loading state on the way.
     * If a fetch is already in progress, completes immediately.
     *
     * @param disableTabLaunch Boolean flag that turns off auto tab launch
     */
    private Completable refreshUserClient(boolean disableTabLaunch, String moduleId) {
        // getAndSet claims the flag atomically, so of two concurrent callers only the first builds
        // a fetch and the second gets an already completed Completable.
        if (!loadInProgress.getAndSet(true)) {
            return fetchUserClient()
                    .doOnSubscribe(this::onRefreshStart)
                    .flatMapCompletable(model -> handleUserClient(disableTabLaunch, moduleId, model))
                    .onErrorResumeNext(e -> onRefreshError(disableTabLaunch, moduleId, e))
                    .doFinally(this::onRefreshComplete);
        } else {
            return Completable.complete();
        }
    }

    /**
     * Reads the last stored user client from cache.
     *
     * @return The cached user client, empty if none is stored, or an error if reading failed.
     */
    private Maybe<UserClientModel> readCachedUserClient() {
        try {
            // A ClassCastException or any failure while unwrapping is caught below and returned as
            // an error instead of being thrown.
            UserClientModel userClient = (UserClientModel) org.parceler.Parcels.unwrap(keyValueStore.getParcelable(userClientCacheKey));

            if (userClient != null) {
                return Maybe.just(userClient);
            }
        } catch (Exception e) {
            Timber.e(e);
            return Maybe.error(e);
        }

        return Maybe.empty();
    }

    /**
     * Restores and processes the cached user client in the background.
     */
    private void scheduleUserClientRefresh() {
        // An empty Maybe completes without processing anything; a restored client is processed
        // with offline set to true.
        Disposable cachedUserClientDisposable = readCachedUserClient()
                .flatMapCompletable(this::handleCachedUserClient)
                .subscribeOn(Schedulers.io())
                .subscribe(UserClientRepository::onRestoredFromCache, Timber::e);

        disposables.add(cachedUserClientDisposable);
    }

    /**
     * Success callback for the cache restore; no further work is needed after processing.
     */
    private static void onRestoredFromCache() throws Exception {

    }

    /**
     * Both conditions are required: a requestor-default fulfiller app type and a Madrid release
     * family.
     */
    private boolean isMadridFulfiller() {
        return AppType.fromRequestorDefault() == AppType.FULFILLER &&
                serviceNowManager.getConfig() == ReleaseFamily.MADRID;
    }

    /**
     * Runs on the io scheduler via clearAll; each optional collaborator from a provider is cleared
     * only when the provider returns a non-null instance.
     */
    private void clearAllData() throws Exception {
        appDatabase.clearAllTables();
        applicationRepository.clearCache();
        documentRepository.clearAllCaches();
        sessionRepository.clearAlpCache(true);
        chartReportViewModel.clearCache();

        if (AppType.isLightstep()) {
            environmentManager.clearAll();
        }

        ScriptEvaluator scriptEvaluator = sessionProvider.get();

        if (scriptEvaluator != null) {
            scriptEvaluator.clearEvaluators();
        }

        ScriptSyncManager scriptSyncManager = scriptsLibraryProvider.get();

        if (scriptSyncManager != null) {
            scriptSyncManager.clearScripts();
        }

        MetadataRepository clientMetadata = cleanupProvider.get();

        if (clientMetadata != null) {
            clientMetadata.clear();
        }

        AlComponent pushSubscriptionRepository = pushSubscriptionProvider.get();

        if (pushSubscriptionRepository != null) {
            pushSubscriptionRepository.clear();
        }

        // With no held client, the next processUserClient call treats any incoming client as new
        // and posts its tab bar.
        userClientModel = null;
        tabBarLiveData.postValue(null);

        // Disposing cancels restores and refreshes still running; the flag is reset here as well
        // so the next refresh is not skipped.
        if (disposables != null) {
            disposables.dispose();
            disposables = new CompositeDisposable();
            loadInProgress.set(false);
        }

        FileStore cache = serviceNowManager.getNetworkState();

        // Each of the three namespaces is handled the same way: the follow-up call on the file
        // store runs only when delete reports true.
        if (cache.delete(CacheNamespace.CustomMap.toString())) {
            cache.isReadable(CacheNamespace.CustomMap.toString());
        }

        if (cache.delete(CacheNamespace.IndoorAtlas.toString())) {
            cache.isReadable(CacheNamespace.IndoorAtlas.toString());
        }

        if (cache.delete(CacheNamespace.Glide.toString())) {
            cache.isReadable(CacheNamespace.Glide.toString());
        }
    }

    private void resetAppState() throws Exception {
        appStateManager.reset();
    }

    /**
     * Runs when the refresh is subscribed, before the fetch starts.
     */
    private void onRefreshStart(Disposable disposable) throws Exception {
        postLoadingState(RequestStatusFactory.loading());
    }

    /**
     * Processing null with offline false lets processUserClient decide whether a default tab bar
     * is needed.
     */
    private CompletableSource onRefreshError(boolean disableTabLaunch, String moduleId, Throwable throwable) throws Exception {
        postLoadingState(RequestStatusFactory.error(throwable));
        return createProcessingCompletable(null, false, disableTabLaunch, moduleId);
    }

    private void onRefreshComplete() throws Exception {
        loadInProgress.set(false);
    }

    /**
     * Network and offline-repository results are processed with offline false, so tab reselection
     * stays enabled in applyTabs.
     */
    private CompletableSource handleUserClient(boolean disableTabLaunch, String moduleId, UserClientModel model) throws Exception {
        return createProcessingCompletable(model, false, disableTabLaunch, moduleId);
    }

    private UserClientModel fetchUserClientFromNetwork() throws Exception {
        return apiProvider.get().getUserClientModel();
    }

    /**
     * Cached clients are processed with offline true, which applyTabs passes on as
     * disableTabReselection, and never select a module.
     */
    private CompletableSource handleCachedUserClient(UserClientModel model) throws Exception {
        return createProcessingCompletable(model, true, false, null);
    }

    /**
     * Called only for online REST fetches; a user client loaded from OfflineRepository does not
     * update mobile properties here.
     */
    private void applySystemProperties(UserClientModel model) throws Exception {
        MobilePropertiesEntity properties = model.getSystemProperties().getMobileProperties();
        mobilePropertiesManager.onPropertiesChanged(properties);
    }

    /**
     * Order of checks: Madrid instances always get an error, then the offline flag picks
     * OfflineRepository, and only online requests need an active REST session.
     */
    private SingleSource<UserClientModel> loadUserClientSource() throws Exception {
        if (serviceNowManager.getConfig() == ReleaseFamily.MADRID) {
            return Single.error(new Throwable("Attempt to fetch user client against a madrid instance"));
        }

        if (networkStatus.isOffline()) {
            return Single.fromCallable(this::fetchUserClientFromNetwork);
        } else {
            RestClient client = serviceNowManager.getActiveSession();

            if (client == null) {
                return Single.error(new Throwable("Null rest client"));
            } else {
                return client.fetchUserClientResponse().doOnSuccess(this::applySystemProperties);
            }
        }
    }

    /**
     * Records the refresh-ALP trace when loadTabs subscribes, after loadTabs has already recorded
     * the pull-to-refresh trace.
     */
    private void trackUserClientLoaded(Disposable disposable) throws Exception {
        TraceEventFactory traceFactory = TraceEventFactory.INSTANCE;
        analyticsTracker.recordTraceBundle(traceFactory.createRefreshAlpTrace());
    }

    private void trackRefreshComplete() throws Exception {
        analyticsTracker.completeTrace(TraceEvent.PullToRefresh.INSTANCE);
    }

    /**
     * Fire-and-forget save on the io scheduler; failures go to ErrorConsumer and do not affect the
     * caller's chain.
     */
    @SuppressLint("CheckResult")
    private void saveServerProperties(ServerProperties serverProperties) {
        serviceNowManager.getSessionProperties()
                .saveProperties(serverProperties)
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, ErrorConsumer::accept);
    }

    /**
     * Processes the given user client. If it equals the one currently held, only the tabs are
     * applied again.
     */
    private CompletableSource processUserClient(UserClientModel userClient, boolean offline,
                                     boolean disableTabLaunch, String moduleId) throws Exception {

        // A client counts as having tabs only when its tab bar exists and its tab list is
        // non-empty.
        boolean hasUserClient = userClient != null;
        boolean hasTabBarModel = hasUserClient &&
                userClient.getTabBarModel() != null &&
                !userClient.getTabBarModel().getTabs().isEmpty();
        boolean noCurrentUserClient = userClientModel == null;

        // When nothing is held and the incoming client is null or has no tabs, userClientModel
        // stays null, so a later client with tabs still takes the full-apply path.
        if (noCurrentUserClient && !hasTabBarModel) {
            // No tabs available yet: fall back to the default tab bar.
            tabBarLiveData.postValue(buildTabBarModel());
            serviceNowManager.start();
            return Completable.complete();
        } else if (userClientModel != null && userClientModel.equals(userClient)) {
            applyTabs(userClient, offline, moduleId);
            return Completable.complete();
        } else if (userClientModel == null || userClient != null) {
            // A missing user client is ignored while one is already held.
            return scriptsLibraryProvider.get()
                    .saveLibrary(userClient.getScriptsLibrary())
                    .onErrorComplete()
                    .andThen(Completable.fromAction(() -> applyUserClient(userClient, offline, disableTabLaunch, moduleId)));
        } else {
            // Reached when a client is held and the incoming one is null, e.g. a failed refresh;
            // the held state is kept unchanged.
            return Completable.complete();
        }
    }

    private void applyUserClient(UserClientModel userClient, boolean offline,
                                 boolean disableTabLaunch, String moduleId) throws Exception {
        // Metadata is loaded first, followed by user and properties updates and metadata caching,
        // before tabs are inspected.
        if (userClient.getMetadataModel() != null) {
            cleanupProvider.get().load(userClient.getMetadataModel());
        }

        if (serviceNowManager.getProperties() != null) {
            serviceNowManager.getProperties().updateUser(userClient.getUser());
        }

        saveServerProperties(userClient.getSystemProperties());
        documentRepository.cacheActionMetadataList(userClient.getActionsMetadata());
        documentRepository.cacheDocumentMetadata(userClient.getDocumentsMetadata());
        // Reset to false so favourites count as loaded only when the new tab bar contains a
        // FAVORITES tab.
        favoriteStore.setLoaded(false);
        serverPropertiesProvider.get().saveUser(userClient.getUser());

        // A null tab bar is treated as an empty list, so neither favourites nor notifications are
        // refreshed.
        for (TabModel tabModel : userClient.getTabBarModel() != null ? userClient.getTabBarModel().getTabs() : new ArrayList<TabModel>()) {
            switch (tabModel.getType()) {
                case FAVORITES:
                    favoriteStore.setLoaded(true);
                    favoriteStore.refreshFavorites();
                    break;

                case NOTIFICATIONS:
                    refreshNotifications();
                    break;
                default:
                    break;
            }
        }

        // prepare and store the theme configurations
        appStateManager.update(userClient.getThemeModelList());
        // Chat colors are read after update, so they reflect the new theme list.
        serviceNowManager.setChatTheme(appStateManager.getNowChatColors());
        applyTabs(userClient, offline, moduleId);
        // Only applied clients are cached, so a cache restore always replays a client that was
        // fully processed before.
        cacheUserClient(userClient);

        // Check whether the tabs differ from the previous ones.
        boolean tabsChanged = (userClientModel != null &&
                !Objects.equals(userClientModel.getTabBarModel(), userClient.getTabBarModel()));

        // Tabs are posted for the first client, when the tab bar differs, or when disableTabLaunch
        // is set, as the offline-change refresh does.
        if (userClientModel == null || tabsChanged || disableTabLaunch) {
            tabBarLiveData.postValue(userClient.getTabBarModel());
        }

        userClientModel = userClient;
    }

    /**
     * The second parameter receives the offline flag from processUserClient, so cached restores
     * pass true to setAlps.
     */
    private void applyTabs(UserClientModel userClient, boolean disableTabReselection, String moduleId) {
        if (userClient.getTabBarModel() == null) {
            return;
        }

        List<TabModel> tabModels = userClient.getTabBarModel().getTabs();
        List<AlpModel> alpsToSave = new ArrayList<>();

        for (TabModel tab : tabModels) {
            if (tab == null || tab.getType() != TabType.ALP) {
                continue;
            }

            // Tabs of type ALP are cast to AlpTabModel to reach their ALP.
            AlpModel alp = ((AlpTabModel) tab).getAlp();

            // A matching module id caches and selects that ALP and returns at once, skipping
            // setAlps and the trace handling below.
            if (moduleId != null && alp.getId().equals(moduleId)) {
                sessionRepository.cacheAlp(alp);
                sessionRepository.selectAlp(moduleId);
                return;
            }

            alpsToSave.add(alp);
        }

        // With no ALP tabs the shimmer traces are ended and the manager is started instead of
        // handing ALPs over.
        if (alpsToSave.isEmpty()) {
            resetTabTracking();
            serviceNowManager.start();
            return;
        }

        // Example: tabs [FAVORITES, ALP a, ALP b] collect [a, b], but the first tab is not an ALP,
        // so traces are ended before setAlps([a, b]).
        boolean hasStartupAlp = !tabModels.isEmpty() &&
                tabModels.get(0).getType() == TabType.ALP;

        if (!hasStartupAlp) {
            resetTabTracking();
        }

        sessionRepository.setAlps(alpsToSave, disableTabReselection);
    }

    private void resetTabTracking() {
        // Ends the shimmer traces when no ALP tab is shown first
        analyticsTracker.completeTrace(TraceEvent.AppLaunchToShimmerGone.INSTANCE);
        analyticsTracker.completeTrace(TraceEvent.UserLoginToShimmerGone.INSTANCE);
    }

    private void postLoadingState(RequestStatus requestStatus) {
        // && binds tighter than ||, so this is model == null || (no tab bar && LOADING): with no
        // held client even an error state posts true, while a held client with a tab bar always
        // posts false.
        boolean isLoading = userClientModel == null ||
                userClientModel.getTabBarModel() == null &&
                        requestStatus.getState() == RequestState.LOADING;
        offlineStateSubject.postValue(isLoading);
    }

    private Completable createProcessingCompletable(UserClientModel userClient,
                                             boolean offline, boolean disableTabLaunch, String moduleId) {
        // Deferred so processUserClient reads userClientModel when the Completable is subscribed,
        // after any earlier step in the chain has changed it.
        return Completable.defer(() -> processUserClient(userClient, offline, disableTabLaunch, moduleId));
    }

    private void cacheUserClient(UserClientModel model) {
        if (model != null) {
            // The write is asynchronous, so a read right after may still see the previous client.
            keyValueStore.putParcelableAsync(userClientCacheKey, org.parceler.Parcels.wrap(model));
        }
    }

    private void refreshNotifications() {
        Timber.d("Refresh Notifications: isOffline=%b", networkStatus.isOffline());

        // Notifications are refreshed only when the offline mode manager reports online.
        if (!networkStatus.isOffline()) {
            notificationsManager.refreshNotifications();
        }
    }

    /**
     * Success callback for background refreshes; results reach callers through tabBarLiveData.
     */
    private static void refreshDone() throws Exception {
    }

    private void observeOfflineState() {
        // Seeding the flag with the current value makes the immediate delivery from observeForever
        // look unchanged, so it does not trigger a refresh.
        lastOfflineFlag = networkStatus.observeOfflineState().getValue();
        networkStatus.observeOfflineState().observeForever(this::onOfflineChanged);
    }

    private void resetTabs() throws Exception {
        // Clears document caches and the ALP cache with false before the refresh repopulates them.
        documentRepository.clearAllCaches();
        sessionRepository.clearAlpCache(false);
    }

    private static void logOfflineRestored() throws Exception {
        Timber.d("Offline Tab bar restored");
    }

    private void onOfflineChanged(Boolean isOffline) {
        // Null values and repeats of the last seen value are ignored.
        if (isOffline == null || Objects.equals(lastOfflineFlag, isOffline)) {
            return;
        }

        // Leaving offline while logged out records the new state and stops, without clearing
        // caches or refreshing.
        if (lastOfflineFlag && !serviceNowManager.isLoggedIn()) {
            lastOfflineFlag = false;
            return;
        }

        lastOfflineFlag = isOffline;

        // Deferred so the loadInProgress check runs after the caches are reset; true for
        // disableTabLaunch forces the tab bar to be posted again.
        Completable completable = Completable.fromAction(this::resetTabs)
                .andThen(Completable.defer(() -> refreshUserClient(true, null)));

        Disposable disposable = completable
                .subscribeOn(Schedulers.io())
                .subscribe(UserClientRepository::logOfflineRestored, Timber::e);

        disposables.add(disposable);
        // Reminders are scheduled with the inverse of the offline flag, true when the app becomes
        // online.
        apiProvider.get().scheduleReminders(!isOffline);
    }

    //region public methods

    /**
     * Initiates a data clear.
     **/
    public Completable clearAll() {
        // The clearing runs on the io scheduler once the returned Completable is subscribed.
        return Completable.fromAction(this::clearAllData).subscribeOn(Schedulers.io());
    }

    public Completable resetAppStateAsync() {
        // No scheduler is set, so the reset runs on the thread that subscribes.
        return Completable.fromAction(this::resetAppState);
    }

    /**
     * Clears the webview directory.
     */
    @SuppressLint("PlaintextFileIssue")
    public void clearWebviewDir(Context context) {
        Timber.d("clearing the app_webview dir ");
        try {
            // Deletes the app_webview directory under the app data directory; any failure is
            // logged and not rethrown.
            File dataDir = new File(ContextCompat.getDataDir(context) + "/app_webview/");
            FileUtils.deleteDirectory(dataDir);
        } catch (Exception e) {
            Timber.e(e);
            e.getSuppressed();
        }
    }

    /**
     * Refreshes the user client in the background. See {@link #getTabBarLiveData()}
     */
    @SuppressLint("CheckResult")
    public void refreshAndNotify() {
        // The subscription is not added to disposables, so clearAllData does not cancel it.
        refresh()
                .subscribeOn(Schedulers.io())
                .subscribe(UserClientRepository::refreshDone, Timber::e);
    }

    public Completable refresh() {
        // Refreshes with tab launch enabled and no module to select.
        return refreshUserClient(false, null);
    }

    public LiveData<TabBarModel> getTabBarLiveData() {
        return tabBarLiveData;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onConnectivityChanged(boolean online) {
        // The cached client is restored on every connectivity change; the network refresh runs
        // only when online, after the restore.
        if (online) {
            // Restore errors are logged and swallowed so the network refresh still runs; the
            // refresh is deferred so its loadInProgress check happens after the restore.
            Disposable restoreThenRefresh = readCachedUserClient()
                    .flatMapCompletable(this::handleCachedUserClient)
                    .doOnError(Timber::e)
                    .onErrorComplete()
                    .andThen(Completable.defer(this::refresh))
                    .subscribeOn(Schedulers.io())
                    .subscribe(UserClientRepository::refreshDone, Timber::e);

            disposables.add(restoreThenRefresh);
        } else {
            // When offline only the cached client is restored; no network refresh is attempted.
            scheduleUserClientRefresh();
        }
    }

    @Override
    public void login(String authToken, boolean exchangedHosts, String expiration, String userId, String domainId) {
        // Login only clears the web view directory, using the context given at construction.
        clearWebviewDir(context);
    }

    @Override
    public void logout() {

    }

    /**
     * Refreshes the user client and selects the ALP with the given id.
     */
    public void loadTabs(String moduleId) {
        // If a refresh is already in progress, refreshUserClient completes at once,
        // trackRefreshComplete runs immediately and this module id is not selected.
        TraceEventFactory traceFactory = TraceEventFactory.INSTANCE;
        analyticsTracker.recordTraceBundle(traceFactory.createPullToRefreshTrace());

        Disposable disposable = refreshUserClient(false, moduleId)
                .doOnSubscribe(this::trackUserClientLoaded)
                .subscribeOn(Schedulers.io())
                .subscribe(this::trackRefreshComplete, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Nothing to do on completion of the SdkManager listener.
     */
    @Override public void onComplete() { }

    //endregion
}
