/*
 * Holds public integer state codes 0, 1 and 2 and three private millisecond delay values.
 */
package com.zennetec.analytics.internal.layers.detection;

public final class DetectionDefaults {

    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_PAUSED = 2;

    private static final long SHORT_DELAY_MS = 1000;

    private static final long LONG_DELAY_MS = 500;

    private static final long DEBOUNCE_MS = 200;
}
