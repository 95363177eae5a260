/*
 * Parcelable, Gson-mapped holder for a push token, an instance URL and a silent push message, each
 * of which may be null.
 */
package com.zennetec.sdk.rest.models.notifications

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushData(@SerializedName("token") var token: String?,
                    @SerializedName("instance_url") var instanceUrl: String?,
                    @SerializedName("silent_push_message") var silentPushMessage: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushData> = object : Parcelable.Creator<PushData> {
            // Reads the three strings in the order writeToParcel writes them; changing only one of
            // the two orders would swap fields on unparcel.
            override fun createFromParcel(source: Parcel): PushData =
                PushData(source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int): Array<PushData?> = arrayOfNulls(size)
        }
    }

    /**
     * writeString accepts null, so a null field is written as such and comes back null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(token)
        writeString(instanceUrl)
        writeString(silentPushMessage)
    }

    override fun describeContents(): Int = 0
}
