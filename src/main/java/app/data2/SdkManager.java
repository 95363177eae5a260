/*
 * Keeps one process-wide manager that builds the dependency graphs from an AppConfig and holds the
 * current ClientSession. Most getters read parts of that session and return null, false or 0 while
 * none is set. configure creates the instance, fetches the Firebase id, builds the storage,
 * network and app components, injects the fields and sets up upload observing. changeEnvironment
 * installs a session. The sign-out methods gather each listener's sync, revoke tokens, close the
 * old session and then call login on the listeners. The ServiceListener callbacks fan out to the
 * listeners registered through addListener.
 */
package app.data2;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.offline3.AttachmentDownloader;
import app.di.network.CommonPushService;
import app.di.network.DaggerNetworkComponent;
import app.di.network.NetworkComponent;
import app.di2.AppComponent;
import app.di2.ApplicationComponent;
import app.di2.DaggerAppComponent;
import app.di3.AppDependencies;
import app.di3.DaggerAppDependencies;
import app.environment.AlComponent;
import errors.ErrorConsumer;
import app.impersonation.session.ImpersonationManager;
import app.lifecycle.HandlerComponent;
import app.lifecycle.TimedBackgroundComponent;
import app.notification2.NotificationHandler;
import app.notification2.NotificationSettingsRepository;
import app.notification2.PushRegistrationManager;
import app.offline3.AttachmentSyncService;
import app.offline3.CacheExpiryManager;
import app.offline3.DownloadStatusRepository;
import app.offline3.OfflineRepository;
import app.offline3.OfflineWriteBackManager;
import app.rest.tracking.SubdomainLookupRestClient;
import app.rest.tracking.AnalyticsLogger;
import app.rest.tracking.RefreshCallback;
import app.rest.tracking.VerifyInstanceRestClient;
import app.rules.DocumentUiRulesProcessor;
import app.schedule.ScheduleManager;
import app.scripts.MobileScriptApi;
import app.scripts.ScriptEvaluator;
import app.scripts.ScriptSyncManager;
import app.session.SessionTracker;
import app.storage.DaggerStorage;
import app.storage.EncryptedRoomFactory;
import app.storage.FileStore;
import app.storage.KeyStoreManager;
import app.storage.PreferencesProvider;
import app.storage.QueryRunner;
import app.storage.StorageComponent;
import app.telemetry.Telemetry;
import app.util.LogDispatcher;
import app.util.RootDetectionGuard;
import app.util.UploadObserver;
import torvivex.domain.AppSession;
import torvivex.domain.WebViewClientNetworkTokenHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsConfig;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.responces.PreAuthResponse;
import com.zennetec.sdk.rest.responces.SubdomainsLinkedToEmailResponse;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.FirebaseIdHelper;
import com.zennetec.nowchat.NowChatThemeColors;
import com.zennetec.nowchat.network.StartSessionRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import okhttp3.ConnectionSpec;

import metadata.MetadataRepository;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.SocketFactory;

import net.gotev.uploadservice.UploadService;
import com.google.firebase.FirebaseApp;
import dagger.Lazy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import timber.log.Timber;

public class SdkManager implements ServiceListener {

    /**
     * Assigned once by configure; getInstance returns null until then.
     */
    private static SdkManager instance;

    private SdkConfig contextHelper = null;
    /**
     * Null until changeEnvironment gets a non-empty namespace. Each later call replaces it, and
     * closeEnvironment clears it only while it still holds the session being closed.
     */
    private ClientSession environment = null;

    /**
     * None of the package-visible fields from here down is assigned by code in this class; the
     * injectSession call in initialize is where they get their values, so they stay null until
     * configure has run.
     */
    AnalyticsTracker eventLogger;


    Lazy<NowChatVisibility> c0Provider;
    Lazy<AppSession> appProvider;

    SocketFactory socketFactory;


    private ProgressViewProvider sessionCallback;


    FileStore networkState;

    EncryptedRoomFactory roomFactory;

    PreferencesProvider sessionState;

    KeyStoreManager featureFlags;

    UserRepository userRepository;

    QueryRunner eventHandler;

    Gson gson;

    Lazy<WebViewClientNetworkTokenHandler> requestProvider;

    VerifyInstanceRestClient preferences;

    SubdomainLookupRestClient subdomainApi;

    List<ConnectionSpec> clientList;

    FirebaseAnalytics firebaseAnalytics;

    boolean ready;

    SessionTracker sessionTracker;

    public ClientSession getEnvironment() {
        return environment;
    }

    java.lang.String instanceName;

    /**
     * A copy-on-write list lets listeners be added while a fan-out loop is iterating, and
     * addIfAbsent keeps one listener from being registered twice.
     */
    private CopyOnWriteArrayList<ServiceListener> listeners = new CopyOnWriteArrayList<>();

    private UploadObserver uploadListener;
    private net.gotev.uploadservice.observer.request.GlobalRequestObserver uploadObserver;

    private AppComponent component;

    public static boolean isDebugBuild() {
        return false;
    }

    private AnalyticsTracker globalListener;

    private MetricRecorder sessionListener;

    private SdkManager(Context context) {
        contextHelper = new SdkConfig(context);
    }

    /**
     * The Firebase id is fetched first because the storage component is named by it. If the fetch
     * fails, the error is logged and rethrown as a RuntimeException, which stops setup. One
     * handler component is shared by storage and the app component, and one storage component by
     * the app dependencies and the app component. injectSession runs only after the component is
     * built.
     */
    private void initialize(Context context, AppConfig config) {
        FirebaseApp app = config.getFirebaseApp();
        String fid;
        try {
            fid = FirebaseIdHelper.fetchId(app);
        } catch (FirebaseIdHelper.FirebaseIdTaskException e) {
            LogDispatcher.logError(e, "Unable to continue without Firebase ID");
            throw new RuntimeException(e);
        }

        HandlerComponent handlerComponent = TimedBackgroundComponent.builder().build();

        StorageComponent storageComponent = DaggerStorage.builder()
            .setContext(context)
            .setNetworkConfig(handlerComponent)
            .setName(fid)
            .setCipher(config.getLocationProvider())
            .setFile(context.getFilesDir())
            .build();

        NetworkComponent networkComponent = DaggerNetworkComponent.builder()
            .build();

        AppDependencies appDependencies = DaggerAppDependencies.builder()
            .cacheProvider(config.getCacheProvider())
            .storage(storageComponent)
            .build();

        component = DaggerAppComponent.builder()
            .storage(storageComponent)
            .appDependencies(appDependencies)
            .handlerComponent(handlerComponent)
            .networkComponent(networkComponent)
            .applicationContext(context.getApplicationContext())
            .sdkManager(this)
            .firebaseAnalytics(config.getFirebaseAnalytics())
            .secureStore(config.getSecureStore())
            .authInterceptor(config.getAuthInterceptor())
            .locationProvider(config.getLocationProvider())
            .serverSettings(config.getServerSettings())
            .deviceInfo(config.getDeviceInfo())
            .build();

        component.injectSession(this);

        // Analytics are set up with the config's Application, not with the context passed in.
        initAnalytics(config.getApplication());
    }

    /**
     * Creates the shared instance on the first call and passes the app and client ids
     * to the session tracker.
     *
     * @param context The application context
     * @param config A custom configuration object
     */
    public static void configure(Context context, AppConfig config) {
        // Only the first call builds the graphs, so on later calls every other value in config is
        // ignored; the app and client ids below are still applied on every call.
        if (instance == null) {
            instance = new SdkManager(context);
            instance.initialize(context, config);
            // A method reference is passed rather than a value, so UrlModel reads the current
            // session's id on each use: null before changeEnvironment, and a new id after each
            // switch.
            UrlModel.setEnvironmentUrl(instance::getInstanceUrl);
        }

        instance.sessionTracker.setAppId(config.getAppId());

        instance.sessionTracker.setClientId(config.getClientId());
    }

    /**
     * The upload observer is only created here; it receives no events until registerUploadObserver
     * is called.
     */
    private void initAnalytics(Application context) {

        String cxsAppName = context.getString(StringIds.appName);

        Telemetry.configure(context, cxsAppName, false);

        uploadListener = new UploadObserver(context);

        uploadObserver = new net.gotev.uploadservice.observer.request.GlobalRequestObserver(context, uploadListener);
    }


    /**
     * @return The AuthenticationManager of the current environment, or null without one
     */
    public AuthenticationManager getAuthentication() {
        if (environment == null) { return null; }
        return environment.getAuthenticator();
    }

    public EncryptedRoomFactory getSettings() {
        return roomFactory;
    }

    public List<ConnectionSpec> getClientList() {
        return clientList;
    }

    /**
     * Check if signed in.
     * @return true, if there is a signed in account, false otherwise
     */
    public boolean isSignedIn() {
        // True only when a session exists and its authenticator reports the account as authorized.
        return environment != null && environment.getAuthenticator().isAuthorized();
    }

    public SdkConfig getContextHelper() {
        return contextHelper;
    }

    public boolean isEnvironmentActive() {
        // Reports the session's debuggable flag, as given to changeEnvironment; false with no
        // session.
        return environment != null && environment.isDebuggable();
    }

    public static SdkManager getInstance() { return instance; }

    public CookieManager getCookieManager() {
        if (environment != null) {
            return environment.cookieManager;
        }
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    public String getBaseUrl() {
        return environment != null ? environment.authenticator.getReturnUrl() : null;
    }

    public boolean isFeatureEnabled() {
        return featureFlags.isHardwareBacked();
    }

    public MapDownloader getSessionInfo() {
        return environment != null ? environment.getInstanceConfig() : null;
    }

    public boolean isAuthenticated() {
        if (environment != null) { return environment.isLoggedIn(); }
        return false;
    }

    public DocumentDataAdapter getEnvironmentSettings() {
        return environment != null ? environment.requestInterceptor : null;
    }

    public boolean needsReauth() {
        return environment != null && environment.getAuthenticator().isReauthExpired();
    }

    public MetricRecorder getSessionListener() {
        return sessionListener;
    }

    public boolean hasActiveUploads() {
        // True when the upload service's task list holds at least one task, whichever session
        // started it.
        return UploadService.getTaskList().size() > 0;
    }

    public AppSession getAppInfo() {
        return appProvider.get();
    }

    public boolean isOfflineModeEnabled() {
        // Goes through getInstance and getConfig, so with no session the default ReleaseFamily
        // decides the answer.
        return SdkManager.getInstance().getConfig().isRomeTokyoGroup();
    }

    public ApplicationComponent getEnvironmentComponent() {
        // A missing session is logged before null is returned, so callers must handle null.
        if (environment != null) {
            return environment.getComponent();
        } else {
            LogDispatcher.log("environment null in ServiceNow.getEnvironmentComponent()");
            return null;
        }
    }

    public String getAccountId() {
        return environment != null ? environment.getAppVersion() : null;
    }

    public String getEnvironmentId() {
        return environment != null ? environment.getAppId() : null;
    }

    /**
     * signOut, signOutWith and signOutWithOptions revoke tokens unless noRevoke is true, and they
     * pass no account, version or app id on to login.
     */
    public void signOut() {
        signOutWithOptions(null,false);
    }

    public Gson getGson() {
        return gson;
    }

    public void signOutWith(String returnUrl) {
        signOutWithOptions(returnUrl, false);
    }

    public ImpersonationManager getLocalStore() {
        return environment != null ? environment.networkMonitor : null;
    }

    /**
     * Revokes tokens and passes no return URL. Its three strings reach each listener's login as
     * clientId, version and appId, in that order.
     */
    public void signOutWithDetails(java.lang.String returnUrl, java.lang.String version, java.lang.String appId) {
        signOutInternal(null,false, returnUrl, version, appId);
    }

    public void signOutWithOptions(String returnUrl, boolean noRevoke){
        signOutInternal(returnUrl,noRevoke,null,null, null);
    }


    /**
     * Does nothing, not even call login, unless an account exists or the session is authenticated.
     * The listeners' syncs are gathered before any state changes. oldEnv pins the session being
     * closed, so a session installed meanwhile by changeEnvironment is not the one shut down. The
     * revoke chain is subscribed, then the authenticator logs out and the user is cleared at once,
     * without waiting for the chain. Last, login fans out to the listeners with noRevoke as
     * preserveEnvironment.
     */
    private void signOutInternal(String returnUrl, boolean noRevoke, String accountId, String appId, String instanceId){
        boolean loggedIn = isLoggedIn();
        boolean authenticated = environment != null && environment.isAuthenticated();

        if(loggedIn || authenticated) {
            AuthenticationManager authenticator = environment.getAuthenticator();

            Completable sync = observeState(noRevoke);

            final ClientSession oldEnv = environment;

            if (oldEnv != null) {

                // defer builds the chain only when it is subscribed; a finished chain is logged,
                // and an error goes to ErrorConsumer.
                Completable.defer(() -> buildSignOutChain(noRevoke, sync, authenticator, oldEnv))
                    .subscribe(SdkManager::logRevokedTokens, ErrorConsumer::accept);

                if (!noRevoke) {
                    authenticator.logout();
                }

                getProperties().clearUser();
            }


            login(returnUrl, noRevoke, accountId, appId, instanceId);
        }

    }

    /**
     * With noRevoke the chain is only the listeners' syncs, and the old session is left open.
     * Otherwise the delayed revoke and the remote session revoke each swallow their own errors, so
     * a failed revoke still reaches closeEnvironment.
     */
    private CompletableSource buildSignOutChain(boolean noRevoke, Completable sync,
                                     AuthenticationManager authenticator,
                                     ClientSession oldEnv) {
        if (noRevoke) {
            return sync;
        } else {
            return authenticator.revokeAfterDelay(sync).onErrorComplete()
                .andThen(authenticator.revokeRemoteSession().onErrorComplete())
                .andThen(Completable.fromAction(() -> closeEnvironment(oldEnv)));
        }
    }

    private static void noOp() {
        // Do nothing
    }

    private static void logRevokedTokens() {
        Timber.d("Oauth tokens revoked");
    }

    /**
     * Cookies are cleared before shutdown. The field is cleared only while it still holds this
     * session, so a newer session set by changeEnvironment survives.
     */
    private void closeEnvironment(ClientSession clientSession) throws Exception {
        clientSession.clearCookies();
        clientSession.shutdown();
        if (environment == clientSession) {
            environment = null;
        }
    }

    public java.lang.String getAuthToken() {
        return environment != null ? environment.getAuthenticator().getReauthAccessToken() : null;
    }

    public RootDetectionGuard getCrashReporter() {
        return environment != null ? environment.getSettings() : null;
    }

    public boolean isLoggedIn() {
        return environment != null && environment.getAuthenticator().hasAccount();
    }

    public MobileScriptApi getNotificationService() {
        return environment != null ? environment.connectionState : null;
    }

    public void addListener(ServiceListener listener) {
        listeners.addIfAbsent(listener);
    }

    public ScriptSyncManager getPreferenceStore() {
        return environment != null ? environment.sessionManager : null;
    }

    public ScriptEvaluator getDatabase() {
        return environment != null ? environment.networkStatus : null;
    }

    /**
     * A null or empty namespace leaves the session unchanged. Otherwise one trailing slash is
     * trimmed, so abc/ becomes abc and abc// becomes abc/. The new session replaces the old one
     * without closing it. Listeners are then told the signed-in state, which is read from the new
     * session.
     */
    public void changeEnvironment(String namespace,
                                  String environmentId,
                                  ReleaseFamily releaseFamily,
                                  boolean isLoggedIn,
                                  boolean isDebuggable,
                                  boolean isEmbedded,
                                  String clientId) {

        Timber.d("Trying to change environment %s", namespace);

        LogDispatcher.log(String.format("Trying to change environment. environment %s currently null",
            environment == null ? "is" : "is not"));

        if (!TextUtils.isEmpty(namespace)) {
            namespace = namespace.endsWith("/") ? namespace.substring(0, namespace.length() - 1) : namespace;

            final ClientSession newEnv = new ClientSession(component, namespace, environmentId, releaseFamily, isDebuggable, isEmbedded, clientId);
            SdkManager.this.environment = newEnv;
            LogDispatcher.log("Environment successfully changed");
            newEnv.setLoggedIn(isLoggedIn);

            Timber.d("Environment successfully changed to %s", namespace);

            onConnectivityChanged(isSignedIn());
        } else {
            LogDispatcher.log("Did not change environment because of empty URL");
        }

    }

    public AppComponent getComponent() {
        return component;
    }

    public void flushAnalytics() {
        if (uploadListener != null) {
            uploadListener.fetchOngoingUploads();
        }
    }

    /**
     * The instance's settings, null while no environment is set.
     */
    public DurationLabels getConfiguration() {
        return getSessionProperties();
    }

    public DurationLabels getSessionProperties() {
        return environment != null ? environment.getSettingsRaw() : null;
    }

    public Single<SubdomainsLinkedToEmailResponse> lookupSubdomains(String email, String returnUrl) {
        // A null returnUrl selects the lookup by email alone.
        return returnUrl != null ?
            subdomainApi.fetchSubdomainsByEmailAndUrl(email, returnUrl) :
            subdomainApi.fetchSubdomainsByEmail(email);
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    /**
     * Signs out only when a session exists and its app id equals the namespace given.
     */
    public void signOutIfEnvironment(String namespace) {
        if (environment != null) {
            if (environment.getAppId().equals(namespace)) {
                signOut();
            }
        }
    }

    public StartSessionRequest getSessionRequest() {
        return environment != null ? environment.metricsCollector.getStartSessionRequest() : null;
    }

    /**
     * Emits the authenticator's valid access token; with no session it returns null rather than a
     * Single.
     */
    public Single<String> getAccountEmail() {
        return environment != null ? environment.getAuthenticator().getValidAccessToken() : null;
    }

    public io.reactivex.rxjava3.core.Single<PreAuthResponse> fetchPreAuth(String email) {
        // doOnError logs the failure and still passes it on to the subscriber.
        return preferences.getSupportedClients(email).doOnError(Timber::e);
    }

    public UserRepository getProperties() {
        return userRepository;
    }

    public EventTracker getAnalytics() {
        return environment != null ? environment.getAnalyticsReporter() : null;
    }

    public QueryRunner getEventHandler() {
        return eventHandler;
    }

    /** The store of the app's feature toggles: this manager, whose getFeature hands out FeatureFlags.Toggle. */
    public SdkManager getFeatureStore() {
        // Returns this manager itself, so getFeature is then called on the same object.
        return this;
    }

    public app.flags.FeatureFlags.Toggle getFeature() {
        return app.flags.FeatureFlags.Toggle;
    }

    public ReleaseFamily getConfig() {
        // With no session, or a session without a release family, the default family is returned,
        // so this never returns null from the shown code.
        return environment != null && environment.getListener() != null ?
            environment.getListener() : ReleaseFamily.getDefault();
    }
    public void setChatTheme(NowChatThemeColors colors) {
        if (environment != null) {
            environment.metricsCollector.setThemeColors(colors);
        }
    }

    public void setSessionJson(JsonElement entries) {
        if (environment != null) {
            // The JSON is stored as its string form; nothing happens with no session.
            environment.metricsCollector.setStartSessionInformation(entries.toString());
        }
    }

    @Override
    public boolean canHandle(Uri uri, Context context) {
        // Stops at the first listener that accepts the URI; with no listeners it returns false.
        for (UriHandler listener : listeners) {
            if (listener.canHandle(uri, context)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConnectivityChanged(boolean value) {
        // Each listener is told in turn; changeEnvironment calls this after installing a session.
        for (StateListener listener : listeners) {
            listener.onConnectivityChanged(value);
        }
    }

    /**
     * Writes the flag into the session's logged-in state; it has no effect while no session is
     * set.
     */
    public void setOfflineMode(boolean on) {

        if (environment != null) {
            environment.setLoggedIn(on);
        }
    }

    public VirtualAgentManager getSessionStore() {
        return environment != null ? environment.metricsCollector : null;
    }


    /**
     * Only an IllegalArgumentException from register is caught and logged at debug level; any
     * other exception still reaches the caller. Before initAnalytics has run, the observer is null
     * and nothing happens.
     */
    public void registerUploadObserver() {
        Timber.d("#registerGlobalRequestObserver");
        if (uploadObserver != null) {
            try {
                uploadObserver.register();
            } catch (IllegalArgumentException e) {
                Timber.d(e);
            }
        }
    }


    public void unregisterUploadObserver() {
        Timber.d("#unregisterGlobalRequestObserver");
        if (uploadObserver != null) {
            try {
                uploadObserver.unregister();
            } catch (IllegalArgumentException e) {
                Timber.d(e);
            }
        }
    }

    public DocumentUiRulesProcessor getServerConfig() {
        return environment != null ? environment.requestQueue : null;
    }

    public void resetAuth() {
        if (environment != null) {
            environment.getAuthenticator().refreshReauthState();
        }
    }

    /**
     * Does nothing before initAnalytics. It also hands the upload listener the current session's
     * analytics tracker, which is null when no session is set; the status callback setter below
     * does the same.
     */
    public void setUploadCallback(AnalyticsLogger callback) {
        if (uploadListener != null) {
            uploadListener.setUploadCallback(callback);
            uploadListener.setAnalytics(getAnalyticsTracker());
        }
    }

    public void setUploadStatusCallback(RefreshCallback callback) {
        if (uploadListener != null) {
            uploadListener.setCompletionCallback(callback);
            uploadListener.setAnalytics(getAnalyticsTracker());
        }
    }

    public NotificationSettingsRepository getSyncManager() {
        return environment != null ? environment.getDeviceInfo() : null;
    }


    public PushRegistrationManager getTokenStore() {
        return environment != null ? environment.getUserStore() : null;
    }


    public void setGlobalListener(AnalyticsTracker listener) {
        globalListener = listener;
    }

    public AnalyticsTracker getGlobalListener() {
        return globalListener;
    }

    public NowChatVisibility getC0Provider() {
        return c0Provider.get();
    }


    public void setSessionListener(MetricRecorder listener) {
        sessionListener = listener;
    }


    public CommonPushService getAppSettings() {
        return environment != null ? environment.getTokenHolder() : null;
    }


    public ScheduleManager getClock() {
        return environment != null ? environment.getClock() : null;
    }


    public AppseeAnalyticsConfig getEventLogger() {
        return environment != null ? environment.getEventLogger() : null;
    }


    public com.zennetec.sdk.analytics.AnalyticsTracker getAnalyticsTracker() {
        return environment != null ? environment.getPerformanceMonitor() : null;
    }


    public OutboxManager getOutbox() {
        return environment != null ? environment.getOfflineStore() : null;
    }


    public FileStore getNetworkState() {
        return networkState;
    }


    public PreferencesProvider getSessionState() {
        return sessionState;
    }


    public WebViewClientNetworkTokenHandler getTokenHandler() {
        return requestProvider.get();
    }


    public ProgressViewProvider getSessionCallback() {
        return sessionCallback;
    }


    public void setSessionCallback(ProgressViewProvider progressViewProvider) {
        sessionCallback = progressViewProvider;
    }

    public String getInstanceName() {
        return instanceName;
    }


    public AlComponent getDatabaseClient() {
        return environment != null ? environment.getDatabaseClient() : null;
    }


    /**
     * Sends backgrounded metrics only when a session supplies the settings repository.
     */
    public void uploadScreenTimeIfNecessary() {
            NotificationSettingsRepository settings = getSyncManager();
            if (settings != null) {
                settings.sendBackgroundedMetricsIfNecessary();
            }
    }


    /**
     * Returns the authenticator's login time, or 0 when no session is set.
     */
    public long getTokenExpiry() {
        return environment != null ? environment.getAuthenticator().getLoginTime() : 0;
    }


    public AttachmentDownloader getPushService() {
        return environment != null ? environment.getReporter() : null;
    }


    public CacheExpiryManager getUploadStore() {
        return environment != null ? environment.getDataCache() : null;
    }


    public NotificationHandler getNotificationHandler() {
        return environment != null ? environment.getNotificationHandler() : null;
    }


    public MetadataRepository getRequestInterceptor() {
        return environment != null ? environment.eventBus : null;
    }


    /**
     * Unlike the other getters, it does not return null with no session; it returns a Single that
     * fails with an error.
     */
    public Single<String> fetchAccountName() {
        if (environment != null) {
            return environment.getAuthenticator().fetchAccessToken();
        }
        return Single.error(new Throwable("No environment!"));
    }

    /**
     * The revoke call runs on its own: success is ignored and any error goes to ErrorConsumer, so
     * the caller gets nothing to wait on.
     */
    public void updateAccountName(String newName) {
        if (environment != null) {
            environment.getAuthenticator().revokeRemoteToken(newName).subscribe(SdkManager::noOp, ErrorConsumer::accept);
        }
    }


    public OfflineRepository getApiService() {
        return environment != null ? environment.getApiService() : null;
    }

    /**
     * The offline cache of the session's environment, under the name the cells screens and the
     * app graph use (the same repository as getApiService).
     */
    public OfflineRepository getSecureStorage() {
        return getApiService();
    }


    public DownloadStatusRepository getSyncService() {
        return environment != null ? environment.getSyncManager() : null;
    }


    public OfflineWriteBackManager getLegacyOfflineService() {
        return environment != null ? environment.getSessionRepository() : null;
    }


    public AttachmentSyncService getAttachmentSyncService() {
        return environment != null ? environment.getRequestBuilder() : null;
    }


    public void clearPendingRequests() {
        if (environment != null) {
            environment.pendingRequests.clearPending();
        }
    }

    // ServiceListener
    @Override
    public Completable observeState(boolean b) {

        List<Completable> syncs = new ArrayList<>(listeners.size());
        for (ServiceListener listener : listeners) {
            syncs.add(listener.observeState(b));
        }
        return Completable.merge(syncs);
    }

    @Override
    public void logout() {
        for (ServiceListener listener : listeners) {
            listener.logout();
        }

    }

    @Override
    public void login(String returnUrl, boolean preserveEnvironment, String clientId, String version, String appId) {
        for (ServiceListener listener : listeners) {
            listener.login(returnUrl, preserveEnvironment, clientId, version, appId);
        }
    }

    @Override public void start() {
        for (ServiceListener listener : listeners) {
            listener.start();
        }

    }

    @Override public void onComplete() {
        for (ServiceListener listener : listeners) {
            listener.onComplete();
        }
    }

    /**
     * The REST client of the current environment, or null without one.
     */
    public RestClient getActiveSession() {
        return environment != null ? environment.getHttpClient() : null;
    }

    /**
     * The current environment, whose settings say what the instance allows.
     */
    public ClientSession getInstanceSettings() {
        return environment;
    }

    /**
     * Returns the session's id, the same value UrlModel reads through configure; null with no
     * session.
     */
    public String getInstanceUrl() {
        return getEnvironmentId();
    }

    public ReleaseFamily getApiVersion() {
        return getConfig();
    }

    public boolean isApiVersionRomeOrLater() {
        // Same test as isOfflineModeEnabled, but reads this object's config rather than going
        // through getInstance.
        return getConfig().isRomeTokyoGroup();
    }

    /**
     * Background sync waits while the account has to authenticate again.
     */
    public boolean isSyncSuspended() {
        return needsReauth();
    }

    /**
     * This and the getters below add no logic of their own; each returns what the getter it calls
     * returns, null included.
     */
    public com.zennetec.sdk.analytics.AnalyticsTracker getEventTracker() {
        return getAnalyticsTracker();
    }

    public AppseeAnalyticsConfig getBackgroundSync() {
        return getEventLogger();
    }

    public MobileScriptApi getMobileScriptApi() {
        return getNotificationService();
    }

    public ScriptEvaluator getScriptEvaluator() {
        return getDatabase();
    }

    public ScriptSyncManager getScriptSyncManager() {
        return getPreferenceStore();
    }

    public ScheduleManager getCredentialStore() {
        return getClock();
    }

    public NowChatVisibility getNowChatVisibility() {
        return getC0Provider();
    }

    public AttachmentSyncService getCertificateStore() {
        return getAttachmentSyncService();
    }

    public DownloadStatusRepository getWriteBackQueue() {
        return getSyncService();
    }

    public OutboxManager getOutboxManager() {
        return getOutbox();
    }

    public RootDetectionGuard getRootDetectionGuard() {
        return getCrashReporter();
    }

    public WebViewClientNetworkTokenHandler getWebViewClientNetworkTokenHandler() {
        return getTokenHandler();
    }

    public Gson getAssetLoaderConfig() {
        return gson;
    }

    public void setAnalyticsPolicy(AnalyticsLogger callback) {
        setUploadCallback(callback);
    }

    /**
     * The posting screen's callback, run when the uploads in progress end.
     */
    public void setAnalyticsSink(RefreshCallback callback) {
        setUploadStatusCallback(callback);
    }

    /**
     * Drops the requests still waiting to be sent, when the user cancels posting.
     */
    public void flushPendingActions() {
        clearPendingRequests();
    }

}
