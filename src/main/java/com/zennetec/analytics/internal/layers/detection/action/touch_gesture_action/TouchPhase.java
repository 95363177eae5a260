package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * Phase of a pointer in a touch event.
 */
public enum TouchPhase {
    DOWN,
    MOVE,
    UP
}
