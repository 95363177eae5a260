package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * What the instance requires before usage is tracked: the kind of consent, who decides it, and
 * the text shown to the user.
 */
data class AppseeConsentRequirements(
    @SerializedName("TrackingConsent") val trackingConsent: Consent? = null,
    @SerializedName("TrackingConsentSource") val trackingConsentSource: TrackingConsentSource? = null,
    @SerializedName("UsageTrackingStatus") val usageTrackingStatus: UsageTrackingStatus? = null,
    @SerializedName("ConsentText") val consentText: String? = null,
    /** When the requirements were stored on the device, in ms. */
    val timestamp: Long = 0L
) {
    enum class Consent {
        @SerializedName("disabled") DISABLED,
        @SerializedName("notice") NOTICE,
        @SerializedName("basic_tracking") BASIC_TRACKING,
        @SerializedName("no_consent_required") NO_CONSENT_REQUIRED,
        @SerializedName("explicit_opt_in") EXPLICIT_OPT_IN
    }

    enum class TrackingConsentSource {
        @SerializedName("system") SYSTEM,
        @SerializedName("user") USER
    }

    enum class UsageTrackingStatus {
        @SerializedName("allowed") ALLOWED,
        @SerializedName("disallowed") DISALLOWED
    }

    val isTrackingDisabled: Boolean
        get() = trackingConsent == Consent.DISABLED || usageTrackingStatus == UsageTrackingStatus.DISALLOWED

    val isTrackingEnable: Boolean
        get() = !isTrackingDisabled

    /**
     * Whether the usage tracking status, rather than the system, decides consent.
     */
    val isUsageBYTrackingConsent: Boolean
        get() = trackingConsentSource != TrackingConsentSource.SYSTEM
}
