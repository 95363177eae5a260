package com.zennetec.analytics.internal.utils;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    UNKNOWN,
    NONE,
    WIFI,
    MOBILE
}
