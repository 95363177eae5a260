/*
 * Event carrying an SdkInfo value supplied at construction and read through getSdk.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkInfo;
import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.broadcasts.Event;

public final class SdkBroadcast extends Event {

    private SdkInfo sdk;

    public SdkBroadcast(SdkInfo sdk) {
        this.sdk = sdk;
    }

    public SdkInfo getSdk() {
        return sdk;
    }

    /**
     * Returns a fixed decoded text that does not include the sdk value, so two instances print the
     * same.
     */
    @Override
    public String toString() {
        return ServerSettings.unscramble("");
    }
}
