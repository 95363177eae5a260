/*
 * Event that carries a StoredSession together with the Session the store returned at construction.
 * The session is read once, so getSession keeps returning that value even if the store later holds
 * another. toString puts a decoded string in front of the session.
 */
package com.zennetec.analytics.internal.layers.store.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.store.StoredSession;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.StrictModeConfig;

@SuppressWarnings("WeakerAccess")
public final class SessionStoreHolder extends Event {

    private final Session session;
    private final StoredSession store;

    public SessionStoreHolder(StoredSession store) {
        this.store = store;
        this.session = store.getSession();
    }

    public Session getSession() {
        return this.session;
    }

    public StoredSession getStore() {
        return this.store;
    }

    @Override public String toString() {
        return StrictModeConfig.unscramble("") + session;
    }
}
