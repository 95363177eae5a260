package com.zennetec.analytics.internal.layers.detection.action.broadcasts;

/**
 * Kind of a user action.
 */
public enum ActionType {
    TAP,
    BUTTON,
    TOGGLE,
    TEXT_INPUT,
    LIST_SELECT,
    SLIDE,
    BACK,
    ENABLED,
    DISABLED
}
