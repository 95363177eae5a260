/*
 * Base for events that can be tied to a Session. It turns the event timestamp into times relative
 * to that session and falls back to the raw timestamp while no session is attached.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.TimeFormatter;
import com.zennetec.analytics.internal.utils.broadcasts.Event;

public abstract class SessionBroadcast extends Event {

    protected Session session;

    /**
     * Measured from the session start, in contrast to getEndTime, which measures from the last
     * resume.
     */
    public long getStartTime() {
        if (session == null) return getTimestamp();
        return session.getTimeSinceStart(getTimestamp());
    }

    public long getEndTime() {
        if (session == null) return getTimestamp();
        return session.getTimeSinceResume(getTimestamp());
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Returns a one-element array holding the timestamp formatted by TimeFormatter.
     */
    public Object[] describe() {
        return new String[]{TimeFormatter.formatTime(getTimestamp())};
    }

    /**
     * Returns true here for every instance.
     */
    public boolean isValid() {
        return true;
    }
}
