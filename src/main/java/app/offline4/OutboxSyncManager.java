/*
 * Runs the go-online-and-sync flow for the outbox. startManualSync and startRegainSync both call
 * startSync, which records a GO_ONLINE analytics event, calls goOnlineRx, then on the scheduler
 * counts pending items. If there is work, it shows a progress dialog and runs syncAll. The outcome
 * becomes an ActionResult posted to a SingleLiveEvent, after which the offline cache may be
 * cleared and a SYNC_COMPLETE event sent. Subscriptions go into one CompositeDisposable that
 * OfflineSyncViewModel clears.
 */
package app.offline4;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.HashMap;
import java.util.List;

import app.core2.OfflineModeManager;
import app.offline3.OfflineRepository;

import app.livedata.SingleLiveEvent;

import errors.ErrorConsumer;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import timber.log.Timber;

/**
 * Manager class to handle various offline sync operations
 */
public class OutboxSyncManager {

    /**
     * Receives every ActionResult passed to publishResult. Callers read it through
     * getSyncResultLiveData().
     */
    private final SingleLiveEvent<ActionResult> syncResults;
    /**
     * Holds the chains started by startSync and syncOutbox. clearDisposables cancels them but
     * leaves the container reusable.
     */
    private final CompositeDisposable disposables;
    private final Provider<OfflineRepository> offlineSettings;
    private final Provider<OutboxManager> outboxRepository;
    /**
     * The Scheduler passed to observeOn in startSync and syncOutbox; counting, syncing and
     * publishing results run after that hop.
     */
    private final Scheduler sessionManager;
    private final OfflineModeManager onlineState;
    private final Provider<AnalyticsTracker> analytics;

    OutboxSyncManager(final Provider<OutboxManager> outboxRepository,
                      final Scheduler sessionManager, final Provider<OfflineRepository> offlineSettings,
                      final OfflineModeManager onlineState, final Provider<AnalyticsTracker> analytics) {

        this.syncResults = new SingleLiveEvent<>();
        this.disposables = new CompositeDisposable();
        this.outboxRepository = outboxRepository;
        this.sessionManager = sessionManager;
        this.offlineSettings = offlineSettings;
        this.onlineState = onlineState;
        this.analytics = analytics;
    }

    /**
     * Publish pending alerts, or else a result based on the remaining pending items
     */
    private void syncOutbox() {
        final List<AlertModel> alertItems = outboxRepository.get().getAlerts();

        // Alerts take priority: a non-empty list is published as ALERT and the pending count is
        // not checked. Null and empty lists are treated the same.
        if (alertItems == null || alertItems.isEmpty()) {
            // Report the result from the number of items still pending
            disposables.add(getPendingCount().observeOn(sessionManager).subscribe(this::onPendingCount, ErrorConsumer::accept));
        } else {
            publishResult(new ActionResult(ActionResult.ResultType.ALERT, alertItems));
        }
    }

    /**
     * Attempt to go online and sync offline data
     */
    private void startSync(final RetainedDialogFragment.DialogCallbacks callbacks, final Activity activity,
                           final AnalyticsTracker.ConnectivityEvent event) {
        // Captured before the chain starts, so onSyncError, which runs later, sees the state from
        // before goOnlineRx changed it.
        final boolean wasOffline = onlineState.isOffline();

        // The steps run strictly in order: analytics event, goOnlineRx, switch to the scheduler,
        // then count and sync. Any error skips the remaining steps and goes to onSyncError, which
        // only logs and may reset offline mode. Errors from syncAll still get a REQUEST_FAILED
        // result, because onRequestFailed publishes it first.
        disposables.add(goOnlineCompletable(event)
                .andThen(onlineState.goOnlineRx())
                .observeOn(sessionManager)
                .andThen(createSyncCompletable(callbacks, activity))
                .subscribe(OutboxSyncManager::logSuccess, (throwable) -> onSyncError(wasOffline, throwable)));
    }

    /**
     * Perform all completion actions and send the result across the callback
     * @param result as a ActionResult
     */
    private void publishResult(final ActionResult result) {
        // postValue may be called off the main thread. If two results are posted before the main
        // thread runs, observers see only the last one.
        syncResults.postValue(result);
        final OfflineRepository offlineRepo = offlineSettings.get();

        Timber.v("Offline syncing completed with status: %s", result.type.toString());
        // Any result other than REQUEST_FAILED (SUCCESS, ERROR or ALERT) clears the offline cache
        // and turns auto-sync off. A failed request leaves both untouched.
        if (offlineRepo != null && result.type != ActionResult.ResultType.REQUEST_FAILED) {
            Timber.v("Clearing offline cache.");
            offlineRepo.clearOffline(false);
            offlineRepo.setAutoSync(false);
        }
        reportSyncComplete(result);
    }

    /**
     * Process the number of pending items
     * @param count Number of pending items
     */
    private void onPendingCount(final Integer count) throws Exception {
        // For example, 3 items still pending after syncAll completed gives ERROR, while 0 gives
        // SUCCESS.
        if (count > 0) {
            publishResult(new ActionResult(ActionResult.ResultType.ERROR));
        } else {
            publishResult(new ActionResult(ActionResult.ResultType.SUCCESS));
        }
    }

    private static void logSuccess() throws Exception {
        Timber.v("Successfully sync'd and went online");
    }

    /**
     * Process a sync error
     */
    private void onSyncError(final boolean wasOffline, final Throwable throwable) throws Exception {
        Timber.v(throwable, "Offline sync failed");

        // Handle if turning online failed
        if (wasOffline) {
            onlineState.setOfflineMode(false);
        }
    }

    private void onRequestFailed(final Throwable throwable) throws Exception {
        // This publishes REQUEST_FAILED before the error continues down to onSyncError, and
        // publishResult skips clearing the cache for this type.
        publishResult(new ActionResult(ActionResult.ResultType.REQUEST_FAILED, throwable));
    }

    /**
     * Called once the pending count arrives. It returns a no-op when there is nothing to do.
     * Otherwise it shows the dialog when possible and returns syncAll, with syncOutbox run on
     * completion, so the alert and count checks see the outbox after the attempt, and with
     * onRequestFailed run on error.
     */
    private CompletableSource handlePendingItems(final Activity activity, final RetainedDialogFragment.DialogCallbacks callbacks,
                                      final OutboxManager outbox, final Integer count) throws Exception {
        // Skip when there are no pending items and no cached data
        if (!shouldSync(count)) {
            // Completing here lets startSync finish through logSuccess with no dialog and no
            // ActionResult posted.
            return Completable.complete();
        }

        // Create a sync progress dialog
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            SyncProgressDialog dialog = new SyncProgressDialog(callbacks, appCompatActivity);
            dialog.show(appCompatActivity.getSupportFragmentManager(), "dialog");
        }

        // Sync created items
        return outbox.syncAll()
                .doOnComplete(this::syncOutbox)
                .doOnError(this::onRequestFailed);
    }

    private void sendGoOnline(final AnalyticsTracker.ConnectivityEvent event) throws Exception {
        final AnalyticsTracker tracker = analytics.get();

        // A missing tracker skips the event but lets the sync chain continue.
        if (tracker == null) return;

        tracker.addEvent(AnalyticsTracker.EventName.GO_ONLINE.getEventName(), buildParams(event));
    }

    private HashMap<String, Object> buildParams(final AnalyticsTracker.ConnectivityEvent event) {
        final HashMap<String, Object> params = new HashMap<>();

        // The only parameter is the event's label, such as the MANUAL or REGAIN_SERVICE label,
        // stored under the ONLINE_METHOD key.
        params.put(AnalyticsTracker.PropertyKey.ONLINE_METHOD.getKeyName(), event.getLabel());
        return params;
    }

    /**
     * Called while startSync assembles its chain, before going online. outboxRepository.get() and
     * countPending() run then, and only the subscription to the count waits for the earlier steps.
     */
    private Completable createSyncCompletable(final RetainedDialogFragment.DialogCallbacks callbacks, final Activity activity) {
        final OutboxManager outbox = outboxRepository.get();

        if (outbox == null) {
            // A missing OutboxManager becomes an error in the chain, so onSyncError runs and no
            // result is posted.
            return Completable.error(new Exception("Null outboxItemRepository"));
        }

        return outbox.countPending()
                .flatMapCompletable((count) -> handlePendingItems(activity, callbacks, outbox, count));
    }

    /**
     * Example: count 0 with cached data returns true; count 0 with no OfflineRepository returns
     * false; a null count is treated as no pending items.
     */
    private boolean shouldSync(final Integer count) {
        final OfflineRepository offlineRepo = offlineSettings.get();

        if (offlineRepo != null) {
            // Sync when there are pending items or cached data
            return (count != null && count > 0) || offlineRepo.hasCacheData();
        } else {
            return (count != null && count > 0);
        }
    }

    /**
     * @return a completable to notify analytics of the action
     */
    private Completable goOnlineCompletable(final AnalyticsTracker.ConnectivityEvent event) {
        // fromAction defers sendGoOnline until subscription, so the event is recorded only when
        // the chain starts, and an exception from it fails the chain.
        return Completable.fromAction(() -> sendGoOnline(event));
    }

    private void reportSyncComplete(final ActionResult result) {
        final AnalyticsTracker tracker = analytics.get();

        if (tracker == null) return;

        final String status;

        // Only SUCCESS maps to the success label; ERROR, ALERT and REQUEST_FAILED all report the
        // error label.
        if (result.type == ActionResult.ResultType.SUCCESS) {
            status = AnalyticsTracker.OutcomeStatus.SUCCESS.getLabel();
        } else {
            status = AnalyticsTracker.OutcomeStatus.ERROR.getLabel();
        }

        final HashMap<String, Object> params = new HashMap<>();

        params.put(AnalyticsTracker.PropertyKey.SYNC_STATUS.getKeyName(), status);
        tracker.addEvent(AnalyticsTracker.EventName.SYNC_COMPLETE.getEventName(), params);
    }


    void clearDisposables() {
        disposables.clear();
    }

    Single<Integer> getPendingCount() {
        final OutboxManager outboxManager = outboxRepository.get();

        if (outboxManager == null) {
            // Without a manager the count is 0, which onPendingCount turns into SUCCESS.
            return Single.just(0);
        }

        return outboxManager.countPending();
    }

    SingleLiveEvent<ActionResult> getSyncResultLiveData() {
        return syncResults;
    }

    /**
     * Sync as a result of the user manually requesting sync
     * @param callbacks for dialog
     * @param activity Activity context
     */
    public void startManualSync(final RetainedDialogFragment.DialogCallbacks callbacks, final Activity activity) {
        startSync(callbacks, activity, AnalyticsTracker.ConnectivityEvent.MANUAL);
    }

    /**
     * Sync as a result of a regained service
     * @param callbacks for the dialog
     * @param activity Activity context
     */
    public void startRegainSync(final RetainedDialogFragment.DialogCallbacks callbacks, final Activity activity) {
        startSync(callbacks, activity, AnalyticsTracker.ConnectivityEvent.REGAIN_SERVICE);
    }
}
