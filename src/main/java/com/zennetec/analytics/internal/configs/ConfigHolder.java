package com.zennetec.analytics.internal.configs;

/**
 * Where a resolved configuration was loaded from.
 */
public enum ConfigHolder {
    CACHED,
    OFFLINE_FILE
}
