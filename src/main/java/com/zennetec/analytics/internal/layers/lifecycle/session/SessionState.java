package com.zennetec.analytics.internal.layers.lifecycle.session;

/**
 * State of an app session.
 */
public enum SessionState {
    STARTING,
    STARTED,
    ACTIVE,
    PAUSED,
    PENDING,
    WAITING,
    SUSPENDED,
    FINISHED,
    TERMINATED,
    UPDATED,
    ENDED
}
