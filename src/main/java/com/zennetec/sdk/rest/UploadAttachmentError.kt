/*
 * Holds the message and detail of a failed attachment upload, as named in the JSON that Gson
 * reads. Both strings are parcelled in a fixed order: message first, then detail.
 */
package com.zennetec.sdk.rest

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UploadAttachmentError(
    @SerializedName("message")
    val message: String? = null,

    @SerializedName("detail")
    val detail: String? = null,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<UploadAttachmentError> {
        override fun createFromParcel(parcel: Parcel) = UploadAttachmentError(
            message = parcel.readString(),
            detail = parcel.readString(),
        )
        override fun newArray(size: Int): Array<UploadAttachmentError?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null string passes through as null, because writeString records null itself.
        dest.writeString(message)
        dest.writeString(detail)
    }

}
