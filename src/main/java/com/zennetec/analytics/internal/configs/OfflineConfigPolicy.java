package com.zennetec.analytics.internal.configs;

/**
 * Which stored configuration is used while the server can't be reached; the server gives the
 * ordinal.
 */
public enum OfflineConfigPolicy {
    NONE,
    FILE_ONLY,
    CACHE_ONLY,
    CACHE_THEN_FILE
}
