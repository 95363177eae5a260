/*
 * View model behind the offline-data settings screen. It turns the OfflineRepository sync state,
 * the offline-mode setting, network changes and the outbox pending count into LiveData for the UI,
 * and forwards user actions to repositories and preferences. Derived streams are wired in the
 * constructor, while getCacheStatus and getOfflineStatusText compute answers on demand from the
 * repository's dates. Status saves run as RxJava subscriptions whose results feed setOfflineMode
 * and whose failures set errorOccurred. onCleared releases those subscriptions and the forever
 * observer on offlineMode.
 */
package app.offline4;

import android.content.Context;
import android.content.res.Resources;
import android.net.Network;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.core2.OfflineModeManager;
import app.livedata.BooleanState;
import app.offline3.CacheExpiryManager;
import app.offline3.DownloadStatusRepository;
import app.offline3.NonInstantiable;
import app.offline3.NullRefreshContext;
import app.offline3.OfflineRepository;
import app.offline3.OfflineUserPrefs;
import app.util.NetworkMonitor;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;

import java.util.Date;
import java.util.HashMap;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import javax.inject.Provider;
import timber.log.Timber;

public class CacheViewModel extends ViewModel {

    private final Provider<AnalyticsTracker> analyticsProvider;
    private final OfflineRepository cacheManager;
    private final OutboxManager offlineStore;
    private final CacheExpiryManager fileDownloader;
    private final DownloadStatusRepository syncRepository;
    private final OfflineModeManager settingsStore;
    private final OutboxSyncManager cacheWorker;
    private final SkyNowApp app;
    private final OfflineBackgroundSyncScheduler navigator;
    private final OfflineUserPrefs preferences;
    private final NetworkMonitor networkMonitor;

    /**
     * When cacheManager is null, this stays an empty MutableLiveData that never emits;
     * outboxPending below behaves the same. Otherwise the constructor replaces each with a mapped
     * view of the sync state.
     */
    private LiveData<Boolean> downloadingState = new MutableLiveData<>();
    private LiveData<Boolean> outboxPending = new MutableLiveData<>();

    /**
     * Set to cacheManager.canUseOffline() on every sync-state emission. Without a cacheManager it
     * has no source and never gets a value.
     */
    private final MediatorLiveData<Boolean> hasCache = new MediatorLiveData<>();

    /**
     * True when there is no internet, the offline setting is on, or outbox items are pending. It
     * is recomputed by refreshOfflineWarning whenever one of its three sources emits, which
     * MediatorLiveData does only while it has an active observer.
     */
    private final MediatorLiveData<Boolean> offlineWarning = new MediatorLiveData<>();

    /**
     * These three are app.livedata.BooleanState holders, a different type from the
     * app.offline3.BooleanState sync state tested in isDownloadingState.
     */
    private final BooleanState offlineMode = new BooleanState();
    private final BooleanState backgroundDownload = new BooleanState();
    private final BooleanState errorOccurred = new BooleanState();

    /**
     * Holds the subscriptions from enableOffline, disableOffline and refreshOffline so that
     * onCleared can cancel any save still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    CacheViewModel(OfflineRepository cacheManager,
                   OutboxManager offlineStore,
                   CacheExpiryManager fileDownloader,
                   DownloadStatusRepository syncRepository,
                   OfflineModeManager settingsStore,
                   OutboxSyncManager cacheWorker,
                   SkyNowApp app,
                   OfflineBackgroundSyncScheduler navigator,
                   OfflineUserPrefs preferences,
                   NetworkMonitor networkMonitor,
                   Provider<AnalyticsTracker> analyticsProvider) {

        this.cacheManager = cacheManager;
        this.offlineStore = offlineStore;
        this.fileDownloader = fileDownloader;
        this.syncRepository = syncRepository;
        this.settingsStore = settingsStore;
        this.cacheWorker = cacheWorker;
        this.app = app;
        this.navigator = navigator;
        this.preferences = preferences;
        this.networkMonitor = networkMonitor;
        this.analyticsProvider = analyticsProvider;

        if (cacheManager != null) {
            this.downloadingState = Transformations.map(this.cacheManager.observeSyncState(),
                                                        CacheViewModel::isDownloadingState);
            this.outboxPending = Transformations.map(this.cacheManager.observeSyncState(),
                                                     CacheViewModel::isOutboxState);
            this.hasCache.addSource(this.cacheManager.observeSyncState(),
                                    s -> updateHasCache(this.cacheManager, s));
        }
        // These three sources are added unconditionally, so settingsStore, networkMonitor and
        // offlineStore must not be null when the constructor runs.
        this.offlineWarning.addSource(settingsStore.observeOfflineState(), this::onOfflineChanged);
        this.offlineWarning.addSource(networkMonitor.getNetworkLiveData(), this::onNetworkChanged);
        this.offlineWarning.addSource(offlineStore.getPendingCount(), this::onPendingCountChanged);

        // initial UI values
        this.offlineMode.setValue(preferences.isBackgroundDownloadingEnabled());
        // backgroundDownload mirrors the Wi-Fi-only preference, while offlineMode above mirrors
        // the background-downloading-enabled preference.
        this.backgroundDownload.setValue(preferences.isBackgroundDownloadOverWifiOnly());
        this.errorOccurred.setValue(false);

        // All field initializers, including cacheToggleObserver declared near the end of the
        // class, have run before this constructor body, so the observer is non-null here.
        // observeForever binds it to no lifecycle, which is why onCleared removes it.
        this.offlineMode.observeForever(cacheToggleObserver);
    }

    @Nullable
    private Date getCachedDate() {
        return cacheManager != null ? cacheManager.getEndDate() : null;
    }

    @Nullable
    private Date getCacheExpiry() {
        return cacheManager != null ? cacheManager.getStartDate() : null;
    }

    /**
     * Returns 0 without a cacheManager, so the Math.max calls that use it fall back to the cached
     * date.
     */
    private Long getLastSyncMillis() {
        return cacheManager != null ? cacheManager.getScheduledTime() : 0;
    }

    /**
     * Stale means the later of the cached date and the last sync time is more than
     * getStaleMinutes() old. Example: cached at 10:00, last sync at 10:20, now 11:00 gives a
     * cutoff of 10:30; 10:20 is before it, so the cache is stale. A sync at 10:40 would make it
     * not stale. Returns false when the repository reports no usable offline data or the cached
     * date is null.
     */
    private boolean isCacheStale() {
        if (cacheManager != null && !cacheManager.canUseOffline()) return false;

        final Date cachedDate = getCachedDate();
        if (cachedDate == null) {
            Timber.e("CachedDate is null!");
            return false;
        }

        final Date latestDate = new Date(Math.max(cachedDate.getTime(), getLastSyncMillis()));
        // The long literals keep the multiplication in long arithmetic; 30 minutes becomes
        // 1,800,000 ms.
        return latestDate.before(new Date(System.currentTimeMillis() - getStaleMinutes() * 60L * 1000L));
    }

    /**
     * Only app.offline3.BooleanState instances map to true; this drives downloadingState.
     * isOutboxState below does the same for NullRefreshContext and outboxPending.
     */
    private static Boolean isDownloadingState(NonInstantiable r) {
        return r instanceof app.offline3.BooleanState;
    }

    private static Boolean isOutboxState(NonInstantiable r) {
        return r instanceof NullRefreshContext;
    }

    /**
     * The emitted state is ignored; the value is re-read from the repository on each emission.
     */
    private void updateHasCache(OfflineRepository cacheManager, NonInstantiable s) {
        hasCache.setValue(cacheManager.canUseOffline());
    }

    private void onOfflineChanged(Boolean offline) {
        refreshOfflineWarning();
    }

    private void onNetworkChanged(Network network) {
        refreshOfflineWarning();
    }

    private void onPendingCountChanged(Integer pendingCount) {
        refreshOfflineWarning();
    }

    /**
     * postValue may be called from any thread, so this works whichever thread the subscription
     * reports errors on. onDisableError and onRefreshError behave identically.
     */
    private void onEnableError(Throwable e) throws Exception {
        errorOccurred.postValue(true);
        Timber.e(e);
    }

    private void onDisableError(Throwable e) throws Exception {
        errorOccurred.postValue(true);
        Timber.e(e);
    }

    private void onRefreshError(Throwable e) throws Exception {
        errorOccurred.postValue(true);
        Timber.e(e);
    }

    /**
     * Records ENABLE_ or DISABLE_BACKGROUND_DOWNLOAD depending on the flag. Nothing is recorded
     * when the provider yields no tracker.
     */
    private void updateBackgroundDownload(boolean enabled) {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            if (enabled) {
                analyticsTracker.trackEvent(AnalyticsTracker.EventName.ENABLE_BACKGROUND_DOWNLOAD.getEventName());
            } else {
                analyticsTracker.trackEvent(AnalyticsTracker.EventName.DISABLE_BACKGROUND_DOWNLOAD.getEventName());
            }
        }
    }

    /**
     * A pending count with no value yet counts as 0. Example: connected, offline setting off and 2
     * pending items gives true; connected, setting off and 0 pending gives false.
     */
    private void refreshOfflineWarning() {

        int count = offlineStore != null && offlineStore.getPendingCount().getValue() != null ? offlineStore.getPendingCount()
                                                                                                            .getValue() : 0;
        offlineWarning.setValue((!networkMonitor.isConnectedToInternet()) ||
                                settingsStore.isOffline() ||
                                count > 0);
    }

    private long getCacheSize() {
        return cacheManager != null ? cacheManager.getStorageSize() : 0;
    }

    public LiveData<Boolean> getHasCacheLive() {
        return hasCache;
    }

    public BooleanState getBackgroundDownloadLive() {
        return backgroundDownload;
    }

    public BooleanState getErrorEventLive() {
        return errorOccurred;
    }

    public BooleanState getOfflineModeLive() {
        return offlineMode;
    }

    public LiveData<Boolean> getDownloadingLive() {
        return downloadingState;
    }

    boolean isOfflineAllowed() {
        return settingsStore.isOffline();
    }

    public LiveData<Boolean> getSettingLive() {
        return settingsStore.observeOfflineState();
    }

    public LiveData<Boolean> getOutboxLive() {
        return outboxPending;
    }

    /**
     * Without an offlineStore, each call returns a new MutableLiveData that never emits.
     */
    public LiveData<Integer> getPendingCountLive() {
        if (offlineStore != null) {
            return offlineStore.getPendingCount();
        } else {
            return new MutableLiveData<>();
        }
    }

    /**
     * Not the same as live data - this returns the status at the time of invocation
     */
    public CacheStatus getCacheStatus() {
        if (cacheManager == null || !cacheManager.canUseOffline()) {
            return CacheStatus.NO_CACHE;
        }
        // Example: a usable cache last synced 45 minutes ago gives STALE_CACHE; one synced 10
        // minutes ago gives AVAILABLE.
        return isCacheStale() ? CacheStatus.STALE_CACHE : CacheStatus.AVAILABLE;
    }

    public LiveData<Boolean> getWarningLive() {
        return offlineWarning;
    }

    /**
     * Nothing changes while an incremental fetch is running. Without a cacheManager, no fetch
     * counts as running.
     */
    public void goOffline() {
        if (cacheManager != null && cacheManager.isIncrementalFetchInProgress()) {
            Timber.v("incremental cache download in progress, cannot go offline");
            return;
        }

        settingsStore.setOfflineMode(false);
    }

    public boolean isCacheExpired() {
        return fileDownloader != null && fileDownloader.isCacheExpired();
    }

    /**
     * Writes the Wi-Fi-only preference, then publishes the value read back from preferences, so
     * observers see what was stored. Reminders are rescheduled with true whatever b is.
     */
    public void setBackgroundDownload(boolean b) {
        preferences.setBackgroundDownloadOverWifiOnly(b);
        backgroundDownload.postValue(preferences.isBackgroundDownloadOverWifiOnly());
        if (cacheManager != null) {
            cacheManager.scheduleReminders(true);
        }
    }

    /**
     * Called directly and as the success callback of the three status saves; postValue lets it run
     * on any thread. The reminder schedule follows b.
     */
    public void setOfflineMode(boolean b) {
        preferences.setBackgroundDownloadingEnabled(b);
        offlineMode.postValue(preferences.isBackgroundDownloadingEnabled());
        if (cacheManager != null) {
            cacheManager.scheduleReminders(b);
        }
    }

    public void onDownloadNavigate(Context context, boolean skipConfirm) {
        navigator.onDismiss();
    }

    /**
     * The analytics event is recorded before the syncRepository check, so it is sent even when
     * nothing is saved.
     */
    public void enableOffline(boolean isManual) {
        updateBackgroundDownload(isManual);
        if (syncRepository == null) return;

        // persist the offline setting
        Disposable d = syncRepository.saveIncrementalDownloadStatus(isManual).subscribe(this::setOfflineMode, this::onEnableError);
        disposables.add(d);
    }

    /**
     * Unlike enableOffline, no analytics event is recorded here.
     */
    public void disableOffline(boolean isManual) {
        if (syncRepository == null) return;

        Disposable d = syncRepository.saveIncrementalDownloadStatusOther(isManual).subscribe(this::setOfflineMode, this::onDisableError);
        disposables.add(d);
    }

    public void refreshOffline(boolean isManual) {
        if (syncRepository == null) return;

        // persist the offline setting
        Disposable d = syncRepository.saveIncrementalDownloadStatusAlt(isManual).subscribe(this::setOfflineMode, this::onRefreshError);
        disposables.add(d);
    }

    /**
     * Without a fileDownloader, isCacheExpired returns false, so no event is sent.
     */
    public void notifyCacheExpired() {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (isCacheExpired() && analyticsTracker != null) {
            analyticsTracker.trackEvent(AnalyticsTracker.EventName.OFFLINE_CACHE_EXPIRED.getEventName());
        }
    }

    /**
     * Sends UPDATE as the method label when usable offline data already exists, and DOWNLOAD
     * otherwise. Nothing is sent without a tracker or a cacheManager.
     */
    public void trackUpdateTapped() {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null && cacheManager != null) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put(AnalyticsTracker.PropertyKey.METHOD.getKeyName(),
                           cacheManager.canUseOffline() ?
                                   AnalyticsTracker.CacheOperation.UPDATE.getLabel() :
                                   AnalyticsTracker.CacheOperation.DOWNLOAD.getLabel());
            analyticsTracker.addEvent(AnalyticsTracker.EventName.UPDATE_CACHE_TAPPED.getEventName(), properties);
        }
    }

    @Override
    protected void onCleared() {
        // cacheWorker is used without a null check, so it must have been supplied. Disposing the
        // composite cancels any pending status save.
        cacheWorker.clearDisposables();
        disposables.dispose();
        offlineMode.removeObserver(cacheToggleObserver);
        super.onCleared();
    }

    public void showOfflineDialog() {
        navigator.setProgressVisible(true);
    }

    /**
     * Reacts to the background download toggle.
     */
    private final Observer<Boolean> cacheToggleObserver = new Observer<Boolean>() {
        // Turning the toggle off hides the progress indicator only when the current sync state is
        // an app.offline3.BooleanState that is not enabled. Turning it on asks the repository to
        // load the user. Emitted values must be non-null, since the condition unboxes them.
        @Override
        public void onChanged(Boolean aBoolean) {

            // check prerequisites
            if (cacheManager == null) return;

            final NonInstantiable currentState = cacheManager.getSyncState();

            if (!aBoolean &&
                currentState instanceof app.offline3.BooleanState &&
                !((app.offline3.BooleanState) currentState).isEnabled()) {
                navigator.setProgressVisible(false);
            }
            if (aBoolean) {
                cacheManager.loadUserIfLoggedIn();
            }
        }
    };

    /**
     * Each collaborator is checked separately, so a missing one does not stop the others from
     * being cleared.
     */
    public void clearOfflineData() {
        if (cacheManager != null) {
            cacheManager.refreshOffline();
        }
        if (offlineStore != null) {
            offlineStore.refresh();
        }
        if (fileDownloader != null) {
            fileDownloader.clearCache();
        }
    }

    /**
     * Switches back online only when clearCacheIfExpired returns true.
     */
    public void retryDownload() {
        if (fileDownloader == null) return;
        if (fileDownloader.clearCacheIfExpired()) {
            settingsStore.goOnline();
        }
    }

    /**
     * Example: with usable data, a cached date of 09:00 and a last sync at 09:30, the middle date
     * shown is 09:30, the later of the two. An empty string is returned if either date is null.
     */
    String getOfflineStatusText(Resources resources) {
        if (cacheManager == null || !cacheManager.canUseOffline()) {
            return resources.getString(R.string.offline_data_empty);
        } else {
            final Date cachedDate = getCachedDate();
            final Date cacheExpiry = getCacheExpiry();
            if (cachedDate == null || cacheExpiry == null) return "";
            final Long lastSync = getLastSyncMillis();
            final long cacheSize = getCacheSize();

            // 21 = FORMAT_SHOW_TIME | FORMAT_SHOW_YEAR | FORMAT_SHOW_DATE
            return resources.getString(R.string.offline_data_cached,
                                       DownloadFileView.formatFileSize(cacheSize),
                                       DateUtils.formatDateTime(app,
                                                      Math.max(cachedDate.getTime(), lastSync), 21),
                                       DateUtils.formatDateTime(app, cacheExpiry.getTime(), 21));
        }
    }

    enum CacheStatus {
        NO_CACHE,
        STALE_CACHE,
        AVAILABLE,
    }

    /**
     * Thirty minutes is the staleness threshold used by isCacheStale. getStaleMinutesValue returns
     * the same number from its own literal, so changing one leaves the other unchanged.
     */
    private int getStaleMinutes() {
        return 30;
    }

    public int getStaleMinutesValue() {
        return 30;
    }
}
