/*
 * Holds where and when one pointer went down, so that TapDetector can measure movement and
 * duration when it is released.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * A pointer-down event.
 */
final class PointerDown {

    final TapDetector owner;
    public float touchX;
    public float touchY;
    public long timeMillis;

    public PointerDown(TapDetector detector, float x, float y, long time) {
        owner = detector;
        touchX = x;
        touchY = y;
        timeMillis = time;
    }
}
