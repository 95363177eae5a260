/*
 * Keeps the device's offline cache in step with the server and serves cached data while offline. A
 * full download in loadCache clears pending rows and saves the application list. It then gets a
 * result token, either passed in or generated, and streams the cache payloads into the payload
 * processor alongside any attachment downloads. After that it clears cache storage and evaluates
 * the offline scripts. fetchIncremental pulls changes keyed by the stored result id and last
 * request timestamp, and the read methods decode JSON rows from the offline DAO with Gson.
 * Progress and errors go out through SyncStateManager as LiveData, two boolean flags keep
 * incremental and full downloads from overlapping, and reminder jobs are timed from the stored
 * refresh date and the current agent schedule.
 */
package app.offline3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.ArraySet;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import app.environment.AlComponent;
import app.config.AppConfig;
import app.data2.DocumentDataAdapter;
import app.data2.RestClient;
import app.data2.SdkManager;
import okhttp3.ResponseBody;
import app.rest.tracking.ApiVersion;
import app.rules.DocumentUiRulesProcessor;
import app.schedule.ScheduleManager;
import app.scripts.DocumentResultMapper;
import app.scripts.ScriptEnvironmentType;
import app.scripts.ScriptEvaluator;
import app.util.Clock;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.bodies.PostDocumentBody;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.responces.AgentDailySchedule;
import com.zennetec.sdk.rest.responces.AlpFeeds;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse;

import outbox.OfflineAlpFeedEntity;
import outbox.OfflineApplicationListEntity;
import outbox.OfflineDocumentEntity;
import outbox.OfflineUserClientEntity;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

public class OfflineRepository {
    /**
     * Sentinel for "no usable reminder time": computeReminderOffset returns it, and
     * scheduleReminders returns without scheduling when it sees it.
     */
    public static final Long NO_OFFSET = -1L;
    /**
     * Matches the errors of a change that could not reach the instance because the device is
     * offline (no connection, or the local cache could not be read).
     */
    public static final io.reactivex.functions.Predicate<Throwable> OFFLINE_NOT_SYNCED = throwable -> throwable instanceof IOException;
    private final RestClient apiClient;
    private final OfflineDatabase database;
    private final OfflineCachePrefs cacheSettings;
    private final Gson gson;
    private final AttachmentDownloader attachmentManager;
    private final ScriptEvaluator scriptEvaluator;
    private final DocumentUiRulesProcessor documentUiRulesProcessor;
    private final Context context;
    private final SdkManager serviceNowManager;
    private final OfflineUserPrefs offlineUserPrefs;
    private final ScheduleManager scheduleHelper;
    private final Clock timeProvider;
    private final PlaceholderReplacer placeholderReplacer;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final OfflineDocumentRepository offlineDocumentRepository;
    private final OfflineEntityRepository offlineEntityRepository;
    private final DurationLabels preferences;
    private final RefreshCacheScheduler alarmScheduler;
    private final SyncStateManager stateStream;
    private final OfflinePayloadProcessor payloadProcessor;
    private final CachedTimesUpdater cachedTimesUpdater;
    private final SyncJobScheduler jobScheduler;
    private final DocumentDataAdapter documentService;
    private final Provider<ApiVersion> serverVersion;
    private final DocumentResultMapper elementMapper;
    /**
     * Holds the loadCache subscription; onError calls clear() on it and so does the chain's
     * doAfterTerminate.
     */
    private final DisposableContainer disposables;
    private final AppConfig appConfig;
    private final Provider<AlComponent> cacheListenerProvider;
    /**
     * fetchInProgress is set by fetchIncremental and cleared by its callbacks;
     * fullDownloadInProgress is set by loadCache and cleared by onFullDownloadCompleted or
     * onError. fetchIncremental does nothing while either one is true.
     */
    private boolean fetchInProgress, fullDownloadInProgress;

    public OfflineRepository(RestClient apiClient, OfflineDatabase database,
                OfflineCachePrefs cacheSettings, Gson gson, AttachmentDownloader attachmentManager,
                OfflineDocumentRepository offlineDocumentRepository,
                ScriptEvaluator scriptEvaluator, Context context, SdkManager serviceNowManager,
                OfflineUserPrefs offlineUserPrefs, ScheduleManager scheduleHelper, Clock timeProvider,
                OfflineEntityRepository offlineEntityRepository,
                PlaceholderReplacer placeholderReplacer, RefreshCacheScheduler alarmScheduler,
                DurationLabels preferences, Provider<AnalyticsTracker> analyticsProvider,
                DocumentUiRulesProcessor documentUiRulesProcessor,
                SyncJobScheduler jobScheduler, SyncStateManager stateStream,
                OfflinePayloadProcessor payloadProcessor, CachedTimesUpdater cachedTimesUpdater,
                DisposableContainer disposables, DocumentDataAdapter documentService,
                Provider<ApiVersion> serverVersion, DocumentResultMapper elementMapper,
                AppConfig appConfig, Provider<AlComponent> cacheListenerProvider) {
        this.apiClient = apiClient;
        this.database = database;
        this.cacheSettings = cacheSettings;
        this.gson = gson;
        this.attachmentManager = attachmentManager;
        this.offlineDocumentRepository = offlineDocumentRepository;
        this.scriptEvaluator = scriptEvaluator;
        // Only the application context is kept, because this object outlives any screen; it is
        // later passed to database.getSize and the alarm scheduler.
        this.context = context.getApplicationContext();
        this.serviceNowManager = serviceNowManager;
        this.offlineUserPrefs = offlineUserPrefs;
        this.scheduleHelper = scheduleHelper;
        this.timeProvider = timeProvider;
        this.offlineEntityRepository = offlineEntityRepository;
        this.placeholderReplacer = placeholderReplacer;
        this.alarmScheduler = alarmScheduler;
        this.preferences = preferences;
        this.analyticsProvider = analyticsProvider;
        this.documentUiRulesProcessor = documentUiRulesProcessor;
        this.stateStream = stateStream;
        this.payloadProcessor = payloadProcessor;
        this.cachedTimesUpdater = cachedTimesUpdater;
        this.jobScheduler = jobScheduler;
        this.disposables = disposables;
        this.documentService = documentService;
        this.serverVersion = serverVersion;
        this.elementMapper = elementMapper;
        this.appConfig = appConfig;
        this.cacheListenerProvider = cacheListenerProvider;
        // Evaluates the offline V1 scripts from already stored content at construction, so they
        // are available before any new download; loadCache evaluates them again after each full
        // download.
        scriptEvaluator.loadScripts(ScriptEnvironmentType.OFFLINE_V1_SCRIPTS, offlineDocumentRepository
                .getOfflineContent());
        // The background sync job is scheduled only when a complete cache exists and auto sync is
        // on; onCacheLoaded applies the same rule after a download.
        if (canUseOffline() && preferences.isAutoSyncEnabled()) {
            jobScheduler.schedule();
        }
    }

    /**
     * loadCache calls this with null to reset before a new download, which publishes a null sync
     * state; with a throwable it publishes CacheErrorState. Both paths also clear pending rows in
     * the background.
     */
    public void onError(Throwable t) {
        fullDownloadInProgress = false;
        disposables.clear();
        publishError(t);
    }

    public boolean isIncrementalFetchInProgress() {
        return fetchInProgress;
    }

    /**
     * A refresh is a full clear that includes pending rows; a new download must be started
     * separately.
     */
    public void refreshOffline() {
        clearOffline(true);
    }

    /**
     * Resets the stored cache info (at sign-out): the sync token, the last sync time, the
     * downloaded flag and the expiration dates, so nothing of it carries over to the next session.
     */
    public void resetCacheInfo() {
        cacheSettings.setCacheDownloadComplete(false);
        cacheSettings.setResultId(null);
        cacheSettings.setIncrementalLastRequestTimestamp(0L);
        cacheSettings.clearExpirationDates();
    }

    @SuppressLint("CheckResult")
    public void clearOffline(final boolean clearPending) {
        // On an io thread, deletes the database rows first and then the attachments no longer
        // referenced. onOfflineCleared runs only if both steps succeed; errors are only logged,
        // and the subscription is not kept.
        Completable.fromAction(() -> clearOfflineData(clearPending))
                .andThen(attachmentManager.removeUnreferenced())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onOfflineCleared, Timber::e);
    }

    public void clearState() {
        stateStream.clearErrors();
    }

    public void cancelScheduledJobs() {
        attachmentManager.cancelAll();
    }

    public boolean canUseOffline() {
        // Both must hold: the DAO has rows, and the download-complete flag is set. Only
        // onCacheLoaded sets the flag to true; onOfflineCleared and resetCacheInfo set it to
        // false.
        return !database.offlineDao().isEmpty() && cacheSettings.isCacheDownloadComplete();
    }

    private static void clearPendingData() throws Exception {
        // Success callback of clearPendingDataAsync; the rows were already deleted by
        // database.clearPending, so it only logs.
        Timber.d("Pending data cleared");
    }

    public Completable fetchServerTime() {
        return apiClient.syncServerTime();
    }

    public void loadUser() {
        // Fetches and stores the agent schedule in the background. On success, onCacheInfoLoaded
        // re-enables reminders and notifies the SdkManager; failures, including a missing
        // UserRepository, are only logged.
        syncUserData()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::onCacheInfoLoaded,
                        OfflineRepository::onCacheInfoError);
    }

    public void loadUserIfLoggedIn() {
        if (this.shouldRefresh()) {
            loadUser();
        }
    }

    private void onCacheInfoLoaded() throws Exception {
        Timber.d("Offline scheduling info load complete");
        scheduleReminders(true);
        serviceNowManager.onComplete();
    }

    private static void onCacheInfoError(Throwable throwable) throws Exception {
        Timber.e("Offline scheduling info load error: %s", throwable.getMessage());
    }

    public void fetchIncremental() {
        // A full download also blocks incremental fetches, so the two never write payloads at the
        // same time.
        if (fetchInProgress || fullDownloadInProgress) {
            Timber.d("cache fetch already in progress");
            return;
        }
        fetchInProgress = true;
        // This is 0 after resetCacheInfo or onOfflineCleared, so the next fetch after a clear
        // starts from the beginning.
        long offset = cacheSettings.getIncrementalLastRequestTimestamp();
        // On a fetch failure, doOnError runs onIncrementalFetchError first and then the
        // subscriber's error handler runs; either way the flag ends false and the state returns to
        // NoneState.
        apiClient.fetchIncrementalPayload(cacheSettings.getResultId(), offset)
                .subscribeOn(Schedulers.io())
                .doOnError(this::onIncrementalFetchError)
                .subscribe(this::onIncrementalPayload, this::onIncrementalPayloadError);
    }

    private void onIncrementalFetchError(Throwable throwable) throws Exception {
        Timber.e("Error fetching incremental payload " + throwable.getMessage());
        fetchInProgress = false;
        stateStream.setSyncState(NoneState.INSTANCE);
    }

    private void onIncrementalPayload(ResponseBody payload) throws Exception {
        payloadProcessor.processIncrementalPayload(payload);
        // The flag is released only after processIncrementalPayload returns, so a second fetch
        // cannot start while this payload is still being written.
        fetchInProgress = false;
    }

    private void onIncrementalPayloadError(Throwable throwable) throws Exception {
        Timber.e("error handling inc payload response " + throwable.getMessage());
        stateStream.setSyncState(NoneState.INSTANCE);
        fetchInProgress = false;
    }

    public Flowable<Pair<String, AlpFeeds>> alpFeedsStream() {
        // Each cached feed entity is looked up again by id and parsed, giving (id, AlpFeeds)
        // pairs; a feed deleted in between yields a null second value.
        return cachedAlpFeeds()
                .map(this::toAlpFeedPair);
    }

    public Flowable<OfflineAlpFeedEntity> cachedAlpFeeds() {
        // The DAO returns the whole list at once; flattenAsFlowable turns it into one emission per
        // entity.
        return database.offlineDao().getAlpFeeds(false)
                .flattenAsFlowable(OfflineRepository::asIterable);
    }

    private Pair toAlpFeedPair(OfflineAlpFeedEntity alpFeedEntity) throws Exception {
        return new Pair<>(alpFeedEntity.getId(), readAlpFeeds(alpFeedEntity.getId()));
    }

    public AlpFeeds readAlpFeeds(String feedId) {
        OfflineAlpFeedEntity readFeedJson = database.offlineDao()
                .getAlpFeed(feedId, false);
        if (readFeedJson != null) {
            // The row holds the feed as JSON text and is decoded on each call; when no row exists
            // the method returns null.
            return gson.fromJson(readFeedJson.getFeedJson(), AlpFeeds.class);
        }
        return null;
    }

    public List<ApplicationModel> getApplications() {
        List<ApplicationModel> emptyList = new ArrayList<>();
        OfflineApplicationListEntity applications = database.offlineDao().getApplicationList();
        if (applications != null) {
            // A TypeToken is needed because the element type of List<ApplicationModel> is erased
            // at runtime, and Gson would otherwise build plain maps.
            Type appType = new TypeToken<List<ApplicationModel>>() {
            }.getType();
            return gson.fromJson(applications.getApplicationListJson(), appType);
        }
        // With no stored list, callers get an empty, mutable list rather than null.
        return emptyList;
    }

    public Date getStartDate() {
        // Returns the cache expiration date from cachedTimesUpdater; getEndDate returns the cached
        // date.
        return cachedTimesUpdater.getCachedDateInfo().getCacheExpirationDate();
    }

    public long getStorageSize() {
        // Sum of the database's size on disk and the attachment cache size, as each component
        // reports them.
        return database.getSize(context) + attachmentManager.totalCacheSize();
    }

    public Date getEndDate() {
        return cachedTimesUpdater.getCachedDateInfo().getCachedDate();
    }

    @SuppressLint("CheckResult")
    public void loadCache(final Action onComplete, final Consumer<Throwable> errorHandler,
                          final boolean runningAsService, @Nullable final String jwtToken) {
        // While a download runs, the state is a BooleanState, so repeat calls stop here. After a
        // failure the state becomes CacheErrorState, so a retry is allowed.
        if (stateStream.getSyncState().getValue() instanceof BooleanState) {
            Timber.d("Already loading offline cache - not trying again");
            return;
        }

        // Clears the old subscription and any previous error state before the new attempt sets its
        // own state.
        onError(null);

        // Set before the chain starts, so the guard above rejects overlapping calls at once;
        // runningAsService travels in the state for observers.
        stateStream.setSyncState(new BooleanState(runningAsService));
        Timber.d("Loading cache");
        fullDownloadInProgress = true;
        // Runs in order on io: clear pending rows, save applications unless disabled, publish the
        // loading state, download and save the cache, clear cache storage, then read the stored
        // offline content and evaluate its scripts. Any failure skips the rest and reaches
        // onCacheLoadError on the main thread, and doFinally clears fullDownloadInProgress on both
        // paths.
        Disposable disposable = Completable.fromAction(database::clearPending)
                .andThen(fetchApplications())
                .doOnComplete(() -> setLoadingState(runningAsService))
                .andThen(loadOfflineCache(runningAsService, jwtToken)) // this gets the json data from server
                .andThen(Completable.fromAction(this::clearCacheStorage))
                .andThen(Single.defer(() -> loadScripts()).flatMapCompletable(scriptsJson -> loadScriptByName(scriptsJson)))
                .doFinally(this::onFullDownloadCompleted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(disposables::clear)
                .subscribe(
                        () -> this.onCacheLoaded(onComplete),
                        e -> onCacheLoadError(errorHandler, e));
        // Kept so that onError can clear an in-flight download.
        disposables.add(disposable);
    }

    private void setLoadingState(boolean service) throws Exception {
        stateStream.setSyncState(new BooleanState(service));
    }

    private void clearCacheStorage() throws Exception {
        // Runs only after the payloads are saved; placeholders are replaced before the entity
        // repository and the database cache are cleared.
        placeholderReplacer.replaceEntityPlaceholders();
        offlineEntityRepository.clear();
        database.clearCache();
    }

    /**
     * As an IOException subtype, it is matched by OFFLINE_NOT_SYNCED.
     */
    static class CacheIoException extends IOException {
    }

    private Maybe<String> fetchDocumentNetwork(String documentId) {
        // Maybe.fromCallable completes empty when the DAO returns null, so a document with no
        // stored JSON gives an empty result rather than an error.
        return Maybe.fromCallable(() -> readFeedJson(documentId)); //offline so read json
    }

    public Maybe<FullDocumentNetworkModel> fetchDocument(String documentId) {
        return fetchDocumentWithParams(documentId, null, null);
    }

    public Maybe<FullDocumentNetworkModel> fetchDocumentWithParams(String documentId,
                 List<? extends ParamValue<?>> params, @Nullable String queryString) {
        Maybe<String> documentJson;

        // A V2 server gets a POST body built from the resolved params; otherwise the stored JSON
        // is read and params and queryString are ignored.
        if (serverVersion.get() == ApiVersion.V2) {
            documentJson = buildParamsDocument(documentId, params, queryString);
        } else {
            documentJson = fetchDocumentNetwork(documentId);
        }

        // UI rules are applied to the raw JSON to build the model; an empty source stays empty and
        // skips the rules.
        return documentJson.flatMapSingleElement(documentUiRulesProcessor::processDocumentJsonWithRules);
    }

    private SingleSource<String> loadScripts() throws Exception {
        // Read lazily through Single.defer in loadCache, so it picks up the content saved by the
        // download just before it.
        return Single.just(offlineDocumentRepository.getOfflineContent());
    }

    private CompletableSource loadScriptByName(String scriptsJson) throws Exception {
        return scriptEvaluator.evaluateScripts(ScriptEnvironmentType.OFFLINE_V1_SCRIPTS, scriptsJson);
    }

    @SuppressLint("CheckResult")
    public void initialize() {
        notifyOfflineIfNeeded();
        scheduleReminders(preferences.isReminderEnabled());
        preferences.observeChanges()
                .subscribe(this::onUserPreferenceChanged, Timber::e);
    }

    public void setAutoSyncState() {
        cacheSettings.clearExpirationDates();
    }

    public long getReminderOffsetMillis() {
        // send as millis
        Timber.v("got scheduled reminder offset from server = %s", preferences.getReminderOffsetMinutes());
        // Minutes to milliseconds: 15 becomes 15 * 60 * 1000 = 900000.
        return preferences.getReminderOffsetMinutes() * 60 * 1000;
    }

    public Flowable<OfflineDocumentEntity> fetchAlpDocuments() {
        // Each stored id is read again; ids whose JSON is missing give an empty Maybe and are
        // dropped from the stream.
        return database.offlineDao().getDocumentIds(false)
                .flattenAsFlowable(OfflineRepository::asIterableDocs)
                .flatMapMaybe(this::fetchUserDocument);
    }

    public UserClientModel getUserClientModel() {
        OfflineUserClientEntity clientEntity = database.offlineDao().getUserClient(false);
        // Returns null when no user client row is stored.
        if (clientEntity != null) {
            return gson.fromJson(clientEntity.getUserClientJson(), UserClientModel.class);
        }

        return null;
    }

    public boolean isLoading() {
        return stateStream.isLoading();
    }

    /**
     * All four must hold: logged in, offline enabled for the instance, offline enabled in
     * preferences, and no stored agent schedule or one more than a day old (loadUser fetches it again).
     */
    public boolean shouldRefresh() {
        return serviceNowManager.isLoggedIn() && serviceNowManager.getInstanceSettings().isOfflineEnabled() &&
                preferences.isOfflineEnabled() && scheduleHelper.isStale();
    }

    public boolean hasCacheData() {
        // Returns the stale flag that setAutoSync writes.
        return cacheSettings.isStale();
    }

    public String getSyncToken() {
        // The same result id is sent as the token by fetchIncremental.
        return cacheSettings.getResultId();
    }

    public NonInstantiable getSyncState() {
        // Can be null after a reset, since publishError(null) and onOfflineCleared both set a null
        // state.
        return stateStream.getSyncState().getValue();
    }

    public LiveData<NonInstantiable> observeSyncState() {
        return stateStream.getSyncState();
    }

    public MimeTypeInfo getAttachmentStatus(String attachmentId) {
        return attachmentManager.openAttachmentStream(attachmentId);
    }

    public Maybe<SGVGroup<ListTemplateItem>> loadDocumentGroup(String documentId, String groupId, String query) {
        // When no JSON is stored for the document, the Maybe completes empty and no group is
        // built.
        return Maybe.fromCallable(() -> readFeedJsonForDocument(documentId))
                .flatMapSingleElement(documentJson -> fetchDocumentGroup(groupId, query, documentJson));
    }

    /**
     * Plain holder for a sync in progress: the two id sets start empty, and every other field
     * stays null until assigned.
     */
    public static class PendingSyncState {
        String resultId;
        Long timestamp;
        Long refreshTimestamp;
        Long expirationDate;
        List<String> scripts;
        List<AttachmentActivityModel> attachments;
        Set<String> alpFeedIds = new ArraySet<>();
        Set<String> documentIds = new ArraySet<>();
    }

    private Completable fetchApplications() {
        // When the instance disables this fetch, the step completes at once and the stored
        // application list is left as it is.
        if (serviceNowManager.getInstanceSettings().isApplicationsFetchDisabled()) {
            return Completable.complete();
        }
        return apiClient.getApplications()
                .map(ApplicationsResponse::getApplicationModels)
                .doOnSuccess(payloadProcessor::saveApplications)
                .ignoreElement();
    }

    private CompletableSource handleGenerateResponse(boolean fullSync, OfflineGenerateResponse offlineResponse)
                                                     throws Exception {
        String token = offlineResponse.getResultToken();
        // A response without a token fails the whole download, which reaches onCacheLoadError.
        if(token == null) return Completable.error(new Throwable("Null generate token"));
        return cacheWithAttachments(fullSync, token, offlineResponse.getAttachments());
    }

    private Completable syncUserData() {
        UserRepository userRepository = serviceNowManager.getProperties();
        // Without user properties there is no sys id to request a schedule for, so the chain fails
        // at once.
        if (userRepository == null) {
            return Completable.error(new Throwable("Null UserRepository"));
        }
        return apiClient.getAgentSchedule(userRepository.getSysId())
                                .doOnSuccess(scheduleHelper::saveSchedules)
                                .ignoreElement();
    }

    private Completable cacheWithAttachments(final boolean fullSync, final String token,
                                             @Nullable List<AttachmentActivityModel> attachments) {
        // mergeWith runs both streams at the same time and completes when both finish; only a
        // cache-stream error can fail it, because attachment errors are swallowed.
        return downloadCacheStream(fullSync, token)
                .mergeWith(attachmentsCompletable(attachments));
    }

    private Completable attachmentsCompletable(
            @Nullable List<AttachmentActivityModel> attachments) {
        // Nothing to download for a null or empty list; the token-supplied path in
        // loadOfflineCache always passes null.
        if (attachments == null || attachments.isEmpty()) return Completable.complete();

        // Files are downloaded first and their records saved only after that. onErrorComplete
        // keeps an attachment failure from failing the cache load.
        return attachmentManager.downloadAll(attachments).ignoreElements()
                .andThen(Completable.fromObservable(payloadProcessor.saveAttachments(attachments)))
                .onErrorComplete()
                .subscribeOn(Schedulers.io());
    }

    private Completable downloadCacheStream(final boolean fullSync, final String token) {
        // Each ResponseBody the download emits is handed to the payload processor; the result
        // completes when the stream and every processing step have completed.
        return apiClient.downloadOfflineCache(token, 100, 3)
                .flatMapCompletable(payload -> fetchIncrementalPayload(fullSync, payload))
                .subscribeOn(Schedulers.io());
    }

    private CompletableSource fetchIncrementalPayload(final boolean fullSync,
                                                      final ResponseBody payload) throws Exception {
        // refreshCacheAfterSave is passed as the processor's callback and re-enables reminder
        // scheduling.
        return payloadProcessor.processPayload(payload, fullSync, this::refreshCacheAfterSave);
    }

    private void refreshCacheAfterSave() throws Exception {
        scheduleReminders(true);
    }

    private void onFullDownloadCompleted() throws Exception {
        Timber.v("full cache download completed");
        // Called from doFinally, so it runs on success, on error and on disposal.
        fullDownloadInProgress = false;
    }

    private void onCacheLoaded(Action onComplete) throws Exception {
        Timber.d("Cache loaded successfully");
        // Order matters: the analytics event, then the download-complete flag (which makes
        // canUseOffline true when rows exist), then the ready state, then the caller's callback,
        // and last the job scheduling.
        notifyCacheUpdated();
        cacheSettings.setCacheDownloadComplete(true);
        stateStream.setSyncState(NullRefreshContext.INSTANCE);
        onComplete.run();

        if (preferences.isAutoSyncEnabled()) {
            jobScheduler.schedule();
        }
    }

    private void onCacheLoadError(@Nullable Consumer<Throwable> errorHandler,
                                  Throwable throwable) throws Exception {

        Timber.d(throwable, "Error loading cache");
        // Resets the flag, clears the subscription and publishes CacheErrorState before the
        // caller's handler runs; a null handler is skipped.
        onError(throwable);


        if (errorHandler != null) {
            errorHandler.accept(throwable);
        }
    }

    private void notifyCacheUpdated() {
        AnalyticsTracker tracker = analyticsProvider.get();
        // The provider may give null, in which case no event is sent.
        if (tracker != null) {
            tracker.trackEvent(AnalyticsTracker.EventName.CACHE_UPDATED_SUCCESSFULLY.getEventName());
        }
    }

    private void publishError(Throwable e) {
        clearPendingDataAsync();
        if (e != null) {
            stateStream.setSyncState(new CacheErrorState(e));
        } else {
            // A null state is the reset value; the loadCache guard lets a new download through
            // after it.
            stateStream.setSyncState(null);
        }
    }

    private void clearPendingDataAsync() {
        // Fire and forget on io; the subscription is not kept and errors are only logged.
        Completable.fromAction(    database::clearPending).subscribeOn(Schedulers.io())
                .subscribe(OfflineRepository::clearPendingData,
                        Timber::e);
    }

    private void clearOfflineData(final boolean clearPending) throws Exception {
        database.clear(clearPending);
    }

    private void onOfflineCleared() throws Exception {
        Timber.v("Successfully cleared offline database and attachments");
        // Resets the same cache fields as resetCacheInfo except the expiration dates.
        cacheSettings.setCacheDownloadComplete(false);
        cacheSettings.setResultId(null);
        cacheSettings.setIncrementalLastRequestTimestamp(0L);
        // With false, scheduleReminders only cancels the existing refresh job.
        scheduleReminders(false);
        stateStream.setSyncState(null);
        stateStream.clearErrors();
        jobScheduler.cancel();
        AlComponent cacheListener = cacheListenerProvider.get();
        if (cacheListener != null) {
            cacheListener.onCacheCleared();
        }
        // Runs last, after the listener has been told the cache is gone, and cancels all
        // attachment work.
        cancelScheduledJobs();
    }

    private Completable loadOfflineCache(boolean fullSync, @Nullable String token) {
        // A supplied token skips cache generation and any attachments the generate response would
        // list.
        if (token != null) {
            return cacheWithAttachments(fullSync, token, null);
        }

        return apiClient.generateOfflineCache()
                .flatMapCompletable(offlineResponse -> handleGenerateResponse(fullSync, offlineResponse));
    }

    Completable saveAlpFeedPair(String feedId, String feedJson) {
        // Deferred: nothing is written until the returned Completable is subscribed.
        return Completable.fromAction(() -> saveAlpFeed(feedId, feedJson));
    }

    private void saveAlpFeed(String feedId, String feedJson) throws Exception {
        database.offlineDao().saveAlpFeed(feedId, feedJson, false);
    }

    Completable saveAlpFeedCompletable(OfflineAlpFeedEntity alpFeedEntity) {
        // Deferred like saveAlpFeedPair; the update runs on the subscriber's scheduler.
        return Completable.fromAction(() -> updateAlpFeed(alpFeedEntity));
    }

    private void updateAlpFeed(OfflineAlpFeedEntity alpFeedEntity) throws Exception {
        Timber.d("Updating alp feed %s", alpFeedEntity.getId());
        database.offlineDao().updateAlpFeed(alpFeedEntity);
    }

    private static PostDocumentBody buildPostDocumentBody(String documentId, String queryString,
                                                     List items) throws Exception {
        return new PostDocumentBody(documentId, items, queryString);
    }

    private Maybe<String> buildParamsDocument(String documentId,
                            List<? extends ParamValue<?>> paramValues, String query) {

        // Resolves the params, wraps them with the id and query in a PostDocumentBody, gets the
        // data as a JsonElement, and turns it back into a string for the rules processor.
        return appConfig.resolveParams(paramValues)
                .map(params -> buildPostDocumentBody(documentId, query, params))
                .flatMapMaybe(elementMapper::getDocumentData)
                .map(JsonElement::toString);
    }

    private String readFeedJson(String documentId) throws Exception {
        return database.offlineDao().getDocumentJson(documentId, false);
    }

    private String readFeedJsonForUser(String documentId) throws Exception {
        return database.offlineDao().getDocumentJson(documentId, false);
    }

    private String readFeedJsonForDocument(String documentId) throws Exception {
        return database.offlineDao().getDocumentJson(documentId, false);
    }

    private SingleSource fetchDocumentGroup(final String groupId, String query, String documentJson) throws Exception {
        // Only a V2 server builds the group from the stored document JSON.
        if (serverVersion.get() == ApiVersion.V2) {
            return documentService.loadOfflineGroup(documentJson, groupId, query);
        }

        // Other servers get a fixed group with state END and an empty item list, so callers see no
        // items and no more pages.
        return Single.just(new SGVGroup<>(groupId, null, null,
                true, SGVGroup.GroupState.END, Collections.emptyList()));
    }

    private MaybeSource fetchUserDocument(String documentId) throws Exception {
        // A null JSON read gives an empty Maybe, so map never builds an entity without a body.
        return Maybe.fromCallable(() -> readFeedJsonForUser(documentId))
                .map(docJson -> toDocumentModel(documentId, docJson));
    }

    private static OfflineDocumentEntity toDocumentModel(String documentId, String jsonBody) throws Exception {
        return new OfflineDocumentEntity(documentId, jsonBody, false);
    }

    private void notifyOfflineIfNeeded() {
        // Moves the state to ready at startup when a usable cache already exists.
        if (canUseOffline()) {
            stateStream.setSyncState(NullRefreshContext.INSTANCE);
        }
    }

    public boolean canScheduleReminder() {
        // Requires a usable cache, sync not suspended and auto sync enabled; all three must hold.
        return canUseOffline() && !serviceNowManager.isSyncSuspended() &&
                preferences.isAutoSyncEnabled();
    }

    public int getReminderIntervalMinutes() {
        // Multiplies the stored interval by 60; for example, 4 becomes 240.
        return preferences.getSyncInterval() * 60;
    }

    public void scheduleReminders(boolean enabled) {
        // Cancels first, so every call replaces the previous job, and a call with false leaves
        // none scheduled.
        alarmScheduler.cancelRefreshJob();
        if (enabled && preferences.isReminderEnabled()) {
            // Scheduling needs both the enabled argument and the reminder preference, plus a
            // stored time inside today's schedule.
            long offset = computeReminderOffset();
            if (offset == NO_OFFSET.longValue()) {
                return;
            }
            // Wi-Fi-only downloading passes 2 (unmetered network) to the scheduler, otherwise 1.
            int mode = offlineUserPrefs.isBackgroundDownloadOverWifiOnly() ? 2 : 1;
            alarmScheduler.scheduleRefreshJob(context, mode, offset, timeProvider.now());
        }
    }

    // delay until the stored scheduled time, or NO_OFFSET if it is unset or outside today's schedule
    private long computeReminderOffset() {
        long scheduledTime = cacheSettings.getRefreshNeededDate();
        AgentDailySchedule schedule = scheduleHelper.findCurrentSchedule();
        if (scheduledTime != NO_OFFSET && schedule != null) {
            if (schedule.contains(scheduledTime)) {
                // For example, a stored time of 10:30 with now at 10:00 gives 30 * 60 * 1000 =
                // 1800000 ms.
                long now = timeProvider.now();
                return scheduledTime - now;
            }
        }

        return NO_OFFSET;
    }

    public Long getScheduledTime() {
        // Returns the stored last incremental request timestamp, which is 0 after a reset or
        // clear.
        return cacheSettings.getIncrementalLastRequestTimestamp();
    }

    public void setAutoSync(boolean newValue) {
        // Writes the flag that hasCacheData reads.
        cacheSettings.setStale(newValue);
    }

    private static Iterable asIterable(List list) throws Exception {
        // Gives the raw DAO list the Iterable type that flattenAsFlowable needs; the list is not
        // copied.
        return list;
    }

    private void onUserPreferenceChanged(DurationLabels.Change value) {
            // Ignores which preference changed; any change reschedules using the current reminder
            // setting.
            scheduleReminders(preferences.isReminderEnabled());
    }

    public List<Exception> getErrors() {
        // The errors collected by SyncStateManager; clearState and onOfflineCleared empty them.
        return stateStream.getErrors();
    }

    private static Iterable<String> asIterableDocs(List list) throws Exception {
        // Same as asIterable, but typed so the flattened stream emits document ids as Strings.
        return list;
    }

}
