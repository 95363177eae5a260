package com.zennetec.sdk.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.general.UserModel;

import app.data2.ClientSession;
import app.data2.RestClient;
import app.lifecycle.AppStateListener;
import app.lifecycle.TimedBackgroundHandler;
import errors.ErrorConsumer;
import app.util.NetworkSecurityUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit2.HttpException;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * An implementation of the analytics event tracker class.
 * A buffered event sink is used to delay the sending of analytics events until certain criteria are met.
 */
public class BufferedEventSink extends AnalyticsEventTracker implements AppStateListener {

    private ClientSession connectivity;
    private AuthenticationManager authManager;
    private Context context;
    private Scheduler scheduler;

    /**
     * eventTrackingEnabled records that a tracking state has been stored, not that tracking is on.
     * trackingAllowed holds that state.
     */
    private boolean eventTrackingEnabled = false;
    private boolean trackingAllowed = true;

    /**
     * Shared by send and drainQueue; the concurrent queue lets both use it without locking.
     */
    private Queue<EventBuilder> pendingEvents = new ConcurrentLinkedQueue<>();
    private RestClient analyticsService;
    private final UserRepository userProperties;

    /**
     * Creates the buffered event sink and registers it with the background observer.
     *
     * @param analyticsService The client used to send events and to query the tracking state
     * @param userProperties The repository holding the current user
     * @param authManager The manager telling whether the user is authorized
     * @param connectivity A new ClientSession instance to handle the device connectivity state
     * @param context A new context to handle interactions with application resources
     * @param scheduler A new scheduler which specifies the scheduler operations are ran on
     * @param backgroundObserver A new backgroundserver instance which provides for listeners to be registered
     */
    BufferedEventSink(
            RestClient analyticsService,
            final UserRepository userProperties,
            AuthenticationManager authManager,
            ClientSession connectivity,
            Context context,
            Scheduler scheduler,
            TimedBackgroundHandler backgroundObserver) {

        this.analyticsService = analyticsService;
        this.userProperties = userProperties;
        this.authManager = authManager;
        this.connectivity = connectivity;
        this.context = context;
        this.scheduler = scheduler;

        Timber.d("Adding background observer for uploading analytics");
        // Registration happens in the constructor, so every instance built is registered.
        registerBackgroundObserver(backgroundObserver);
    }

    /***
     * Used for flushing the event queue to the backend
     * and checks if user is an external user
     */
    @SuppressLint("CheckResult")
    private void flushEvents() {

        Timber.d("Attempting to flush event queue");

        // Nothing is taken from the queue on this path; events wait for a later flush.
        if (!canSendEvents()) {
            Timber.w("Not in valid state to send events; aborting");
            return;
        }

        // A missing user value counts as internal. External users skip the tracking check, so a
        // trackingAllowed of false does not stop their events.
        boolean isExternal = getUserLiveData().getValue() != null && getUserLiveData().getValue().isUserExt();

        if (isExternal) {
            Timber.d("External User");
            sendPendingEvents()
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BufferedEventSink::onEventsSent,
                            ErrorConsumer::accept);
        } else {
            Timber.d("Internal User");
            observeTrackingEnabled()
                    .flatMapCompletable(this::sendIfTracking)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BufferedEventSink::onEventsSentDone,
                            ErrorConsumer::accept);
        }
    }

    /**
     * A method to check if tracking for events is enabled
     */
    private Single<Boolean> observeTrackingEnabled() {
        // Once onTrackingChanged has run, the stored value is reused for every later flush,
        // including a false set by onSendError.
        if (eventTrackingEnabled) {
            return Single.just(trackingAllowed);
        } else {
            return analyticsService.getEventTrackingEnabled().doOnSuccess(this::onTrackingChanged);
        }
    }

    /**
     * This methods sends the queued analytics events through the network
     */
    @NonNull
    private Completable sendPendingEvents() {
        return pendingEventStream().flatMapCompletable(this::sendEvent);
    }
    /**
     * Emits the events currently in the queue
     */
    @NonNull
    private Flowable<EventBuilder> pendingEventStream() {
        return Flowable.create(this::drainQueue, BackpressureStrategy.BUFFER);
    }

    /**
     * Checked to ensure a user has been authenticated, on an online state and network security is set up
     */
    private boolean canSendEvents() {
        return authManager.isAuthorized()
                && !connectivity.isLoggedIn()
                && NetworkSecurityUtil.isEnabled(context);
    }

    /**
     * Logs the completion of the queued event upload
     */
    private static void onEventsSent() throws Exception {
        Timber.d("Sent queued events, if any");
    }

    /**
     * Sends the pending events if tracking is allowed
     * @param trackStatus Whether tracking of events is allowed
     */
    private CompletableSource sendIfTracking(Boolean trackStatus) throws Exception {
        // A false state completes without draining, so the events stay queued.
        return trackStatus ? sendPendingEvents() : Completable.complete();
    }
    /**
     * Logs the completion of the queued event upload
     */
    private static void onEventsSentDone() throws Exception {
        Timber.d("Sent queued events, if any");
    }
    /**
     * Stores the tracking state returned by the analytics service
     * @param eventTrackingStatus Whether tracking of events is allowed
     */
    private void onTrackingChanged(Boolean eventTrackingStatus) throws Exception {
        // Marks the state as known, so later flushes stop querying the service.
        eventTrackingEnabled = true;
        trackingAllowed = eventTrackingStatus;
        Timber.v("Event tracking: %s", eventTrackingStatus);
    }

    /**
     * Emits every queued event and then completes
     * @param e the emitter receiving the queued events
     * @throws Exception
     */
    private void drainQueue(FlowableEmitter<EventBuilder> e) throws Exception {
        EventBuilder evt;
        // Polls until the queue is empty, so events added during the drain go out in the same
        // pass. Each event is removed before it is sent, and a failed send does not return it to
        // the queue.
        do {
            evt = pendingEvents.poll();
            if (evt != null) {
                e.onNext(evt);
            }
        } while (evt != null);

        e.onComplete();
    }
    /**
     * A method to handle error responses that could take place during a post request
     * @param e the throwable object representing some error calling the API
     */
    private void onSendError(Throwable e) throws Exception {
        // Any HTTP error except 499 disables analytics
        if (e instanceof HttpException) {
            // Errors that are not HttpException leave the state unchanged. Once set, false is
            // never reset here, because onTrackingChanged is no longer reached after the first
            // stored state.
            HttpException exception = (HttpException) e;
            if (exception.code() == 499) {
                // 499 responses are ignored
            } else {
                Timber.w(e, "Disabling analytics collection as result of error");
                trackingAllowed = false;
            }
        }
    }
    /**
     * A completable method to send analytics events to the backend through the pipeline of setup calls
     * @param event The new event which should be sent
     */
    private Completable sendEvent(EventBuilder event) {
        // The external flag is read per event, so it reflects the user at send time, not at queue
        // time.
        boolean isExternal = getUserLiveData().getValue() != null && getUserLiveData().getValue().isUserExt();
        return analyticsService.postAnalyticsEvent(
                        event.eventName, event.attributes, isExternal)
                .doOnError(this::onSendError);
    }

    /**
     * A method used for registering listeners on certain events in the sdk
     * @param observer A Background observer instance
     */
    private void registerBackgroundObserver(TimedBackgroundHandler observer) {
        observer.shouldRefresh(this);
    }

    /**
     * Adds event data to the queue to be sent to the backend
     * @param event An event builder instance which includes name and additional attributes
     */
    @Override
    public void send(EventBuilder event) {
        // If user spams events, drop oldest.
        if (pendingEvents.size() > 200) {
            // The check runs before adding: with 201 queued, the oldest is removed and the new one
            // added, so the queue stays at 201.
            Timber.e("Max queue size reached. Removing oldest event.");
            pendingEvents.remove();
        }

        pendingEvents.add(event);
    }

    /**
     * Flushes the events in the queue if certain criteria are met
     */
    @Override
    public void flush() {
        flushEvents();
    }

    /**
     * A method used to observe changes to the user live data in the application
     */
    public LiveData<UserModel> getUserLiveData() {
        // Without a repository a fresh empty LiveData is returned. Its value is null, so callers
        // treat the user as internal.
        if(userProperties != null) return userProperties.getUserLiveData();
        else return new MutableLiveData<>();
    }

    /**
     * Nothing to do when the app goes to the background.
     */
    @Override
    public void onBackground() {

    }



}
