package com.zennetec.analytics.internal.utils;

/**
 * How collected data and remote logs are uploaded; the configuration gives the ordinal.
 */
public enum UploadMode {
    DISABLED,
    ENABLED,
    DEFERRED
}
