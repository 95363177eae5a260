/*
 * Event with no payload whose toString returns a fixed decoded text instead of the inherited
 * representation.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class DescribedBroadcast extends Event {
    @Override
    public String toString() {
        return PerformanceTimer.decode("");
    }
}
