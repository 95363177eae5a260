/*
 * Read-only view of a session, exposing its config and SDK context, user id, crash report,
 * recorded events, state checks and durations. The two time-argument methods measure against a
 * value the caller supplies, while the other duration methods read the implementation's own clock.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import java.util.List;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkInfo;

public interface Session {
    long getActiveDuration();

    OfflineController getConfig();

    String getConfigName();

    CrashReport getCrashInfo();

    long getForegroundDuration();

    List<SessionEvent> getEvents();

    SdkContext getSdkSession();

    long getStartTime();

    SdkInfo getSdkInfo();

    String getUserId();

    long getTimeSinceResume(long time);

    long getTimeSinceStart(long time);

    long getTotalDuration();

    boolean hasCrashInfo();

    boolean isActive();

    boolean isCompleted();

    boolean isEnded();

    boolean isFlagged();
}
