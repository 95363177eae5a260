package com.zennetec.mobilesky.deeplink

import android.os.Parcelable
import d6.c
import kotlinx.parcelize.Parcelize

/**
 * Deep link parameters parsed from the deep link URI.
 */
@Parcelize
data class DeepLinkParams(
    @c("instanceId") val instanceId: String?,
    @c("instanceName") val instanceName: String?,
    @c("instanceUrl") val instanceUrl: String?,
    @c("url") val url: String?,
    @c("forceLocalLogin") val forceLocalLogin: Boolean,
    @c("action") val action: DeepLinkAction?,
    @c("redirectPayload") val redirectPayload: String?,
    @c("forceSsoId") val forceSsoId: String?
) : Parcelable {
    /**
     * Only PREFILL_INSTANCE and SSO_PREFILL open the environments screen with the link's instance;
     * other values or null go through the sign-in check.
     */
    enum class DeepLinkAction {
        @c("redirect") REDIRECT,
        @c("ulink") UNIVERSAL_LINK,
        @c("prefill") PREFILL_INSTANCE,
        @c("ssoPrefill") SSO_PREFILL,
    }
}
