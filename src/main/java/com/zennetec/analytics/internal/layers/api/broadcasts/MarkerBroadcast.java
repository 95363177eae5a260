/*
 * Event with no payload whose toString override only returns the inherited Event representation.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class MarkerBroadcast extends Event {
    @Override
    public String toString() {
        return super.toString();
    }
}
