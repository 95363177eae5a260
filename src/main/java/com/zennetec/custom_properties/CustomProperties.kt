package com.zennetec.custom_properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Class that contains the custom properties
 * @property allowedMobileApps Comma separated list
 * @property blockedAppRedirect Redirect value used for blocked mobile apps
 * @constructor Create [CustomProperties]
 */
class CustomProperties(
    @SerializedName("allowed_mobile_apps")
    private val allowedMobileApps: String? = null,
    @SerializedName("blocked_mobile_apps_redirect")
    val blockedAppRedirect: String? = null
) : Parcelable {

    /***
     * Check if the [packageId] is in the allowed mobile apps; any package is allowed when the list is null or empty
     */
    fun isAllowedPackage(packageId: String) = when (allowedMobileApps.isNullOrEmpty()) {
        true -> true
        // Entries are trimmed and matched exactly and case-sensitively, so "com.a, com.b" allows
        // "com.b" but not "com.c" or "COM.B".
        false -> allowedMobileApps?.split(",")?.map { it.trim() }?.contains(packageId) ?: false
    }

    /***
     * Check if allowed mobile apps has any value
     */
    fun hasAllowedMobileApps() = !allowedMobileApps.isNullOrEmpty()


    /**
     * Write order must match the read order in createFromParcel: allowedMobileApps first, then
     * blockedAppRedirect.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allowedMobileApps)
        parcel.writeString(blockedAppRedirect)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both fields take part in equality, and hashCode below uses the same two, so equal objects
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomProperties) return false

        if (allowedMobileApps != other.allowedMobileApps) return false
        if (blockedAppRedirect != other.blockedAppRedirect) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so two all-null instances are equal and share hash 0.
        var result = allowedMobileApps?.hashCode() ?: 0
        result = 31 * result + (blockedAppRedirect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomProperties(allowedMobileApps=$allowedMobileApps, blockedAppRedirect=$blockedAppRedirect)"
    }

    companion object CREATOR : Parcelable.Creator<CustomProperties> {
        override fun createFromParcel(parcel: Parcel): CustomProperties {
            // Reads in the same order writeToParcel wrote them.
            return CustomProperties(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomProperties?> {
            return arrayOfNulls(size)
        }
    }
}
