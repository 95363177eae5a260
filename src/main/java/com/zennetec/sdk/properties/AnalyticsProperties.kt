/*
 * Holds analytics settings that Gson fills from the PascalCase JSON keys in each SerializedName
 * annotation, with every field mutable and nullable. Equality, hashing and toString are written by
 * hand over all seven fields, so two instances holding the same values compare equal and hash
 * alike.
 */
package com.zennetec.sdk.properties

import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.google.gson.annotations.SerializedName

/**
 * Class representing analytics properties.
 */
class AnalyticsProperties constructor(
    @SerializedName("AnalyticsEnabled")
    var analyticsEnabled: Boolean? = false,
    @SerializedName("EndpointUrl")
    var endpointUrl: String? = null,
    @SerializedName("ApiKey")
    var apiKey: String? = null,
    @SerializedName("ApiAuth")
    var apiAuth: String? = null,
    @SerializedName("InstanceId")
    var instanceId: String? = null,
    @SerializedName("VideoSettings")
    var videoSettings: List<VideoSetting>? = null,
    @SerializedName("ConsentSettings")
    var consentSettings: AppseeConsentRequirements? = null,
) {

    /**
     * Every field is compared with ==, so videoSettings lists match element by element through
     * VideoSetting.equals, and consentSettings uses whatever equality AppseeConsentRequirements
     * defines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsProperties) return false

        if (analyticsEnabled != other.analyticsEnabled) return false
        if (endpointUrl != other.endpointUrl) return false
        if (apiKey != other.apiKey) return false
        if (apiAuth != other.apiAuth) return false
        if (instanceId != other.instanceId) return false
        if (videoSettings != other.videoSettings) return false
        if (consentSettings != other.consentSettings) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, multiplying by 31 and counting null as 0. For example,
        // analyticsEnabled = true with all else null gives 1231 times 31^6, wrapping on Int
        // overflow.
        var result = analyticsEnabled?.hashCode() ?: 0
        result = 31 * result + (endpointUrl?.hashCode() ?: 0)
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        result = 31 * result + (apiAuth?.hashCode() ?: 0)
        result = 31 * result + (instanceId?.hashCode() ?: 0)
        result = 31 * result + (videoSettings?.hashCode() ?: 0)
        result = 31 * result + (consentSettings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnalyticsProperties(isAnalyticsEnabled=$analyticsEnabled, endpointUrl=$endpointUrl, apiKey=$apiKey, apiAuth=$apiAuth, instanceId=$instanceId, videoSettings=$videoSettings, consentSettings=$consentSettings)"
    }
}
