/*
 * Moves analytics sessions through their states in response to bus broadcasts. Those broadcasts
 * cover API enable and command events, detection flags, crash triggers and session events, SDK
 * lifecycle and info changes, user changes and network responses. Requests to start go through
 * tryStartSession and requests to stop go through updateSessionState; both check sdkState, sdkInfo
 * and the listener callbacks before calling transitionTo. transitionTo sets a session's state,
 * announces a SessionChangeBroadcast, and then sets or clears currentSession. Detection events
 * that are not yet valid are parked in pendingSessions, and a session referenced there is held in
 * WAITING instead of FINISHED.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import android.os.Handler;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.api.broadcasts.BareBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.EnabledBroadcast;
import com.zennetec.analytics.internal.layers.common.EventLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkChangedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCounterBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserContext;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.layers.network.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.StrictModeConfig;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.Supplier;

import java.util.HashMap;

public final class SessionLifecycleManager extends EventLayer {
    /**
     * Sessions whose foreground duration is at most this are ended rather than finished; because
     * the check is <=, a session of exactly 1000 ms still counts as too short.
     */
    private static final long MIN_SESSION_MS = 1000L;
    private static final String TAG = "SessionLifecycleManager";

    /**
     * Package-private clock kept from construction; no method of this class reads it.
     */
    final Supplier<Long> timeSupplier;

    private SdkContext sdkInfo;
    private SdkState sdkState;

    /**
     * Set only by a STARTING transition and cleared by clearCurrentSession, so it is null between
     * sessions and every handler must check it first.
     */
    private AppSession currentSession;
    /**
     * Maps a detection event that arrived invalid to the session it fell in; because HashMap
     * lookups use equals and hashCode, the valid copy of the event must compare equal for its
     * entry to be removed.
     */
    private HashMap<com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast, AppSession> pendingSessions = new HashMap<>();

    /**
     * Latest user seen, kept even when no session exists.
     */
    UserContext userInfo;

    public SessionLifecycleManager(EventBus eventBus, Handler handler, Supplier<Long> timeSupplier) {
        super(eventBus, handler);
        this.timeSupplier = timeSupplier;
    }

    @Override
    public void onInit() {
        subscribe(EnabledBroadcast.class, this::onApiEvent);
        subscribe(BareBroadcast.class, this::onApiCommand);
        subscribeWithPriority(FlagBroadcast.class, this::onDetectionResult, -1073741825);
        subscribeOnHandlerWithPriority(CrashBroadcast.class, this::dispatchDetectionTrigger, null, -1073741825);
        subscribe(SessionBroadcast.class, this::onNetworkResponse);

        subscribe(SdkChangedBroadcast.class, this::onSdkInfoChanged);
        subscribe(LifecycleBroadcast.class, this::onSdkStateChanged);
        subscribe(UserBroadcast.class, this::onUserChanged);

        subscribeWithPriority(com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast.class, this::onDetectionEvent, 0);
    }

    /**
     * Marks the current session flagged, then takes the stop path; updateSessionState returns at
     * once if nothing is active.
     */
    private void onApiEvent(EnabledBroadcast event) {
        if (currentSession != null) {
            currentSession.setFlagged(event.getEnabled());
        }
        Logger.debug(TAG, StrictModeConfig.unscramble(""));
        updateSessionState();
    }

    private void onApiCommand(BareBroadcast event) {
        Logger.debug(TAG, ServerSettings.unscramble(""));
        tryStartSession();
    }

    /**
     * A false flag takes the stop path and a true flag the start path.
     */
    private void onDetectionResult(FlagBroadcast event) {
        if (!event.getFlag()) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            updateSessionState();
        } else {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            tryStartSession();
        }
    }

    private void onDetectionTrigger(CrashBroadcast event) {
        applyDetectionTrigger(event);
    }

    private void onSdkStateChanged(LifecycleBroadcast event) {
        // Stored before branching so that the READY check in tryStartSession sees the new value;
        // in any non-READY state, updateSessionState also skips the listener veto.
        sdkState = event.getLifecycle();
        if (event.getLifecycle() == SdkState.READY) {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            tryStartSession();
        } else {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            updateSessionState();
        }
    }

    private void onSdkInfoChanged(SdkChangedBroadcast event) {
        // Kept even with no session so a later tryStartSession has a context to build from.
        sdkInfo = event.getSdk();

        if (currentSession == null) {
            return;
        }

        if (currentSession.getSdkInfo().equals(sdkInfo.getSdkInfo())) {
            return;
        }

        // A stale SDK session just adopts the new context and republishes its info. Otherwise the
        // session is wound down and a new start is tried, which proceeds only if
        // updateSessionState left no active session.
        if (currentSession.getSdkSession().isStale()) {
            currentSession.sdkSession = sdkInfo;
            publish(new SessionInfoBroadcast(currentSession, currentSession.state));
        } else {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            updateSessionState();
            tryStartSession();
        }
    }

    private void onUserChanged(UserBroadcast event) {
        userInfo = event.getUser();
        if (currentSession != null) {
            currentSession.setUser(event.getUser());
        }
    }

    private void onDetectionEvent(com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast event) {
        // The session is chosen in order: the parked entry for a valid event, then the event's own
        // session, then currentSession. For example, if an event was parked with session S, its
        // valid copy is routed to S even after currentSession has moved on.
        final AppSession pending = event.isValid() ? pendingSessions.remove(event) : null;
        final AppSession session = pending != null ? pending : (AppSession) event.getSession();
        final AppSession current = session != null ? session : currentSession;

        if (current == null) {
            Logger.debug(TAG, ServerSettings.unscramble(""), event);
            return;
        }

        // Events outside the session's span are dropped; with a total duration of 5000 ms, an
        // offset of -1 or 6000 is ignored.
        long time = current.getTimeSinceStart(event.getTimestamp());
        //Check if the event was triggered in valid time window
        if (time < 0 || time > current.getTotalDuration()) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            return;
        }

        event.setSession(current);

        // An invalid event is stamped with its session and parked, which pins that session so
        // updateSessionState picks WAITING over FINISHED.
        if (!event.isValid()) {
            Logger.debug(TAG, ServerSettings.unscramble(""), event);
            pendingSessions.put(event, current);
            return;
        }

        // Once a valid event arrives, a WAITING session that no other parked event references can
        // finish.
        if (current.state == SessionState.WAITING && isNotPending(current)) {
            transitionTo(current, SessionState.FINISHED);
        }
    }

    private void onNetworkResponse(SessionBroadcast event) {
        OfflineController config = event.getConfig();
        final AppSession current = (AppSession) event.getSession();

        // A response for a session already STARTED, FINISHED or ENDED changes nothing.
        if (current.state == SessionState.ENDED
                || current.state == SessionState.FINISHED
                || current.state == SessionState.STARTED) {
            if (!current.hasCrashInfo()) {
                Logger.warn(TAG, StrictModeConfig.unscramble(""));
            }
            return;
        }

        // A missing config, a missing host name or not using the primary server each end the
        // session before its config is stored.
        if (config == null) {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            transitionTo(current, SessionState.ENDED);
            return;
        }

        if (config.getHostName() == null) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            transitionTo(current, SessionState.ENDED);
            return;
        }

        if (!event.getConfig().isUsePrimaryServer()) {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            transitionTo(current, SessionState.ENDED);
            return;
        }

        // Compares against the batch size of the shared OfflineController instance, not the
        // event's config; storage already that full ends the session.
        if (current.sdkSession.getStorage().isSizeAtLeast(OfflineController.getInstance().getBatchSize())) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            transitionTo(current, SessionState.ENDED);
            return;
        }

        current.setConfig(config);

        // STARTING becomes STARTED, and PENDING becomes FINISHED or, if parked events still
        // reference the session, WAITING.
        if (current.state == SessionState.STARTING) {
            transitionTo(current, SessionState.STARTED);
        } else if (current.state == SessionState.PENDING) {
            if (isNotPending(current)) {
                transitionTo(current, SessionState.FINISHED);
            } else {
                transitionTo(current, SessionState.WAITING);
            }
        } else {
            Logger.warn(TAG, ServerSettings.unscramble(""), current.state.name());
        }
    }

    private void tryStartSession() {
        // Checks run in order: SDK READY, no active session, SDK context known, listener consent.
        // Only after all pass is a new session created, and it becomes current through the
        // STARTING transition.
        if (sdkState != SdkState.READY) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            return;
        }

        if (currentSession != null && currentSession.isActive()) {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            return;
        }

        if (sdkInfo == null) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            return;
        }

        if (!canStartSession()) {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            return;
        }

        Logger.debug(TAG, StrictModeConfig.unscramble(""));
        transitionTo(new AppSession(this, sdkInfo), SessionState.STARTING);
    }

    private void updateSessionState() {
        if (currentSession == null || !currentSession.isActive()) {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            return;
        }

        // The listener can veto ending only while the SDK is READY; in any other SDK state the
        // session winds down regardless.
        if (sdkState == SdkState.READY && !canEndSession()) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            return;
        }

        Logger.debug(TAG, ServerSettings.unscramble(""));

        // Short sessions and sessions with a stale SDK session end outright instead of finishing.
        if (currentSession.getForegroundDuration() <= MIN_SESSION_MS) {
            Logger.debug(TAG, StrictModeConfig.unscramble(""));
            transitionTo(currentSession, SessionState.ENDED);
            return;
        }

        if (currentSession.getSdkSession().isStale()) {
            Logger.debug(TAG, ServerSettings.unscramble(""));
            transitionTo(currentSession, SessionState.ENDED);
            return;
        }

        // Completed sessions finish and incomplete ones become PENDING, waiting on the network
        // response handled in onNetworkResponse.
        SessionState state = currentSession.isCompleted() ? SessionState.FINISHED : SessionState.PENDING;

        // A completed session still referenced by pending events waits, unless it carries crash info
        if (state == SessionState.FINISHED && !isNotPending(currentSession) && !currentSession.hasCrashInfo()) {
            state = SessionState.WAITING;
        }

        transitionTo(currentSession, state);
    }

    private boolean isNotPending(AppSession session) {
        // Compares by identity, so only the same AppSession instance counts as pending.
        if (pendingSessions.isEmpty()) {
            return true;
        }
        for (AppSession appSession : pendingSessions.values()) {
            if (appSession == session) {
                return false;
            }
        }
        return true;
    }

    private void setCurrentSession(AppSession session) {
        this.currentSession = session;
        broadcastSessionState(session);
    }


    private void clearCurrentSession(AppSession prevSession) {
        // Ignores sessions that are no longer current, so a late transition of an older session
        // cannot drop a newer one.
        if (currentSession != prevSession) {
            return;
        }

        currentSession = null;

        // Re-deliver the sticky session counter broadcasts
        bus.repostStickies(SessionCounterBroadcast.class);
    }

    private void broadcastSessionState(AppSession session) {
        publish(new SessionCounterBroadcast(this, session));
    }

    private boolean canStartSession() {
        // Asks the listener on the callbacks handler through computeOnHandler. A null or false
        // answer vetoes the start, no listener means yes, and a thrown error is logged and the
        // start is allowed.
        try {
            SNAnalyticsListener listener = SNAnalytics.listener;
            Boolean canStart = listener != null
                    ? ThreadUtils.computeOnHandler(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> listener.onSNAnalyticsSessionStarting())
                    : Boolean.TRUE;
            if (canStart != null && canStart) {
                return true;
            }
            Logger.logFine(Logger.LEVEL_DEBUG, ServerSettings.unscramble(""));
            return false;
        } catch (Throwable error) {
            AnalyticsLog.logException(error, StrictModeConfig.unscramble(""));
        }
        return true;
    }

    private boolean canEndSession() {
        // Crash info bypasses the listener, so a crashed session always ends; otherwise the
        // listener is asked as in canStartSession, passing the session's config name.
        if (currentSession.hasCrashInfo()) {
            return true;
        }
        final String sessionName = currentSession.getConfigName();
        try {
            SNAnalyticsListener listener = SNAnalytics.listener;
            Boolean canEnd = listener != null
                    ? ThreadUtils.computeOnHandler(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> listener.onSNAnalyticsSessionEnding(sessionName))
                    : Boolean.TRUE;
            if (canEnd != null && canEnd) {
                return true;
            }
            Logger.logFine(Logger.LEVEL_DEBUG, StrictModeConfig.unscramble(""));
            return false;
        } catch (Throwable error) {
            AnalyticsLog.logException(error, ServerSettings.unscramble(""));
        }
        return true;
    }

    private static void notifySessionStarted(AppSession session) {
        // Runs on the callbacks handler, posted by transitionTo, and reads the listener at run
        // time.
        final SNAnalyticsListener listener = SNAnalytics.listener;
        if (listener != null) {
            listener.onSNAnalyticsSessionStarted(session.getConfigName());
        }
    }

    private static void notifySessionEnded(AppSession session) {
        final SNAnalyticsListener listener = SNAnalytics.listener;
        if (listener != null) {
            listener.onSNAnalyticsSessionEnded(session.getConfigName());
        }
    }

    private void dispatchDetectionTrigger(CrashBroadcast event) {
        try {
            Logger.debug(TAG, ServerSettings.unscramble("") + Thread.currentThread().getName());

            // Runs the trigger directly when already on this layer's handler, and otherwise hands
            // it to that handler with postAndAwait; exceptions are logged, not rethrown.
            if (ThreadUtils.isHandlerThread(getHandler())) {
                applyDetectionTrigger(event);
            } else {
                ThreadUtils.postAndAwait(getHandler(), () -> onDetectionTrigger(event));
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, StrictModeConfig.unscramble(""));
        }
    }

    private void applyDetectionTrigger(CrashBroadcast event) {
        // Crash info makes canEndSession return true and skips the WAITING override, so the
        // session winds down at once.
        if (currentSession != null) {
            currentSession.setCrashInfo(event);
        }
        Logger.debug(TAG, ServerSettings.unscramble(""));
        updateSessionState();
    }

    private void transitionTo(AppSession session, SessionState state) {
        Logger.debug(TAG, StrictModeConfig.unscramble(""), state);

        // ENDED is final: later transitions of that session change nothing and announce nothing.
        if (session.state == SessionState.ENDED) {
            return;
        }

        session.setState(state);
        final SessionChangeBroadcast transition = new SessionChangeBroadcast(this, session, state);
        // Final states are sent with a TransitionCallback; other states are published.
        if (state == SessionState.FINISHED || state == SessionState.ENDED) {
            send(transition, new TransitionCallback(this, transition));
        } else {
            publish(transition);
        }

        switch (state) {
            // Makes the session current and publishes its info unless its SDK session is stale.
            case STARTING:
                setCurrentSession(session);
                if (!session.getSdkSession().isStale()) {
                    publish(new SessionInfoBroadcast(session, session.state));
                }
                return;
            // Rebroadcasts the counter and tells the listener on the callbacks handler.
            case STARTED:
                broadcastSessionState(session);
                ThreadUtils.postChecked(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> notifySessionStarted(session));
                return;
            // These states release currentSession.
            case PENDING:
            case WAITING:
            case ENDED:
                clearCurrentSession(session);
                return;
            // Also tells the listener, on the callbacks handler, that the session ended.
            case FINISHED:
                clearCurrentSession(session);
                ThreadUtils.postChecked(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> notifySessionEnded(session));
        }
    }
}
