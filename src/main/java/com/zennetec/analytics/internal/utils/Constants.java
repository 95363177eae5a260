package com.zennetec.analytics.internal.utils;

/**
 * Orientation of the display, as derived from its rotation.
 */
public enum Constants {
    UNKNOWN,
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE
}
