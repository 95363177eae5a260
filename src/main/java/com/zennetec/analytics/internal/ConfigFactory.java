package com.zennetec.analytics.internal;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentTracker;
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionWrapperImpl;

/**
 * Factory for the base components of the detection layer.
 */
public final class ConfigFactory {
    /**
     * Create the base detection
     *
     * @return A new instance of the base detection layer host.
     */
    public static ActivityHost createDetection() {
        return new ActivityFragmentTracker();
    }

    /**
     * Wrap the detection layer host.
     *
     * @param baseDetection The base detection layer host.
     * @return The wrapper implementation
     */
    public static DetectionHost wrapDetection(final ActivityHost baseDetection) {
        return new DetectionWrapperImpl(baseDetection);
    }
}
