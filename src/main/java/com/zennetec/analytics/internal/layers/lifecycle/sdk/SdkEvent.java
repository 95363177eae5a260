package com.zennetec.analytics.internal.layers.lifecycle.sdk;

/**
 * The context of a process that only uploads the stored sessions, e.g. after a crash.
 */
public final class SdkEvent extends SdkContext {

    public SdkEvent(SdkInfo sdkInfo) {
        super(sdkInfo, null);
    }

    @Override
    public boolean isUploaded() {
        return true;
    }
}
