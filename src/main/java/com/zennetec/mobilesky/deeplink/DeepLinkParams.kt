/*
 * Holds the fields parsed from a deep link URI, with SerializedName keys naming the JSON fields
 * Gson reads. Parcelize lets the object travel in an Intent or Bundle. forceLocalLogin is the only
 * non-null field.
 */
package com.zennetec.mobilesky.deeplink

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Deep link parameters parsed from the deep link URI.
 */
@Parcelize
data class DeepLinkParams(
    @SerializedName("instanceId") val instanceId: String?,
    @SerializedName("instanceName") val instanceName: String?,
    @SerializedName("instanceUrl") val instanceUrl: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("forceLocalLogin") val forceLocalLogin: Boolean,
    @SerializedName("action") val action: DeepLinkAction?,
    @SerializedName("redirectPayload") val redirectPayload: String?,
    @SerializedName("forceSsoId") val forceSsoId: String?
) : Parcelable {
    /**
     * Gson matches action strings such as "prefill" to these constants; only PREFILL_INSTANCE and
     * SSO_PREFILL change routing in DeepLinkLaunchRedirectionActivity.
     */
    enum class DeepLinkAction {
        @SerializedName("redirect") REDIRECT,
        @SerializedName("ulink") UNIVERSAL_LINK,
        @SerializedName("prefill") PREFILL_INSTANCE,
        @SerializedName("ssoPrefill") SSO_PREFILL,
    }
}
