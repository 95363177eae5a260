/*
 * Event carrying one boolean flag, fixed at construction and read through getEnabled.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class EnabledBroadcast extends Event {

    private final boolean enabled;

    public EnabledBroadcast(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * The no-argument form is equivalent to passing false.
     */
    public EnabledBroadcast() {
        this.enabled = false;
    }
}
