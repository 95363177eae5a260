/*
 * Dagger factory for OfflineRepository, the object that AttachmentSyncService and
 * CacheExpiryManager use for offline feeds and documents. get() resolves twenty-five of its
 * twenty-eight Providers and passes them, together with the three still wrapped, by position to
 * provideInstance, which constructs a new repository per call. The three left unresolved are
 * AnalyticsTracker, ApiVersion and AlComponent, which leaves their resolution to the repository
 * rather than fixing values at construction.
 */
package app.offline3;

import android.content.Context;

import com.google.gson.Gson;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.properties.DurationLabels;

import app.data2.DocumentDataAdapter;
import app.data2.RestClient;
import app.data2.SdkManager;
import app.rest.tracking.ApiVersion;
import app.rules.DocumentUiRulesProcessor;
import app.schedule.ScheduleManager;
import app.scripts.DocumentResultMapper;
import app.scripts.ScriptEvaluator;
import app.util.Clock;

import app.config.AppConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineSessionFactory implements Factory<OfflineRepository> {
    private final Provider<RestClient> client;

    private final Provider<OfflineDatabase> database;

    /**
     * The same OfflineCachePrefs store that CacheExpiryManager and CacheIntervalScheduler read
     * expiration data from.
     */
    private final Provider<OfflineCachePrefs> cache;

    private final Provider<Gson> gson;

    private final Provider<AttachmentDownloader> settings;

    /**
     * Built by OfflineDocumentRepositoryFactory when bound through it, and resolved again on every
     * get() here.
     */
    private final Provider<OfflineDocumentRepository> repository;

    private final Provider<ScriptEvaluator> networkMonitor;

    private final Provider<Context> context;

    private final Provider<SdkManager> api;

    private final Provider<OfflineUserPrefs> sessionStore;

    private final Provider<ScheduleManager> eventBus;

    private final Provider<Clock> preferences;

    /**
     * OfflineEntityRepository, which OfflinePayloadProcessor also receives, as it does
     * PlaceholderReplacer, SyncStateManager, CachedTimesUpdater and DisposableContainer below.
     */
    private final Provider<OfflineEntityRepository> listener;

    private final Provider<PlaceholderReplacer> syncQueue;

    /**
     * RefreshCacheScheduler, the type JobSchedulerFactory builds around the platform JobScheduler.
     */
    private final Provider<RefreshCacheScheduler> scheduler;

    private final Provider<DurationLabels> deviceInfo;

    /**
     * Forwarded to the repository as a Provider, not as an instance.
     */
    private final Provider<AnalyticsTracker> analytics;

    private final Provider<DocumentUiRulesProcessor> serverVersion;

    private final Provider<SyncJobScheduler> tracker;

    private final Provider<SyncStateManager> clock;

    /**
     * OfflinePayloadProcessor, the type OfflineDataFactory builds; it is resolved on every get(),
     * so each repository gets whatever instance that binding returns.
     */
    private final Provider<OfflinePayloadProcessor> downloader;

    private final Provider<CachedTimesUpdater> logger;

    private final Provider<DisposableContainer> config;

    private final Provider<DocumentDataAdapter> auth;

    /**
     * ApiVersion, also forwarded unresolved, like the ApiVersion Provider that
     * AttachmentSyncService reads per attachment.
     */
    private final Provider<ApiVersion> userSession;

    private final Provider<DocumentResultMapper> urlBuilder;

    private final Provider<AppConfig> fileStore;

    /**
     * AlComponent, the third dependency forwarded as a Provider.
     */
    private final Provider<app.environment.AlComponent> timeSource;

    /**
     * Each providerN is stored in the Nth field in declaration order, from client (RestClient)
     * through timeSource (AlComponent). create, provideInstance and get() follow the same order,
     * so adding a dependency means inserting it at one position in all four places.
     */
    public OfflineSessionFactory(Provider<RestClient> provider, Provider<OfflineDatabase> provider2, Provider<OfflineCachePrefs> provider3, Provider<Gson> provider4, Provider<AttachmentDownloader> provider5, Provider<OfflineDocumentRepository> provider6, Provider<ScriptEvaluator> provider7, Provider<Context> provider8, Provider<SdkManager> provider9, Provider<OfflineUserPrefs> provider10, Provider<ScheduleManager> provider11, Provider<Clock> provider12, Provider<OfflineEntityRepository> provider13, Provider<PlaceholderReplacer> provider14, Provider<RefreshCacheScheduler> provider15, Provider<DurationLabels> provider16, Provider<AnalyticsTracker> provider17, Provider<DocumentUiRulesProcessor> provider18, Provider<SyncJobScheduler> provider19, Provider<SyncStateManager> provider20, Provider<OfflinePayloadProcessor> provider21, Provider<CachedTimesUpdater> provider22, Provider<DisposableContainer> provider23, Provider<DocumentDataAdapter> provider24, Provider<ApiVersion> provider25, Provider<DocumentResultMapper> provider26, Provider<AppConfig> provider27, Provider<app.environment.AlComponent> provider28) {
        this.client = provider;
        this.database = provider2;
        this.cache = provider3;
        this.gson = provider4;
        this.settings = provider5;
        this.repository = provider6;
        this.networkMonitor = provider7;
        this.context = provider8;
        this.api = provider9;
        this.sessionStore = provider10;
        this.eventBus = provider11;
        this.preferences = provider12;
        this.listener = provider13;
        this.syncQueue = provider14;
        this.scheduler = provider15;
        this.deviceInfo = provider16;
        this.analytics = provider17;
        this.serverVersion = provider18;
        this.tracker = provider19;
        this.clock = provider20;
        this.downloader = provider21;
        this.logger = provider22;
        this.config = provider23;
        this.auth = provider24;
        this.userSession = provider25;
        this.urlBuilder = provider26;
        this.fileStore = provider27;
        this.timeSource = provider28;
    }

    public static OfflineSessionFactory create(Provider<RestClient> provider, Provider<OfflineDatabase> provider2, Provider<OfflineCachePrefs> provider3, Provider<Gson> provider4, Provider<AttachmentDownloader> provider5, Provider<OfflineDocumentRepository> provider6, Provider<ScriptEvaluator> provider7, Provider<Context> provider8, Provider<SdkManager> provider9, Provider<OfflineUserPrefs> provider10, Provider<ScheduleManager> provider11, Provider<Clock> provider12, Provider<OfflineEntityRepository> provider13, Provider<PlaceholderReplacer> provider14, Provider<RefreshCacheScheduler> provider15, Provider<DurationLabels> provider16, Provider<AnalyticsTracker> provider17, Provider<DocumentUiRulesProcessor> provider18, Provider<SyncJobScheduler> provider19, Provider<SyncStateManager> provider20, Provider<OfflinePayloadProcessor> provider21, Provider<CachedTimesUpdater> provider22, Provider<DisposableContainer> provider23, Provider<DocumentDataAdapter> provider24, Provider<ApiVersion> provider25, Provider<DocumentResultMapper> provider26, Provider<AppConfig> provider27, Provider<app.environment.AlComponent> provider28) {
        return new OfflineSessionFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28);
    }

    /**
     * Static path that builds a new repository per call; three parameters are Providers rather
     * than instances, and all values are forwarded in the exact order of the OfflineRepository
     * constructor.
     */
    public static OfflineRepository provideInstance(RestClient restClient, OfflineDatabase offlineDatabase, OfflineCachePrefs cachePrefs, Gson gsonInstance, AttachmentDownloader attachmentDownloader, OfflineDocumentRepository documentRepository, ScriptEvaluator scriptEvaluator, Context appContext, SdkManager serviceNowManager, OfflineUserPrefs userPrefs, ScheduleManager scheduleManager, Clock appClock, OfflineEntityRepository entityRepository, PlaceholderReplacer placeholderReplacer, RefreshCacheScheduler refreshCacheScheduler, DurationLabels durationLabels, Provider<AnalyticsTracker> analyticsTracker, DocumentUiRulesProcessor rulesProcessor, SyncJobScheduler syncCoordinator, SyncStateManager syncStateManager, OfflinePayloadProcessor payloadProcessor, CachedTimesUpdater cachedTimesUpdater, DisposableContainer disposableContainer, DocumentDataAdapter documentDataAdapter, Provider<ApiVersion> sessionNotificationAdapter, DocumentResultMapper resultMapper, AppConfig appConfig, Provider<app.environment.AlComponent> alComponent) {
        return new OfflineRepository(restClient, offlineDatabase, cachePrefs, gsonInstance, attachmentDownloader, documentRepository, scriptEvaluator, appContext, serviceNowManager, userPrefs, scheduleManager, appClock, entityRepository, placeholderReplacer, refreshCacheScheduler, durationLabels, analyticsTracker, rulesProcessor, syncCoordinator, syncStateManager, payloadProcessor, cachedTimesUpdater, disposableContainer, documentDataAdapter, sessionNotificationAdapter, resultMapper, appConfig, alComponent);
    }

    @Override // Provider
    public OfflineRepository get() {
        // Resolving providers here can construct their dependencies in turn, for example a new
        // OfflinePayloadProcessor through OfflineDataFactory when that binding is unscoped;
        // analytics, userSession and timeSource are forwarded without get().
        return provideInstance(this.client.get(), this.database.get(), this.cache.get(), this.gson.get(), this.settings.get(), this.repository.get(), this.networkMonitor.get(), this.context.get(), this.api.get(), this.sessionStore.get(), this.eventBus.get(), this.preferences.get(), this.listener.get(), this.syncQueue.get(), this.scheduler.get(), this.deviceInfo.get(), this.analytics, this.serverVersion.get(), this.tracker.get(), this.clock.get(), this.downloader.get(), this.logger.get(), this.config.get(), this.auth.get(), this.userSession, this.urlBuilder.get(), this.fileStore.get(), this.timeSource);
    }
}
