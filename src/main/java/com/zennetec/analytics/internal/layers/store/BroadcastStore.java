package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

/**
 * API for storing and loading sessions.
 *
 */
public interface BroadcastStore<T extends StoredSession> {
    /**
     * Stores a {@link StoredSession}.
     *
     * @param session The {@link StoredSession}
     */
    void store(T session);

    /**
     * Stores a {@link StoredSession} and reports back through the callback.
     *
     * @param session  The {@link StoredSession}.
     * @param callback Runnable to report back to.
     */
    void storeAsync(T session, Runnable callback);

    /**
     * Handles a broadcast for a stored session.
     *
     * @param broadcast The {@link SessionBroadcast}.
     * @param old       The stored session.
     */
    void replace(SessionBroadcast broadcast, T old);

    /**
     * Load a {@link StoredSession}.
     *
     * @param sessionId The session.
     * @return The {@link StoredSession}.
     */
    T load(final Session sessionId) throws Exception;

    /**
     * Called with a {@link SessionStoreManager}.
     *
     * @param provider The manager.
     */
    void dispatch(SessionStoreManager provider);
}
