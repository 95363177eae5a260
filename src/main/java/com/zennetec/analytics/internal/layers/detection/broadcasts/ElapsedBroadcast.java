/*
 * An event tied to a Session that measures a time span from a start time to an optional end time.
 * Both are read on the session's resume clock through getTimeSinceResume. It gives the time since
 * the start and the remaining time, capped at the session's foreground duration. Only the start
 * time decides whether two instances are equal.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;

import java.util.Objects;

public final class ElapsedBroadcast extends SessionBroadcast {

    private final long startTime;

    /**
     * Boxed so it can be null, meaning the span is still open and getRemaining measures up to the
     * current elapsed realtime.
     */
    private final Long endTime;

    private final long limit;

    /**
     * Negative values are clamped to zero, for example when the start time falls before the
     * current resume.
     */
    public long getElapsed() {
        return Math.max(super.session.getTimeSinceResume(startTime), 0L);
    }

    /**
     * Subtracts the elapsed time from the end point's time since resume, then caps the result at
     * the foreground duration. Example: end point at 500, elapsed 200 gives 300; with a foreground
     * duration of 250 the result is 250.
     */
    public long getRemaining() {
        return Math.min(super.session.getTimeSinceResume(endTime != null ? endTime : DeviceUtils.getElapsedRealtime()) - getElapsed(), super.session.getForegroundDuration());
    }

    /**
     * Only startTime is compared, so two broadcasts with the same start are equal even when their
     * end times, limits or sessions differ.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || ElapsedBroadcast.class != obj.getClass()) return false;
        ElapsedBroadcast elapsedBroadcast = (ElapsedBroadcast) obj;
        if (startTime != elapsedBroadcast.startTime) return false;
        return true;
    }

    /**
     * Hashes startTime alone, which keeps it consistent with equals.
     */
    public int hashCode() {
        return Objects.hash(startTime);
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, ViewReflection.decodeString("")).append(getRemaining()).append(OfflineConfigManager.decodeString("")).append(super.session).toString();
    }

    /**
     * Sets the inherited session directly, so unlike other SessionBroadcast subclasses this one
     * carries its session from construction.
     */
    public ElapsedBroadcast(long startTime, Long endTime, long limit, Session session) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
        super.session = session;
    }
}
