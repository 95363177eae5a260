package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * Whether a gesture on a view is reported.
 */
public enum ResultCode {
    /** Reported only when the gesture has a special action. */
    DEFAULT,
    ALLOW,
    BLOCK
}
