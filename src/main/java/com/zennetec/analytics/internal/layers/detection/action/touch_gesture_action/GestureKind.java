package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * Kind of a recognised touch gesture.
 */
public enum GestureKind {
    /** No gesture recognised. */
    NONE,
    TAP,
    SINGLE_TAP,
    SWIPE_LEFT,
    SWIPE_RIGHT,
    SWIPE_UP,
    SWIPE_DOWN,
    PINCH_IN,
    PINCH_OUT,
    ROTATE
}
