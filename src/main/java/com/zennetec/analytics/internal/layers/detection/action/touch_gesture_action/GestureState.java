package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * State of a recorded {@link GestureEvent}.
 */
public enum GestureState {
    INITIAL,
    LONG_PRESS_STARTED,
    LONG_PRESS_HELD,
    COMPLETED,
    ENDED,
    CANCELLED,
    FAILED
}
