package app.offline3;

import android.content.Context;

import com.google.gson.Gson;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.properties.DurationLabels;

import app.data2.DocumentDataAdapter;
import app.data2.RestClient;
import app.data2.ServiceNowManager;
import app.rest.tracking.SessionNotificationAdapter;
import app.rules.DocumentUiRulesProcessor;
import app.schedule.ScheduleManager;
import app.scripts.DocumentResultMapper;
import app.scripts.ScriptEvaluator;
import app.util.Clock;

import app.config.AppConfig;

import app.component.AlComponent;

/**
 * Builds an OfflineRepository from 28 holders. Every get() constructs a new OfflineRepository, so
 * a caller that needs one shared instance has to keep the result itself.
 */
public final class OfflineSessionFactory implements mn.e<OfflineRepository> {
    /**
     * Each field holds the type in its declaration, whatever its name suggests; for example,
     * settings holds the AttachmentDownloader and clock holds the SyncStateManager. Binding is by
     * parameter position only.
     */
    private final yo.a<RestClient> client;

    private final yo.a<OfflineDatabase> database;

    private final yo.a<OfflineCachePrefs> cache;

    private final yo.a<Gson> gson;

    private final yo.a<AttachmentDownloader> settings;

    private final yo.a<OfflineDocumentRepository> repository;

    private final yo.a<ScriptEvaluator> networkMonitor;

    private final yo.a<Context> context;

    private final yo.a<ServiceNowManager> api;

    private final yo.a<OfflineUserPrefs> sessionStore;

    private final yo.a<ScheduleManager> eventBus;

    private final yo.a<Clock> preferences;

    private final yo.a<OfflineEntityRepository> listener;

    private final yo.a<PlaceholderReplacer> syncQueue;

    private final yo.a<RefreshCacheScheduler> scheduler;

    private final yo.a<DurationLabels> deviceInfo;

    private final yo.a<AnalyticsTracker> analytics;

    private final yo.a<DocumentUiRulesProcessor> serverVersion;

    private final yo.a<OfflineSyncCoordinator> tracker;

    private final yo.a<SyncStateManager> clock;

    private final yo.a<OfflinePayloadProcessor> downloader;

    private final yo.a<CachedTimesUpdater> logger;

    private final yo.a<DisposableContainer> config;

    private final yo.a<DocumentDataAdapter> auth;

    private final yo.a<SessionNotificationAdapter> userSession;

    private final yo.a<DocumentResultMapper> urlBuilder;

    private final yo.a<AppConfig> fileStore;

    private final yo.a<AlComponent> timeSource;

    /**
     * Only stores the holders; nothing is resolved until get() runs.
     */
    public OfflineSessionFactory(yo.a<RestClient> provider, yo.a<OfflineDatabase> provider2, yo.a<OfflineCachePrefs> provider3, yo.a<Gson> provider4, yo.a<AttachmentDownloader> provider5, yo.a<OfflineDocumentRepository> provider6, yo.a<ScriptEvaluator> provider7, yo.a<Context> provider8, yo.a<ServiceNowManager> provider9, yo.a<OfflineUserPrefs> provider10, yo.a<ScheduleManager> provider11, yo.a<Clock> provider12, yo.a<OfflineEntityRepository> provider13, yo.a<PlaceholderReplacer> provider14, yo.a<RefreshCacheScheduler> provider15, yo.a<DurationLabels> provider16, yo.a<AnalyticsTracker> provider17, yo.a<DocumentUiRulesProcessor> provider18, yo.a<OfflineSyncCoordinator> provider19, yo.a<SyncStateManager> provider20, yo.a<OfflinePayloadProcessor> provider21, yo.a<CachedTimesUpdater> provider22, yo.a<DisposableContainer> provider23, yo.a<DocumentDataAdapter> provider24, yo.a<SessionNotificationAdapter> provider25, yo.a<DocumentResultMapper> provider26, yo.a<AppConfig> provider27, yo.a<AlComponent> provider28) {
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

    /**
     * Static entry point, equivalent to the constructor. Its parameter order must stay identical
     * to the constructor's.
     */
    public static OfflineSessionFactory create(yo.a<RestClient> provider, yo.a<OfflineDatabase> provider2, yo.a<OfflineCachePrefs> provider3, yo.a<Gson> provider4, yo.a<AttachmentDownloader> provider5, yo.a<OfflineDocumentRepository> provider6, yo.a<ScriptEvaluator> provider7, yo.a<Context> provider8, yo.a<ServiceNowManager> provider9, yo.a<OfflineUserPrefs> provider10, yo.a<ScheduleManager> provider11, yo.a<Clock> provider12, yo.a<OfflineEntityRepository> provider13, yo.a<PlaceholderReplacer> provider14, yo.a<RefreshCacheScheduler> provider15, yo.a<DurationLabels> provider16, yo.a<AnalyticsTracker> provider17, yo.a<DocumentUiRulesProcessor> provider18, yo.a<OfflineSyncCoordinator> provider19, yo.a<SyncStateManager> provider20, yo.a<OfflinePayloadProcessor> provider21, yo.a<CachedTimesUpdater> provider22, yo.a<DisposableContainer> provider23, yo.a<DocumentDataAdapter> provider24, yo.a<SessionNotificationAdapter> provider25, yo.a<DocumentResultMapper> provider26, yo.a<AppConfig> provider27, yo.a<AlComponent> provider28) {
        return new OfflineSessionFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28);
    }

    /**
     * Every argument is a resolved value except analyticsTracker, sessionNotificationAdapter and
     * alComponent. Those three are passed on as holders, not values.
     */
    public static OfflineRepository provideInstance(RestClient restClient, OfflineDatabase offlineDatabase, OfflineCachePrefs cachePrefs, Gson gsonInstance, AttachmentDownloader attachmentDownloader, OfflineDocumentRepository documentRepository, ScriptEvaluator scriptEvaluator, Context appContext, ServiceNowManager serviceNowManager, OfflineUserPrefs userPrefs, ScheduleManager scheduleManager, Clock appClock, OfflineEntityRepository entityRepository, PlaceholderReplacer placeholderReplacer, RefreshCacheScheduler refreshCacheScheduler, DurationLabels durationLabels, yo.a<AnalyticsTracker> analyticsTracker, DocumentUiRulesProcessor rulesProcessor, OfflineSyncCoordinator syncCoordinator, SyncStateManager syncStateManager, OfflinePayloadProcessor payloadProcessor, CachedTimesUpdater cachedTimesUpdater, DisposableContainer disposableContainer, DocumentDataAdapter documentDataAdapter, yo.a<SessionNotificationAdapter> sessionNotificationAdapter, DocumentResultMapper resultMapper, AppConfig appConfig, yo.a<AlComponent> alComponent) {
        return new OfflineRepository(restClient, offlineDatabase, cachePrefs, gsonInstance, attachmentDownloader, documentRepository, scriptEvaluator, appContext, serviceNowManager, userPrefs, scheduleManager, appClock, entityRepository, placeholderReplacer, refreshCacheScheduler, durationLabels, analyticsTracker, rulesProcessor, syncCoordinator, syncStateManager, payloadProcessor, cachedTimesUpdater, disposableContainer, documentDataAdapter, sessionNotificationAdapter, resultMapper, appConfig, alComponent);
    }

    @Override // yo.a
    public OfflineRepository get() {
        // Resolves 25 holders on every call, in constructor order. The analytics, userSession and
        // timeSource holders go through without get(), so no instance of those types is produced
        // here. An exception from any get() means no repository is built.
        return provideInstance(this.client.get(), this.database.get(), this.cache.get(), this.gson.get(), this.settings.get(), this.repository.get(), this.networkMonitor.get(), this.context.get(), this.api.get(), this.sessionStore.get(), this.eventBus.get(), this.preferences.get(), this.listener.get(), this.syncQueue.get(), this.scheduler.get(), this.deviceInfo.get(), this.analytics, this.serverVersion.get(), this.tracker.get(), this.clock.get(), this.downloader.get(), this.logger.get(), this.config.get(), this.auth.get(), this.userSession, this.urlBuilder.get(), this.fileStore.get(), this.timeSource);
    }
}
