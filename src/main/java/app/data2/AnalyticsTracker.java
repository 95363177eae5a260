package app.data2;

import app.analytics.trace.TraceAttribute;

import ap.u0_2;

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
        tracker.trackApiStart(apiName, (mask & 2) != 0 ? u0_2.f() : attrs);
    }

    void trackApiStart(String apiName, Map<TraceAttribute, String> attrs);

    void trackScreen(String screenName);
}
