/*
 * Supplies the objects the app's dependency graph hands out, one method per type, and most factory
 * classes in this package call one of these methods on each request. Most methods forward a getter
 * of SdkManager or LinksComponent, fetch an Android system service from a Context, or return an
 * implementation unchanged as its interface. A few build new objects: caches, a Gson instance, a
 * Retrofit client and a LinksComponent. Several later methods read parts of the LinksComponent
 * that createPolicyEngine builds. A few pick their result from runtime state at call time: the
 * demo environment, the analytics id, the reference data source and the onboarding flag.
 */
package app.di6;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.util.LruCache;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microsoft.intune.mam.client.media.MAMMediaMetadataRetriever;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.mobilesky.utils.AppExecutors;
import com.zennetec.mobilesky.utils.AppType;
import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.mobilesky.utils.BundleCache;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AppseeAnalyticsConfig;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.mock.MockSgvLoader;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.serializers.ActionModelSerializer;

import torvivex.domain.AppSession;
import torvivex.domain.WebViewClientNetworkTokenHandler;
import app.account.DataWipeHandler;
import app.offline3.AttachmentDownloader;
import app.environment.AlComponent;
import app.core.DataWipePolicy;
import app.core.DetailedErrorFactory;
import app.core.MamAuthIntentDelegate;
import app.core.ConfigProvider;
import app.core2.CrashlyticsLogger;
import app.core2.FirebaseAnalyticsTracker;
import app.core2.OfflineModeManager;
import app.data2.AnalyticsTracker;
import app.data2.ClientSession;
import app.data2.DocumentDataAdapter;
import app.data2.MapDownloader;
import app.data2.MetricRecorder;
import app.data2.NowChatVisibility;
import app.data2.ParameterReferenceRepository;
import app.data2.ParameterReferenceService;
import app.data2.ReleaseFamily;
import app.data2.RestClient;
import app.data2.SdkManager;
import app.data2.VirtualAgentManager;
import app.debugdrawer.DebugPreferences;
import app.debugdrawer2.DebugDrawerState;
import app.debugdrawer2.DebugTraceRepository;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.di.network.CommonPushService;
import app.imagerecognition.CloudVisionApi;
import app.impersonation.session.ImpersonationManager;
import app.injection.NotificationSettingsRepository;
import app.links.AppConfigManager;
import app.links.CollectionBlockSource;
import app.links.CustomTabsOptions;
import app.links.EmailSender;
import app.links.ExternalBrowserManager;
import app.links.LinksComponent;
import app.links.LinksComponentBuilder;
import app.logging.CrashLogger;
import app.logging.NoOpCrashLogger;
import app.navigation4.TabVisibilityController;
import app.navigation4.TabVisibilityState;
import app.notification2.PushRegistrationManager;
import app.offline3.AttachmentSyncService;
import app.offline3.CacheExpiryManager;
import app.offline3.DownloadStatusRepository;
import app.offline3.OfflineRepository;
import app.offline3.OfflineReferenceListFactory;
import app.offline3.OfflineWriteBackManager;
import app.offline4.OfflineBackgroundSyncScheduler;
import app.offline4.SyncProgressListener;
import app.privacy.CollectionBlockStatus;
import app.rules.DocumentUiRulesProcessor;
import app.schedule.ScheduleManager;
import app.scripts.MobileScriptApi;
import app.scripts.ScriptEvaluator;
import app.scripts.ScriptSyncManager;
import app.storage.FileStore;
import app.theme.ThemeColorHolder;
import app.theme.ThemeColors2;
import app.util.ClipboardHelper;
import app.util.CrashReportingLogger;
import app.util.JsonAssetLoader;
import app.util.NetworkMonitor;
import app.util.RootDetectionGuard;
import app.util.UrlBuilder;
import app.util.ViewExtensionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import environments.db.EnvironmentsDao;
import dagger.Lazy;
import javax.inject.Provider;
import location.db.LocationDao;
import logging.Logger;
import metadata.MetadataRepository;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import security.FingerprintKeyManager;

import java.io.File;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class AppModule2 {
    /**
     * Maximum heap size in kilobytes, read once when the class loads. createBundleCache gives its
     * memory cache one thirty-second of this, so a 262,144 KB (256 MB) heap yields an 8,192 KB
     * cache.
     */
    private static final int maxCacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024L);

    /**
     * Looks up the SDK manager's active session on each call, so the result is whichever session
     * is active when the factory runs. RestClientFactory passes a null session on unchecked.
     */
    RestClient getSessionManager(SdkManager component) {
        return component.getActiveSession();
    }

    /**
     * Static, so EnvironmentModelFactory can call it without a module instance. The requestor,
     * fulfiller and onboarding app types each get their own demo host. Any other type returns
     * null, and EnvironmentModelFactory passes that null on without a check.
     */
    static EnvironmentModel createDemoEnvironment(Resources resources) {
        final String url;
        switch (AppType.fromRequestorDefault()) {
            case REQUESTOR:
                url = "https://demomobile.service-now.com";
                break;
            case FULFILLER:
                url = "https://demoagent.service-now.com";
                break;
            case ONBOARDING:
                url = "https://demoonboarding.service-now.com";
                break;
            default:
                return null;
        }
        // The display name comes from the mobile_demo string resource, and the other arguments are
        // fixed for every demo environment.
        return new EnvironmentModel(
                resources.getString(R.string.mobile_demo), url, "2.0.0", false, "", "");
    }

    FingerprintKeyManager createKeyCipher(
            KeyStore keyStore, KeyGenerator keyGenerator, Cipher cipher) {
        return new FingerprintKeyManager(keyStore, keyGenerator, cipher);
    }

    ParcelableCache createPrefsWrapper(BlobCache blobCache) {
        // Pairs the blob cache with AppExecutors.getSingleThreadExecutor(), the same call
        // createBundleCache makes.
        return new ParcelableCache(blobCache, AppExecutors.getSingleThreadExecutor());
    }

    /**
     * Hands over a Provider rather than an instance, which leaves it to the policy to decide when
     * DurationLabels is resolved.
     */
    SecurityPolicy createSecurityPolicy(
            Provider<DurationLabels> durationLabelsProvider,
            Context context,
            ClipboardHelper clipboardHelper) {
        return new SecurityPolicy(durationLabelsProvider, context, clipboardHelper);
    }

    /**
     * Read from the deep_link_host string resource on each call, and DeepLinkHostFactory rejects a
     * null result.
     */
    String getDeepLinkHost(Resources resources) {
        return resources.getString(R.string.deep_link_host);
    }

    String getDeepLinkUrlScheme(Resources resources) {
        return resources.getString(R.string.deep_linking_url_scheme);
    }

    String getInstanceUrl(SdkManager component) {
        return component.getInstanceUrl();
    }

    /**
     * Builds a new JsonAssetLoader on each call from the SDK's asset loader config.
     */
    MockSgvLoader createMockSgvLoader(Context context, SdkManager component) {
        return new MockSgvLoader(context, new JsonAssetLoader(context, component.getAssetLoaderConfig()));
    }

    EnvironmentsDao getEnvironmentsDao(EnvironmentsDatabase database) {
        return database.getEnvironmentsDao();
    }

    LocationDao getLocationDao(EnvironmentsDatabase database) {
        return database.getLocationDao();
    }

    MobileScriptApi getMobileScriptApi(SdkManager component) {
        return component.getMobileScriptApi();
    }

    ScriptEvaluator getScriptEvaluator(SdkManager component) {
        return component.getScriptEvaluator();
    }

    ScriptSyncManager getScriptSyncManager(SdkManager component) {
        return component.getScriptSyncManager();
    }

    /**
     * Reached through the SDK manager's inner component rather than the manager itself, the same
     * way as getDocumentDeserializer.
     */
    NetworkMonitor getLocalizer(SdkManager component) {
        return component.getComponent().provideAnalyticsTracker();
    }

    /**
     * MessageDigest.getInstance returns a new digest each time, so callers never share its
     * internal state. If the SHA1 algorithm is missing, the error is logged and rethrown
     * unchecked, carrying only its message.
     */
    MessageDigest getSha1Digest() {
        try {
            return MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            Logger.logError(e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The Retrofit client targets the vision API base URL. GsonConverterFactory.create() uses its
     * own default Gson, so the ActionModel adapters from createGson do not apply to these calls.
     */
    CloudVisionApi createVisionApi() {
        return new Retrofit.Builder()
                .baseUrl("https://vision.googleapis.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CloudVisionApi.class);
    }

    /**
     * A snapshot of the drawer state taken at injection time. Later toggles are not seen by
     * whoever holds the boolean.
     */
    boolean isAuthenticated(DebugDrawerState component) {
        return component.getDrawerOn();
    }

    /**
     * Registers both a deserializer and a serializer for ActionModel, so that type is read and
     * written through the custom classes while all other types use Gson's defaults.
     */
    Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(ActionModel.class, new ActionModelDeserializer())
                .registerTypeAdapter(ActionModel.class, new ActionModelSerializer())
                .create();
    }

    /**
     * A plain cast that throws ClassCastException if the Application is not a SkyNowApp.
     */
    SkyNowApp getSkyNowApp(Application application) {
        return (SkyNowApp) application;
    }

    ImpersonationManager getPreferencesStore(SdkManager component) {
        return component.getLocalStore();
    }

    SpeechRecognizer createSpeechRecognizer(Context context) {
        return SpeechRecognizer.createSpeechRecognizer(context);
    }

    InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    ThemeColors2 getNotificationSettings(ThemeColorHolder holder) {
        return holder.getCurrentColors();
    }

    /**
     * Returns the first id found: the DurationLabels analytics id, then the AppseeAnalyticsConfig
     * instance id, else null. The config provider is consulted only when the labels give nothing.
     * For example, labels with id "a1" return "a1" without touching the config.
     */
    String resolveAnalyticsId(
            Provider<AppseeAnalyticsConfig> appSession, Provider<DurationLabels> environmentModel) {
        final DurationLabels durationLabels = environmentModel.get();
        if (durationLabels != null && durationLabels.getAnalyticsId() != null) {
            return durationLabels.getAnalyticsId();
        }
        final AppseeAnalyticsConfig appseeAnalyticsConfig = appSession.get();
        if (appseeAnalyticsConfig != null && appseeAnalyticsConfig.getInstanceId() != null) {
            return appseeAnalyticsConfig.getInstanceId();
        }
        return null;
    }

    UrlBuilder createUrlBuilder() {
        return new UrlBuilder();
    }

    CoroutineDispatcher getLogger() {
        return Dispatchers.getDefault();
    }

    /**
     * Returns null when the SDK has no tracker. Otherwise the app id is set on every provide call,
     * overwriting any earlier value.
     */
    EventTracker getUserEventTracker(SdkManager component) {
        final EventTracker eventTracker = component.getAnalytics();
        if (eventTracker == null) {
            return null;
        }
        eventTracker.setAppId(String
                .format("%s%s%s", "mobile.android.",
                        AppType.fromRequestorDefault().toString().toLowerCase(Locale.ROOT),
                        ".user.event"));
        return eventTracker;
    }

    /**
     * True only when AppType.isLightstep() holds and the device profile is not managed.
     */
    Boolean isPlayServicesEnabled(Context context) {
        return AppType.isLightstep() && !ViewExtensionsKt.isManagedProfile(context);
    }

    String getAppVersionName(SdkManager component) {
        return component.getInstanceName();
    }

    /**
     * Reports isReady() as it stands at injection time. The boolean does not follow later changes.
     */
    boolean isLoggedIn(SdkManager component) {
        return component.isReady();
    }

    UserRepository getPropertiesStore(
            SdkManager component) {
        return component.getProperties();
    }

    FileStore getErrorReporter(
            SdkManager component) {
        return component.getNetworkState();
    }

    /**
     * Returns PerformanceTraceDispatcher unchanged to serve as the AnalyticsTracker.
     * bindEventModule, bindSiModule and getWorkerConfig do the same for their types.
     */
    AnalyticsTracker bindAuthModule(
            PerformanceTraceDispatcher performanceTraceRepository) {
        return performanceTraceRepository;
    }

    MetricRecorder bindEventModule(
            DebugTraceRepository traceRepository) {
        return traceRepository;
    }

    int getVersionCode(Resources resources) {
        return resources.getInteger(R.integer.versionCode);
    }

    MamAuthIntentDelegate getDeviceProfile(LinksComponent linksComponent) {
        return linksComponent.getMamAuthIntentDelegate();
    }

    VirtualAgentManager getConnectivityMonitor(
            SdkManager component) {
        return component.getSessionStore();
    }

    /**
     * Each call builds a new LinksComponent from the four inputs. getDeviceProfile,
     * getPolicyConfig, getPolicyStore, getSecurityEnforcer, getPolicyChecker and
     * getRestrictionsPolicy each read one part of a LinksComponent. The DataWipePolicy and
     * ConfigProvider parameter types are the ones that getWorkerConfig and getDefaultPolicy
     * return.
     */
    LinksComponent createPolicyEngine(
            DataWipePolicy dataWipePolicy,
            RestrictionsManager restrictionsManager,
            ConfigProvider provider,
            FirebaseAnalyticsTracker firebaseTracker) {

        return LinksComponentBuilder.builder()
                .setDataWipePolicy(dataWipePolicy)
                .setPolicyProvider(provider)
                .setRestrictionsManager(restrictionsManager)
                .setFirebaseTracker(firebaseTracker)
                .build();
    }

    WebView createWebView(Context context) {
        return new WebView(context);
    }

    DetailedErrorFactory getPolicyConfig(LinksComponent provider) {
        return provider.getDetailedErrorFactory();
    }

    WebViewClientNetworkTokenHandler getWebViewClientNetworkTokenHandler(SdkManager component) {
        return component.getWebViewClientNetworkTokenHandler();
    }

    AppConfigManager getPolicyStore(LinksComponent provider) {
        return provider.getAppConfigManager();
    }

    ExternalBrowserManager getSecurityEnforcer(LinksComponent provider) {
        return provider.getExternalBrowserManager();
    }

    EmailSender getPolicyChecker(LinksComponent provider) {
        return provider.getEmailSender();
    }

    /**
     * The adapter forwards every query to the source at the moment it is asked and caches nothing,
     * so changes in the source show up without providing the adapter again.
     */
    CollectionBlockStatus createCollectionPolicy(CollectionBlockSource source) {
        return new CollectionBlockStatus() {
            @Override
            public boolean isBlocked() {
                return source.isBlocked();
            }

            @Override
            public boolean isAnyCollectionBlocked() {
                return source.isAnyCollectionBlocked();
            }

            @Override
            public boolean isFileCollectionBlocked() {
                return source.isFileCollectionBlocked();
            }

            @Override
            public boolean isGalleryCollectionBlocked() {
                return source.isGalleryCollectionBlocked();
            }

            @Override
            public boolean isLocationCollectionBlocked() {
                return source.isLocationCollectionBlocked();
            }

            @Override
            public boolean isPhotoCollectionBlocked() {
                return source.isPhotoCollectionBlocked();
            }
        };
    }

    CollectionBlockSource getRestrictionsPolicy(LinksComponent linksComponent) {
        return linksComponent.getCollectionBlockSource();
    }

    DataWipePolicy getWorkerConfig(DataWipeHandler configProvider) {
        return configProvider;
    }

    /**
     * CookieManager.getInstance() returns the process-wide cookie store, so every consumer shares
     * the same cookies.
     */
    CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    ConfigProvider getDefaultPolicy() {
        return EmptyConfigProvider.INSTANCE;
    }

    RootDetectionGuard getRootDetectionGuard(SdkManager component) {
        return component.getRootDetectionGuard();
    }

    String getSubdomain(SdkManager component) {
        return component.getBaseUrl();
    }

    MapDownloader getBackendConfig(SdkManager component) {
        return component.getSessionInfo();
    }

    NotificationManagerCompat getNotificationManagerCompat(Context context) {
        return NotificationManagerCompat.from(context);
    }

    SyncProgressListener bindSiModule(
            OfflineBackgroundSyncScheduler scheduler) {
        return scheduler;
    }

    /**
     * Runnables posted to this handler run on the main thread. Each call creates a new Handler,
     * but all of them share the main Looper.
     */
    Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Schedulers.io() is a shared thread pool that grows as needed, intended for blocking work.
     */
    Scheduler createRxScheduler() {
        return Schedulers.io();
    }

    Single<String> getStringObservable(SdkManager comp) {
        return comp.getAccountEmail();
    }

    /**
     * Callers see only the MediaMetadataRetriever type while getting the MAM subclass. Each call
     * creates a new retriever, which the caller owns and should release.
     */
    MediaMetadataRetriever createMetadataRetriever() {
        return new MAMMediaMetadataRetriever();
    }

    PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    ScheduleManager getChannelClient(SdkManager client) {
        return client.getCredentialStore();
    }

    LifecycleOwner getProcessLifecycleOwner() {
        return ProcessLifecycleOwner.get();
    }

    ContentResolver getContentResolver(Context context) {
        return context.getContentResolver();
    }

    /**
     * Lazy.get() builds the Crashlytics-backed logger only when this method runs. The result fills
     * the CrashLogger type that createSessionStore takes.
     */
    CrashLogger createAuthenticator(
            Lazy<CrashlyticsLogger> crashlyticsLogger,
            Lazy<NoOpCrashLogger> noOpCrashLogger) {
        return crashlyticsLogger.get();
    }

    /**
     * Taken from the application context, so these Resources follow app-level configuration rather
     * than any single activity's.
     */
    Resources getApplicationResources(Application application) {
        return application.getApplicationContext().getResources();
    }

    DocumentDataAdapter getHttpSettings(SdkManager comp) {
        return comp.getEnvironmentSettings();
    }

    /**
     * Wraps the SDK's sync manager in a new NotificationSettingsRepository on each call.
     * getTransport returns that same sync manager directly, under the app.notification2 type of
     * the same simple name.
     */
    NotificationSettingsRepository createRequestQueue(SdkManager comp) {
        return new NotificationSettingsRepository(comp.getSyncManager());
    }

    @SuppressLint("PlaintextFileIssue")
    File getAttachmentsDir(Context context) {
        return new File(context.getFilesDir(), "attachments");
    }

    app.notification2.NotificationSettingsRepository getTransport(SdkManager comp) {
        return comp.getSyncManager();
    }

    NowChatVisibility getCacheManager(SdkManager comp) {
        return comp.getNowChatVisibility();
    }

    TabVisibilityController createImageLoader() {
        return new TabVisibilityState();
    }

    CacheExpiryManager getUploadQueue(SdkManager comp) {
        return comp.getUploadStore();
    }

    AttachmentSyncService getImageStore(SdkManager comp) {
        return comp.getCertificateStore();
    }

    /**
     * Puts an in-memory LRU cache of Bundles in front of the blob cache, and passes the
     * single-thread executor and debug preferences along to BundleCache.
     */
    BundleCache createBundleCache(BlobCache blobCache, DebugPreferences prefs) {
        // The capacity is in kilobytes because sizeOf below reports kilobytes.
        LruCache<String, Bundle> memoryCache = new LruCache<String, Bundle>(maxCacheSizeKb / 32) {
            // Each entry weighs its measured size divided by 1024, rounded down but never below 1.
            // A measure of 3,000 counts as 2, and a measure of 200 still counts as 1, so small
            // bundles cannot pile up without counting toward the limit.
            @Override
            protected int sizeOf(String key, Bundle bundle) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return Math.max(1, BundleCache.measureBundleSize(bundle) / 1024);
            }
        };
        return new BundleCache(blobCache, memoryCache, AppExecutors.getSingleThreadExecutor(), prefs);
    }

    AlComponent getDeviceRegistry(SdkManager client) {
        return client.getDatabaseClient();
    }

    ReleaseFamily getSyncClient(SdkManager client) {
        return client.getConfig();
    }

    DocumentUiRulesProcessor getSearchIndex(SdkManager client) {
        return client.getServerConfig();
    }

    /**
     * Each call wraps the database's DAO in a new BlobCache, and createBlobCache builds one the
     * same way.
     */
    BlobCache createBlobStore(BlobDatabase db) {
        return new BlobCache(db.getDao());
    }

    BlobCache createBlobCache(BlobDatabase db) {
        return new BlobCache(db.getDao());
    }

    com.zennetec.sdk.analytics.AnalyticsTracker getLocationAnalytics(SdkManager comp) {
        return comp.getEventTracker();
    }

    OfflineRepository getTaskRunner(SdkManager client) {
        return client.getSecureStorage();
    }

    OfflineWriteBackManager getSettingsStore(SdkManager comp) {
        return comp.getLegacyOfflineService();
    }

    MetadataRepository getPushRegistry(SdkManager comp) {
        return comp.getRequestInterceptor();
    }

    DownloadStatusRepository getGeoService(SdkManager comp) {
        return comp.getWriteBackQueue();
    }

    OutboxManager getOutboxManager(SdkManager comp) {
        return comp.getOutboxManager();
    }

    AppseeAnalyticsConfig getAnalyticsSession(SdkManager comp) {
        return comp.getBackgroundSync();
    }

    AttachmentDownloader getAuthProvider(SdkManager comp) {
        return comp.getPushService();
    }

    AppSession getAnalyticsClient(SdkManager activity) {
        return activity.getAppInfo();
    }

    /**
     * Static like getAlarmManager, so it can be called without a module instance.
     */
    static KeyguardManager getKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns a new Calendar set to the current time in the default time zone and locale, so no
     * two injections share one.
     */
    Calendar getCalendar() {
        return Calendar.getInstance();
    }

    CommonPushService getSettingsProvider(SdkManager comp) {
        return comp.getAppSettings();
    }

    Context getAppContext(Application app) {
        return app.getApplicationContext();
    }

    RestrictionsManager getRestrictionsManager(Context context) {
        return (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
    }

    /**
     * When the SDK has a registration manager, the push app name from resources is set on it
     * before it is returned. A null manager is returned as is. getPushAppName reads the same
     * resource for callers that only need the name.
     */
    PushRegistrationManager getPushRegistrationManager(SdkManager sdkManager, Resources resources) {
        final PushRegistrationManager registrationManager = sdkManager.getTokenStore();
        if (registrationManager != null) {
            registrationManager.setPushAppName(resources.getString(R.string.push_app_name));
        }
        return registrationManager;
    }

    String getPushAppName(Resources resources) {
        return resources.getString(R.string.push_app_name);
    }

    CrashReportingLogger createSessionStore(CrashLogger logger) {
        return new CrashReportingLogger(logger);
    }

    /**
     * The toolbar takes the theme's toolbar color and the secondary toolbar takes its navigation
     * bar color. The close icon comes from the nowchat R class.
     */
    CustomTabsOptions getNotificationConfig(ThemeColors2 themeColors) {
        return new CustomTabsOptions()
                .setShowTitle(true)
                .setToolbarColor(themeColors.getToolbarColor())
                .setSecondaryToolbarColor(themeColors.getNavigationBarColor())
                .setCloseIcon(com.zennetec.nowchat.R.drawable.ic_close_x_gray);
    }

    /**
     * The source is chosen once per provide call from the offline flag at that moment. An object
     * injected while offline keeps the offline list factory even after the app goes back online,
     * unless it is provided again.
     */
    ParameterReferenceService selectEnvironmentProvider(OfflineModeManager offlineModeManager,
            ParameterReferenceRepository environmentRepository,
            OfflineReferenceListFactory offlineProvider) {
        if (offlineModeManager.isOffline()) {
            return offlineProvider;
        }
        return environmentRepository;
    }

    FullDocumentNetworkModelJsonDeserializer getDocumentDeserializer(SdkManager comp) {
        return comp.getComponent().provideDocumentDeserializer();
    }

    // True when offline mode is off, or when the session allows offline use but the cache is not loading.
    Boolean shouldShowOnboarding(OfflineModeManager offlineMode, OfflineRepository taskRunner,
            SdkManager comp) {
        // Worked case: offline is on, and the environment has a listener, is debuggable and has
        // offline enabled, with the task runner idle. That gives false || true, so the result is
        // true. With the task runner loading, it gives false.
        final boolean offlineMissingFromFlag = !offlineMode.isOffline();
        final ClientSession env = comp.getEnvironment();
        // Requires all of these: an environment, its listener, a debuggable environment, offline
        // enabled, and a task runner that is not loading. Any null makes this false.
        final boolean offlineEnabledButNotAvailable = env != null && env.getListener() != null
                && env.isDebuggable() && env.isOfflineEnabled() && taskRunner != null
                && !taskRunner.isLoading();
        return offlineMissingFromFlag || offlineEnabledButNotAvailable;
    }
}
