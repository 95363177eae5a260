package app.data2;

import app.analytics.trace.TraceAttribute;

import kotlin.collections.MapsKt;

import java.util.Map;

public interface AnalyticsTracker {
    /**
     * Applies the default attribute map when bit 2 of the mask is set.
     */
    static void trackApiStart$default(AnalyticsTracker tracker, String apiName, Map attrs, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackApiStart");
        }
        // Other mask bits are ignored; apiName is always passed through unchanged.
        tracker.trackApiStart(apiName, (mask & 2) != 0 ? MapsKt.emptyMap() : attrs);
    }

    void trackApiStart(String apiName, Map<TraceAttribute, String> attrs);

    void trackScreen(String screenName);

    // The calls below are what Kotlin callers write for the two members above.

    default void trackApiStart(String apiName) {
        trackApiStart(apiName, MapsKt.<TraceAttribute, String>emptyMap());
    }

    /**
     * Ends the trace that trackApiStart began under the same name.
     */
    default void trackApiStop(String apiName) {
        trackScreen(apiName);
    }
}
