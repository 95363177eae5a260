/*
 * Event posted with the SdkContext of a new SDK start, so subscribers can use its storage,
 * preferences and credentials.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.utils.broadcasts.Event;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/**
 * Broadcast of a new {@link SdkContext}, after the SDK was started.
 */
@Subscribe
public final class SdkChangedBroadcast extends Event {
    public static final Stickiness STICKINESS = Stickiness.SINGLE;

    /**
     * Set once in the constructor. It may be an SdkEvent, whose context only uploads stored
     * sessions.
     */
    private final SdkContext sdk;

    public SdkChangedBroadcast(SdkContext sdk) {
        this.sdk = sdk;
    }

    public SdkContext getSdk() {
        return sdk;
    }
}
