package com.zennetec.analytics.internal.layers.network;

/**
 * What the server wants done with the files of a session; the server gives the ordinal.
 */
public enum SessionUploadPolicy {
    PRIMARY,
    SECONDARY,
    BLOCKED
}
