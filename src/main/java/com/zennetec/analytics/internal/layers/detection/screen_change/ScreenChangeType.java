package com.zennetec.analytics.internal.layers.detection.screen_change;

/**
 * Kind of a detected screen change.
 */
public enum ScreenChangeType {
    SCREEN,
    SCREEN_NAME,
    OVERLAY,
    MENU,
    TRANSIENT
}
