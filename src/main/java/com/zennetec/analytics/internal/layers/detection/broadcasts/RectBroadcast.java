/*
 * A session-scoped event carrying one android Rect, marked @Subscribe with SINGLE stickiness.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import android.graphics.Rect;

import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class RectBroadcast extends SessionBroadcast {

    public static final Stickiness STICKINESS = Stickiness.SINGLE;

    private final Rect rect;

    public Rect getRect() {
        return rect;
    }

    /**
     * The session is not set here, so it stays null until setSession is called, and the start and
     * end times fall back to the raw timestamp.
     */
    public RectBroadcast(Rect rect) {
        this.rect = rect;
    }
}
