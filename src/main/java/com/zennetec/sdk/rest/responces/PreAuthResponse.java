/*
 * Holds the settings an instance returns before sign-in, read by Gson. Gson fills the private
 * fields by reflection, matching the JSON keys named in @SerializedName, and the class offers only
 * getters. A key missing from the JSON leaves its field at the Java default. The two flags read
 * false, and the list and the nested objects read null, so callers of getAndroid,
 * getAllowedMobileApps and the other object getters must handle null.
 */
package com.zennetec.sdk.rest.responces;

import com.google.gson.annotations.SerializedName;
import com.zennetec.custom_properties.CustomProperties;
import com.zennetec.torvivex.domain.preauth.model.DeviceTrustPreAuth;

import java.util.List;

/**
 * What an instance tells the app before sign-in: how to sign in and which app versions it takes.
 */
public class PreAuthResponse {

    /**
     * The instance's requirements for this Android app.
     */
    public static class Android {

        /**
         * Kept as raw text rather than a parsed version; null when the Android object has no
         * MinVersion key.
         */
        @SerializedName("MinVersion")
        private String minVersion;

        public String getMinVersion() {
            return minVersion;
        }
    }

    @SerializedName("ForceLocalLogin")
    private boolean forceLocalLogin;

    @SerializedName("AllowedMobileApps")
    private List<String> allowedMobileApps;

    @SerializedName("CustomProperties")
    private CustomProperties customProperties;

    /**
     * The JSON key has no Enabled suffix, unlike the field; renaming the annotation value instead
     * of the field would make the flag always read false.
     */
    @SerializedName("DataMetadataSeparationMode")
    private boolean dataMetadataSeparationModeEnabled;

    @SerializedName("Android")
    private Android android;

    @SerializedName("DeviceTrust")
    private DeviceTrustPreAuth deviceTrust;

    public boolean getForceLocalLogin() {
        return forceLocalLogin;
    }

    public List<String> getAllowedMobileApps() {
        return allowedMobileApps;
    }

    public CustomProperties getCustomProperties() {
        return customProperties;
    }

    public boolean isDataMetadataSeparationModeEnabled() {
        return dataMetadataSeparationModeEnabled;
    }

    public Android getAndroid() {
        return android;
    }

    public DeviceTrustPreAuth getDeviceTrust() {
        return deviceTrust;
    }
}
