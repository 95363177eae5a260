/*
 * Holds the file name and record id that the server returns for an uploaded attachment, parcelled
 * as two strings in a fixed order. Success is judged only by the sys id, so a missing id makes
 * isSuccessful false.
 */
package com.zennetec.sdk.rest

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UploadAttachmentResult(
    @SerializedName("file_name")
    val fileName: String? = null,

    @SerializedName("sys_id")
    val sysId: String? = null,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<UploadAttachmentResult> {
        override fun createFromParcel(parcel: Parcel) = UploadAttachmentResult(
            fileName = parcel.readString(),
            sysId = parcel.readString(),
        )
        override fun newArray(size: Int): Array<UploadAttachmentResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both null and an empty string count as missing, even when a file name is present.
     */
    fun isSysIdMissing(): Boolean = sysId.isNullOrEmpty()

    /**
     * The upload went through: the server named the record it created.
     */
    fun isSuccessful(): Boolean = !isSysIdMissing()

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads fileName first and then sysId, so this write order must stay the
        // same.
        dest.writeString(fileName)
        dest.writeString(sysId)
    }

}
