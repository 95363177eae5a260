package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.internal.layers.AnalyticsEvent;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

import java.io.File;
import java.util.List;

/**
 * A stored session: its file, its session and its {@link AnalyticsEvent}s.
 */
public interface StoredSession {
    public File getFile();

    public Session getSession();

    public List<AnalyticsEvent> getEvents();
}
