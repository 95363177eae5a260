package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

/**
 * State of a {@link GestureEvent} while its touches arrive.
 */
public enum GestureState {
    STARTED,
    CHANGED,
    ENDED,
    CANCELLED
}
