package com.zennetec.analytics.internal.layers.lifecycle.sdk;

/**
 * Whether the SDK has been started.
 */
public enum SdkState {
    READY,
    STOPPED
}
