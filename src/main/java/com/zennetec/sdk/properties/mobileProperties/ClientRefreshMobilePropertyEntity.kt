/*
 * Holds the client-refresh settings that Gson reads from JSON and carries them across Android
 * parcels. Each nullable non-string field is written after a presence flag, so null survives the
 * round trip. createFromParcel must read the fields in exactly the order writeToParcel writes
 * them.
 */
package com.zennetec.sdk.properties.mobileProperties

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClientRefreshMobilePropertyEntity(
    @SerializedName("isEnabled")
    val featureEnabled: Boolean?=null,

    @SerializedName("refreshScope")
    val clientRefreshScope: String?=null,

    @SerializedName("prefetchCount")
    val prefetchCount: Int?=null

): Parcelable {
    companion object CREATOR : Parcelable.Creator<ClientRefreshMobilePropertyEntity> {
        override fun createFromParcel(parcel: Parcel): ClientRefreshMobilePropertyEntity {
            // Nullable values are preceded by a presence flag (0 = null).
            return ClientRefreshMobilePropertyEntity(
                (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }
        override fun newArray(size: Int): Array<ClientRefreshMobilePropertyEntity?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only flag 0; a value writes flag 1 and then 1 or 0, so false becomes 1,0 and
        // true becomes 1,1.
        if (featureEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (featureEnabled) 1 else 0)
        }
        // No flag is needed here, because Parcel.writeString records null on its own.
        dest.writeString(clientRefreshScope)
        // Same scheme as above: a count of 5 is written as 1,5 and null as a lone 0.
        if (prefetchCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(prefetchCount)
        }
    }

}
