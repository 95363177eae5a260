/*
 * Holds a pre-auth response that Gson fills from the JSON keys named in SerializedName, and
 * carries it between Android components as a Parcelable. Each nullable field goes into the Parcel
 * as a presence flag, 0 for null and 1 otherwise, followed by its value. CREATOR reads the fields
 * back in the same declaration order, so the writer and the reader must stay in lockstep.
 */
package com.zennetec.torvivex.domain.preauth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Pre-auth response data telling whether device trust is enabled and whether an existing
 * device token is still valid.
 */
data class DeviceTrustPreAuth(
    @SerializedName("WebViewTokenTimeout") val webViewTokenTimeout: Int? = null,
    @SerializedName("DeviceTokenValid") val deviceTokenValid: Boolean? = false,
    @SerializedName("Enabled") val enabled: Boolean? = false,
    @SerializedName("ShowSkip") val showSkip: Boolean? = false,
    @SerializedName("TrustedNetwork") val isTrustedNetwork: Boolean? = false
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as ints, so deviceTokenValid = true becomes the pair 1, 1, while null
     * becomes a single 0 with no value after it. Adding, removing or reordering a field here needs
     * the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (webViewTokenTimeout == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(webViewTokenTimeout)
        }
        if (deviceTokenValid == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (deviceTokenValid) 1 else 0)
        }
        if (enabled == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (enabled) 1 else 0)
        }
        if (showSkip == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (showSkip) 1 else 0)
        }
        if (isTrustedNetwork == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isTrustedNetwork) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceTrustPreAuth> = object : Parcelable.Creator<DeviceTrustPreAuth> {
            override fun createFromParcel(`in`: Parcel): DeviceTrustPreAuth {
                // Each argument reads the presence flag first and reads a value only when the flag
                // is non-zero. Kotlin evaluates arguments left to right, which matches the order
                // used in writeToParcel. A stored 0 maps to false and any other int to true.
                return DeviceTrustPreAuth(
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0
                )
            }

            // Returns a null-filled array of the requested size for the platform to populate.
            override fun newArray(size: Int): Array<DeviceTrustPreAuth?> {
                return arrayOfNulls(size)
            }
        }
    }
}
