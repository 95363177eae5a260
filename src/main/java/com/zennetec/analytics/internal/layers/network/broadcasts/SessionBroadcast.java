package com.zennetec.analytics.internal.layers.network.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.broadcasts.Event;

/**
 * An {@link Event} carrying a {@link Session} together with its configuration.
 */
public final class SessionBroadcast extends Event {
    private com.zennetec.analytics.internal.configs.OfflineController config;

    public SessionBroadcast(Session session, com.zennetec.analytics.internal.configs.OfflineController config) {
        this.session = session;
        this.config = config;
    }


    /**
     * @return The session data.
     */
    public Session getSession() {
        return session;
    }

    /**
     * @return The configuration data.
     */
    public com.zennetec.analytics.internal.configs.OfflineController getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return ServerSettings.unscramble("") + session
                + com.zennetec.analytics.internal.configs.OfflineController.xorDecode("") + config;
    }

    private Session session;


}
