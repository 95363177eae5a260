/*
 * Groups the mobile properties that Gson reads from JSON and passes them through Android parcels.
 * The nested client-refresh entity follows a presence flag and is handled by its own writeToParcel
 * and CREATOR, so both classes must agree on field order. The two booleans default to false and
 * travel as ints.
 */
package com.zennetec.sdk.properties.mobileProperties

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MobilePropertiesEntity(
    @SerializedName("clientRefresh")
    val clientRefresh: ClientRefreshMobilePropertyEntity? = null,

    @SerializedName("allow_snc_external_attachment_access")
    val allowSncExternalAttachmentAccess: Boolean = false,

    @SerializedName("restartManualLocationTrackingOnLogin")
    val restartManualLocationTrackingOnLogin: Boolean = false
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MobilePropertiesEntity> {
        override fun createFromParcel(parcel: Parcel): MobilePropertiesEntity {
            return MobilePropertiesEntity(
                clientRefresh = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This reads the nested fields from the same parcel, so it must consume
                    // exactly what the nested writeToParcel wrote before the two booleans are
                    // read.
                    ClientRefreshMobilePropertyEntity.CREATOR.createFromParcel(parcel)
                },
                allowSncExternalAttachmentAccess = parcel.readInt() != 0,
                restartManualLocationTrackingOnLogin = parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<MobilePropertiesEntity?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 marks a missing clientRefresh; flag 1 is followed by its fields, which matches
        // the read in createFromParcel.
        if (clientRefresh == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clientRefresh.writeToParcel(dest, flags)
        }
        // True is written as 1 and false as 0; on reading, any nonzero value counts as true.
        dest.writeInt(if (allowSncExternalAttachmentAccess) 1 else 0)
        dest.writeInt(if (restartManualLocationTrackingOnLogin) 1 else 0)
    }

}
