package com.zennetec.analytics.internal.utils;

import java.util.EnumSet;

/**
 * Optional SDK features, switched on by the bits of the configuration's feature mask.
 */
public enum FeatureFlag {
    FAST_PATH,
    LOGCAT_CAPTURE,
    THROTTLE_VERBOSE_LOGS;

    /**
     * Returns the features whose bit (1 shifted by the ordinal) is set in the mask.
     */
    public static EnumSet<FeatureFlag> fromMask(long mask) {
        EnumSet<FeatureFlag> features = EnumSet.noneOf(FeatureFlag.class);
        for (FeatureFlag feature : values()) {
            if ((mask & (1L << feature.ordinal())) != 0) {
                features.add(feature);
            }
        }
        return features;
    }
}
