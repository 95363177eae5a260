package com.zennetec.mobilesky.repository;

import android.content.Context;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ParcelableCache;

import component.AlComponent;
import app.content.ChartReportViewModel;
import app.content.EnvironmentManager;
import app.content.FavoriteStore;
import app.content.PushNotificationsRepository;
import app.core2.OfflineModeManager;
import data.AuthManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import metadata.MetadataRepository;
import offline.OfflineRepository;
import properties.MobilePropertiesListener;
import app.scripts.ScriptEvaluator;
import app.scripts.ScriptSyncManager;
import app.impersonation.session.ImpersonationManager;
import app.theme.ThemeColorHolder;

/**
 * Builds UserClientRepository instances from the held dependencies. Every call to get() constructs
 * a new repository; nothing in this class keeps or reuses an instance between calls.
 */
public final class RepositoryFactory implements mn.e<UserClientRepository> {
    private final yo.a<Context> context;

    private final yo.a<AuthManager> authManager;

    private final yo.a<AppDatabase> appDatabase;

    private final yo.a<DocumentRepository> documentRepository;

    private final yo.a<ApplicationRepository> offlineCache;

    private final yo.a<AlpRepository> contentStore;

    private final yo.a<ChartReportViewModel> networkClient;

    private final yo.a<EnvironmentManager> settingsStore;

    private final yo.a<ImpersonationManager> eventBus;

    private final yo.a<FavoriteStore> analyticsTracker;

    private final yo.a<PushNotificationsRepository> preferences;

    private final yo.a<ParcelableCache> securityPolicy;

    private final yo.a<OfflineModeManager> syncScheduler;

    private final yo.a<OfflineRepository> fileStore;

    private final yo.a<ThemeColorHolder> mediaLoader;

    private final yo.a<PerformanceTraceDispatcher> sessionManager;

    private final yo.a<ScriptSyncManager> cacheTrimmer;

    private final yo.a<ScriptEvaluator> responseParser;

    private final yo.a<AlComponent> localeProvider;

    private final yo.a<MobilePropertiesListener> clientInfo;

    private final yo.a<MetadataRepository> telemetryRecorder;

    private final yo.a<AppPreferences> appConfig;

    /**
     * Only stores the holders. No dependency is resolved until get() runs, so building this
     * factory has no side effects on the dependencies.
     */
    public RepositoryFactory(yo.a<Context> context, yo.a<AuthManager> authManager,
            yo.a<AppDatabase> appDatabase, yo.a<DocumentRepository> documentRepository,
            yo.a<ApplicationRepository> offlineCache,
            yo.a<AlpRepository> contentStore,
            yo.a<ChartReportViewModel> networkClient,
            yo.a<EnvironmentManager> settingsStore,
            yo.a<ImpersonationManager> eventBus,
            yo.a<FavoriteStore> analyticsTracker,
            yo.a<PushNotificationsRepository> preferences,
            yo.a<ParcelableCache> securityPolicy,
            yo.a<OfflineModeManager> syncScheduler,
            yo.a<OfflineRepository> fileStore,
            yo.a<ThemeColorHolder> mediaLoader,
            yo.a<PerformanceTraceDispatcher> sessionManager,
            yo.a<ScriptSyncManager> cacheTrimmer,
            yo.a<ScriptEvaluator> responseParser,
            yo.a<AlComponent> localeProvider,
            yo.a<MobilePropertiesListener> clientInfo,
            yo.a<MetadataRepository> telemetryRecorder,
            yo.a<AppPreferences> appConfig) {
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
     * Static equivalent of the constructor, taking the same arguments in the same order.
     */
    public static RepositoryFactory create(yo.a<Context> context,
            yo.a<AuthManager> authManager, yo.a<AppDatabase> appDatabase,
            yo.a<DocumentRepository> documentRepository,
            yo.a<ApplicationRepository> offlineCache,
            yo.a<AlpRepository> contentStore,
            yo.a<ChartReportViewModel> networkClient,
            yo.a<EnvironmentManager> settingsStore,
            yo.a<ImpersonationManager> eventBus,
            yo.a<FavoriteStore> analyticsTracker,
            yo.a<PushNotificationsRepository> preferences,
            yo.a<ParcelableCache> securityPolicy,
            yo.a<OfflineModeManager> syncScheduler,
            yo.a<OfflineRepository> fileStore,
            yo.a<ThemeColorHolder> mediaLoader,
            yo.a<PerformanceTraceDispatcher> sessionManager,
            yo.a<ScriptSyncManager> cacheTrimmer,
            yo.a<ScriptEvaluator> responseParser,
            yo.a<AlComponent> localeProvider,
            yo.a<MobilePropertiesListener> clientInfo,
            yo.a<MetadataRepository> telemetryRecorder,
            yo.a<AppPreferences> appConfig) {
        return new RepositoryFactory(context, authManager, appDatabase, documentRepository, offlineCache, contentStore, networkClient, settingsStore, eventBus, analyticsTracker, preferences, securityPolicy, syncScheduler, fileStore, mediaLoader, sessionManager, cacheTrimmer, responseParser, localeProvider, clientInfo, telemetryRecorder, appConfig);
    }

    /**
     * Arguments are passed to the UserClientRepository constructor by position only. When adding
     * or reordering a dependency, follow the declared types rather than the parameter names, since
     * several names do not match the types they carry, for example networkClient holds a
     * ChartReportViewModel.
     */
    public static UserClientRepository createRepository(Context context, AuthManager authManager,
            AppDatabase appDatabase, DocumentRepository documentRepository,
            ApplicationRepository offlineCache, AlpRepository contentStore,
            ChartReportViewModel networkClient, EnvironmentManager settingsStore,
            yo.a<ImpersonationManager> eventBus, FavoriteStore analyticsTracker,
            PushNotificationsRepository preferences, ParcelableCache securityPolicy,
            OfflineModeManager syncScheduler,
            yo.a<OfflineRepository> fileStore, ThemeColorHolder mediaLoader,
            PerformanceTraceDispatcher sessionManager,
            yo.a<ScriptSyncManager> cacheTrimmer,
            yo.a<ScriptEvaluator> responseParser,
            yo.a<AlComponent> localeProvider,
            MobilePropertiesListener clientInfo,
            yo.a<MetadataRepository> telemetryRecorder, AppPreferences appConfig) {
        return new UserClientRepository(context, authManager, appDatabase, documentRepository, offlineCache, contentStore, networkClient, settingsStore, eventBus, analyticsTracker, preferences, securityPolicy, syncScheduler, fileStore, mediaLoader, sessionManager, cacheTrimmer, responseParser, localeProvider, clientInfo, telemetryRecorder, appConfig);
    }

    @Override
    public UserClientRepository get() {
        // Six dependencies (eventBus, fileStore, cacheTrimmer, responseParser, localeProvider,
        // telemetryRecorder) are handed on as yo.a holders without calling get(), so they are not
        // resolved here. The other sixteen are resolved afresh on every get() call.
        return createRepository(context.get(), authManager.get(), appDatabase.get(), documentRepository.get(), offlineCache.get(), contentStore.get(), networkClient.get(), settingsStore.get(), eventBus, analyticsTracker.get(), preferences.get(), securityPolicy.get(), syncScheduler.get(), fileStore, mediaLoader.get(), sessionManager.get(), cacheTrimmer, responseParser, localeProvider, clientInfo.get(), telemetryRecorder, appConfig.get());
    }
}
