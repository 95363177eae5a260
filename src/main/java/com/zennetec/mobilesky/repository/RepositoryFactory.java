/*
 * Builds UserClientRepository instances for Dagger from twenty-two injected providers. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get() runs. get() resolves the plain dependencies and passes everything to createRepository,
 * which forwards the arguments unchanged to the UserClientRepository constructor. Arguments are
 * matched purely by position. The order of the twenty-two parameters therefore has to stay the
 * same in the constructor, create, createRepository, get and the UserClientRepository constructor.
 * A type change in one of these lists must be made in the others too.
 */
package com.zennetec.mobilesky.repository;

import android.content.Context;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ParcelableCache;

import app.environment.AlComponent;
import app.content.ChartReportViewModel;
import app.content.EnvironmentManager;
import app.content.FavoriteStore;
import app.content.PushNotificationsRepository;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import metadata.MetadataRepository;
import app.offline3.OfflineRepository;
import properties.MobilePropertiesListener;
import app.scripts.ScriptEvaluator;
import app.scripts.ScriptSyncManager;
import app.impersonation.session.ImpersonationManager;
import app.theme.ThemeColorHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger's Factory contract is a Provider whose get() builds the binding; this final class holds
 * no state beyond the provider references.
 */
public final class RepositoryFactory implements Factory<UserClientRepository> {
    /**
     * Each field keeps a Provider rather than a value, so building the factory creates no
     * dependency; all fields are final and assigned once in the constructor.
     */
    private final Provider<Context> context;

    private final Provider<SdkManager> authManager;

    private final Provider<AppDatabase> appDatabase;

    private final Provider<DocumentRepository> documentRepository;

    private final Provider<ApplicationRepository> offlineCache;

    private final Provider<AlpRepository> contentStore;

    private final Provider<ChartReportViewModel> networkClient;

    private final Provider<EnvironmentManager> settingsStore;

    private final Provider<ImpersonationManager> eventBus;

    private final Provider<FavoriteStore> analyticsTracker;

    private final Provider<PushNotificationsRepository> preferences;

    private final Provider<ParcelableCache> securityPolicy;

    private final Provider<OfflineModeManager> syncScheduler;

    private final Provider<OfflineRepository> fileStore;

    private final Provider<ThemeColorHolder> mediaLoader;

    private final Provider<PerformanceTraceDispatcher> sessionManager;

    private final Provider<ScriptSyncManager> cacheTrimmer;

    private final Provider<ScriptEvaluator> responseParser;

    private final Provider<AlComponent> localeProvider;

    private final Provider<MobilePropertiesListener> clientInfo;

    private final Provider<MetadataRepository> telemetryRecorder;

    private final Provider<AppPreferences> appConfig;

    /**
     * Stores the providers without any null check; a null provider for one of the sixteen resolved
     * dependencies fails only when get() calls it.
     */
    public RepositoryFactory(Provider<Context> context, Provider<SdkManager> authManager,
            Provider<AppDatabase> appDatabase, Provider<DocumentRepository> documentRepository,
            Provider<ApplicationRepository> offlineCache,
            Provider<AlpRepository> contentStore,
            Provider<ChartReportViewModel> networkClient,
            Provider<EnvironmentManager> settingsStore,
            Provider<ImpersonationManager> eventBus,
            Provider<FavoriteStore> analyticsTracker,
            Provider<PushNotificationsRepository> preferences,
            Provider<ParcelableCache> securityPolicy,
            Provider<OfflineModeManager> syncScheduler,
            Provider<OfflineRepository> fileStore,
            Provider<ThemeColorHolder> mediaLoader,
            Provider<PerformanceTraceDispatcher> sessionManager,
            Provider<ScriptSyncManager> cacheTrimmer,
            Provider<ScriptEvaluator> responseParser,
            Provider<AlComponent> localeProvider,
            Provider<MobilePropertiesListener> clientInfo,
            Provider<MetadataRepository> telemetryRecorder,
            Provider<AppPreferences> appConfig) {
        this.context = context;
        this.authManager = authManager;
        this.appDatabase = appDatabase;
        this.documentRepository = documentRepository;
        this.offlineCache = offlineCache;
        this.contentStore = contentStore;
        this.networkClient = networkClient;
        this.settingsStore = settingsStore;
        this.eventBus = eventBus;
        this.analyticsTracker = analyticsTracker;
        this.preferences = preferences;
        this.securityPolicy = securityPolicy;
        this.syncScheduler = syncScheduler;
        this.fileStore = fileStore;
        this.mediaLoader = mediaLoader;
        this.sessionManager = sessionManager;
        this.cacheTrimmer = cacheTrimmer;
        this.responseParser = responseParser;
        this.localeProvider = localeProvider;
        this.clientInfo = clientInfo;
        this.telemetryRecorder = telemetryRecorder;
        this.appConfig = appConfig;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same twenty-two providers in
     * the same order.
     */
    public static RepositoryFactory create(Provider<Context> context,
            Provider<SdkManager> authManager, Provider<AppDatabase> appDatabase,
            Provider<DocumentRepository> documentRepository,
            Provider<ApplicationRepository> offlineCache,
            Provider<AlpRepository> contentStore,
            Provider<ChartReportViewModel> networkClient,
            Provider<EnvironmentManager> settingsStore,
            Provider<ImpersonationManager> eventBus,
            Provider<FavoriteStore> analyticsTracker,
            Provider<PushNotificationsRepository> preferences,
            Provider<ParcelableCache> securityPolicy,
            Provider<OfflineModeManager> syncScheduler,
            Provider<OfflineRepository> fileStore,
            Provider<ThemeColorHolder> mediaLoader,
            Provider<PerformanceTraceDispatcher> sessionManager,
            Provider<ScriptSyncManager> cacheTrimmer,
            Provider<ScriptEvaluator> responseParser,
            Provider<AlComponent> localeProvider,
            Provider<MobilePropertiesListener> clientInfo,
            Provider<MetadataRepository> telemetryRecorder,
            Provider<AppPreferences> appConfig) {
        return new RepositoryFactory(context, authManager, appDatabase, documentRepository, offlineCache, contentStore, networkClient, settingsStore, eventBus, analyticsTracker, preferences, securityPolicy, syncScheduler, fileStore, mediaLoader, sessionManager, cacheTrimmer, responseParser, localeProvider, clientInfo, telemetryRecorder, appConfig);
    }

    /**
     * Static so a repository can be built from already-resolved values without a factory instance.
     * Sixteen parameters are plain instances and six stay Provider types; those six are forwarded
     * still wrapped, so UserClientRepository decides when, or whether, to resolve them.
     */
    public static UserClientRepository createRepository(Context context, SdkManager authManager,
            AppDatabase appDatabase, DocumentRepository documentRepository,
            ApplicationRepository offlineCache, AlpRepository contentStore,
            ChartReportViewModel networkClient, EnvironmentManager settingsStore,
            Provider<ImpersonationManager> eventBus, FavoriteStore analyticsTracker,
            PushNotificationsRepository preferences, ParcelableCache securityPolicy,
            OfflineModeManager syncScheduler,
            Provider<OfflineRepository> fileStore, ThemeColorHolder mediaLoader,
            PerformanceTraceDispatcher sessionManager,
            Provider<ScriptSyncManager> cacheTrimmer,
            Provider<ScriptEvaluator> responseParser,
            Provider<AlComponent> localeProvider,
            MobilePropertiesListener clientInfo,
            Provider<MetadataRepository> telemetryRecorder, AppPreferences appConfig) {
        // Passes all twenty-two arguments, plain and wrapped alike, in declaration order, so this
        // list must follow the UserClientRepository constructor's parameter order.
        return new UserClientRepository(context, authManager, appDatabase, documentRepository, offlineCache, contentStore, networkClient, settingsStore, eventBus, analyticsTracker, preferences, securityPolicy, syncScheduler, fileStore, mediaLoader, sessionManager, cacheTrimmer, responseParser, localeProvider, clientInfo, telemetryRecorder, appConfig);
    }

    /**
     * Each call constructs a distinct UserClientRepository; this factory caches nothing between
     * calls.
     */
    @Override
    public UserClientRepository get() {
        // Six dependencies (eventBus, fileStore, cacheTrimmer, responseParser, localeProvider,
        // telemetryRecorder) are handed on as Provider holders without calling get(), so they are not
        // resolved here. The other sixteen are resolved afresh on every get() call.
        return createRepository(context.get(), authManager.get(), appDatabase.get(), documentRepository.get(), offlineCache.get(), contentStore.get(), networkClient.get(), settingsStore.get(), eventBus, analyticsTracker.get(), preferences.get(), securityPolicy.get(), syncScheduler.get(), fileStore, mediaLoader.get(), sessionManager.get(), cacheTrimmer, responseParser, localeProvider, clientInfo.get(), telemetryRecorder, appConfig.get());
    }
}
