package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import com.zennetec.analytics.internal.layers.store.CacheStorage;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.StringUtils;

import java.util.Map;

/**
 * Everything tied to one start of the SDK: its credentials, its storage and its preferences.
 */
public class SdkContext {

    private final SdkInfo sdkInfo;
    private final Map<String, Object> metadata;
    private final CacheStorage storage;
    private final SdkPreferences preferences;

    public SdkContext(SdkInfo sdkInfo, Map<String, Object> metadata) {
        this.sdkInfo = sdkInfo;
        this.metadata = metadata;
        this.storage = new CacheStorage(String.valueOf(sdkInfo.name));
        this.preferences = new SdkPreferences(storage);
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    /**
     * @return The extra values sent with the configuration request, or {@code null}.
     */
    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public CacheStorage getStorage() {
        return storage;
    }

    public SdkPreferences getPreferences() {
        return preferences;
    }

    /**
     * @return The version of the device's OS, sent with every request.
     */
    public String getDeviceOs() {
        return DeviceUtils.getOsVersion();
    }

    /**
     * @return Whether the context has no API key, so that nothing can be sent for it.
     */
    public boolean isStale() {
        return StringUtils.isBlank(sdkInfo.name);
    }

    /**
     * @return Whether the context only uploads what was stored before; sessions are not saved
     * while they run.
     */
    public boolean isUploaded() {
        return false;
    }
}
