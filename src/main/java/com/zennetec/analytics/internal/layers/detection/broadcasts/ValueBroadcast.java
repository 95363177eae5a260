/*
 * A session-scoped event holding one Constants value, marked @Subscribe with SINGLE stickiness.
 * Its session starts out null.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.utils.Constants;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class ValueBroadcast extends SessionBroadcast {

    public static final Stickiness STICKINESS = Stickiness.SINGLE;

    private Constants value;

    public Constants getValue() {
        return value;
    }

    /**
     * No session is assigned, so callers must use setSession to get session-relative times.
     */
    public ValueBroadcast(Constants value) {
        this.value = value;
    }
}
