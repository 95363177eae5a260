/*
 * Tracks one app session's lifecycle, timestamps and user for analytics reporting. The constructor
 * stamps the start time from the manager's clock and adopts the manager's current user. setState
 * then drives transitions: it records the resume time on STARTED, records the stop time when the
 * session leaves an active state, and clears the shared SessionReporter on ENDED. Each STARTED
 * transition, and each user change while STARTED, appends a StartEvent to the event list. The
 * duration getters compare these stored stamps with the clock, using the current time while a
 * stamp is unset or the session is still active.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashBroadcast;
import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkInfo;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserContext;
import com.zennetec.analytics.internal.layers.store.SessionReporter;

final class AppSession implements Session {

    /**
     * Supplies the clock (timeSupplier) behind every timestamp, and the initial user.
     */
    final SessionLifecycleManager manager;

    private OfflineController config;

    private boolean flagged;

    /**
     * Clock time of the latest STARTED transition; it stays 0 until the first one, and the
     * duration getters treat 0 as never resumed.
     */
    private long resumedAt;

    private String configName;

    /**
     * Clock time at which the state last moved from ACTIVE or STARTED to a non-active state; it is
     * read only through getStoppedAt.
     */
    private long stoppedAt;

    /**
     * StartEvents appended by setState and setUser, in order of arrival.
     */
    private final ArrayList<SessionEvent> events;

    private CrashReport crashInfo;

    private final long startTime;

    SessionState state;

    private UserContext user;

    transient SdkContext sdkSession;

    public AppSession(SessionLifecycleManager sessionLifecycleManager, SdkContext sdkContext) {
        this.manager = sessionLifecycleManager;
        this.sdkSession = sdkContext;
        this.startTime = (Long) sessionLifecycleManager.timeSupplier.get();
        this.events = new ArrayList<>();
        // state is still null at this point, so setUser records no event during construction.
        setUser(sessionLifecycleManager.userInfo);
    }

    final void setUser(UserContext userContext) {
        this.user = userContext;
        if (this.state == SessionState.STARTED) {
            // The event's start value is the time elapsed since the last resume: resumed at 1000
            // and now 1600 gives 600.
            this.events.add(new StartEvent(this, getResumeDuration(), userContext));
        }
    }

    // -1 while the session is still active
    private long getStoppedAt() {
        if (isActive()) {
            return -1;
        }
        return this.stoppedAt;
    }

    public void setState(SessionState sessionState) {
        if (sessionState == SessionState.STARTED) {
            // The event is added before resumedAt is refreshed, and it carries -1 instead of an
            // elapsed time.
            this.events.add(new StartEvent(this, -1, this.user));
            this.resumedAt = (Long) this.manager.timeSupplier.get();
            SessionReporter.getInstance().setSessionStartTime(this.resumedAt);
        } else {
            if (sessionState == SessionState.ENDED) {
                SessionReporter.getInstance().clearSession(true);
            }
            // The old activity is captured before the state changes so the transition can be
            // compared; a move from STARTED to ACTIVE keeps the session active and leaves
            // stoppedAt unchanged.
            boolean isActive = isActive();
            this.state = sessionState;
            // record the moment the session leaves an active state
            if (!isActive || isActive()) {
                return;
            }
            this.stoppedAt = (Long) this.manager.timeSupplier.get();
            return;
        }
        this.state = sessionState;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public CrashReport getCrashInfo() {
        return this.crashInfo;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public boolean isActive() {
        SessionState sessionState = this.state;
        return sessionState == SessionState.ACTIVE || sessionState == SessionState.STARTED;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public long getStartTime() {
        return this.startTime;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public String getConfigName() {
        return this.configName;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public long getTimeSinceResume(long time) {
        long resumed = this.resumedAt;
        // A zero resumedAt means STARTED was never set, and a time earlier than the resume is
        // clamped to 0 rather than going negative: with resumedAt 1000, a time of 900 gives 0 and
        // a time of 1500 gives 500.
        if (resumed == 0 || time < resumed) {
            return 0L;
        }
        return time - resumed;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public long getTimeSinceStart(long time) {
        long start = this.startTime;
        if (time < start) {
            return 0L;
        }
        return time - start;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public String getUserId() {
        return this.user.getUserId();
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public SdkInfo getSdkInfo() {
        return this.sdkSession.getSdkInfo();
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public boolean isEnded() {
        return this.state == SessionState.ENDED;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public boolean isCompleted() {
        SessionState sessionState = this.state;
        return sessionState == SessionState.ENDED || sessionState == SessionState.STARTED || sessionState == SessionState.SUSPENDED || sessionState == SessionState.TERMINATED;
    }

    public void setConfig(OfflineController analyticsConfig) {
        // The host name is cached as configName, which toString also returns.
        this.configName = analyticsConfig.getHostName();
        this.config = analyticsConfig;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public List<SessionEvent> getEvents() {
        // Returns a read-only view backed by the live list, so later StartEvents show through it
        // but callers cannot add or remove entries.
        return Collections.unmodifiableList(this.events);
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public long getActiveDuration() {
        // Measures from construction to the latest resume: start 1000 and resumedAt 4000 give
        // 3000. Before any resume, it measures up to now.
        long end = this.resumedAt;
        if (end == 0) {
            end = ((Long) this.manager.timeSupplier.get()).longValue();
        }
        return end - this.startTime;
    }

    public long getResumeDuration() {
        return getTimeSinceResume(((Long) this.manager.timeSupplier.get()).longValue());
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public long getTotalDuration() {
        // While the session is active getStoppedAt yields -1, so the current time serves as the
        // end.
        long storedAt = getStoppedAt();
        if (storedAt == -1) {
            storedAt = ((Long) this.manager.timeSupplier.get()).longValue();
        }
        return storedAt - this.startTime;
    }

    @Override
    public String toString() {
        return getConfigName();
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public OfflineController getConfig() {
        OfflineController analyticsConfig = this.config;
        // Falls back to the OfflineController singleton when setConfig has not been called.
        return analyticsConfig == null ? OfflineController.getInstance() : analyticsConfig;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public boolean hasCrashInfo() {
        return this.crashInfo != null;
    }

    public void setCrashInfo(CrashBroadcast crashBroadcast) {
        // Keeps only the crash report from the broadcast; hasCrashInfo reports whether one has
        // been set.
        this.crashInfo = crashBroadcast.crash;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public SdkContext getSdkSession() {
        return this.sdkSession;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override // com.zennetec.analytics.internal.layers.lifecycle.session.Session
    public long getForegroundDuration() {
        long storedAt = getStoppedAt();
        if (storedAt == -1) {
            storedAt = ((Long) this.manager.timeSupplier.get()).longValue();
        }
        // Measures from the latest resume to the stop time, or to now while the session is still
        // active.
        return storedAt - this.resumedAt;
    }
}
