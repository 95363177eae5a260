/*
 * Models the server reply to an attachment upload: an optional result, an optional error and a
 * required session. Instead of writing fields one by one, the whole object is parcelled as a
 * single JSON string through the shared parcel Gson. This means createFromParcel, fromJson and
 * writeResponse all depend on that Gson's adapters. The session's notifications can be turned into
 * alert models.
 */
package com.zennetec.sdk.rest

import android.os.Parcel
import android.os.Parcelable

import parcelers.ParcelGson

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.AttachmentSessionResponse
import com.zennetec.sdk.rest.models.NotificationType
import com.zennetec.sdk.rest.models.actions.AlertModel

data class UploadAttachmentResponse(
    @SerializedName("result")
    val result: UploadAttachmentResult? = null,

    @SerializedName("error")
    val error: UploadAttachmentError? = null,

    @SerializedName("session")
    val session: AttachmentSessionResponse,
): Parcelable {
    // Parcelled as its JSON form.
    companion object CREATOR : Parcelable.Creator<UploadAttachmentResponse> {
        /**
         * The parcel Gson (the REST client's adapters) is fetched on first use, not when the
         * class loads.
         */
        private val gson: Gson by lazy { ParcelGson.GSON }
        override fun createFromParcel(parcel: Parcel): UploadAttachmentResponse {
            return gson.fromJson(parcel.readString(), UploadAttachmentResponse::class.java)
        }

        override fun newArray(size: Int): Array<UploadAttachmentResponse?> {
            return arrayOfNulls(size)
        }

        fun fromJson(response: String) : UploadAttachmentResponse {
            return gson.fromJson(response, UploadAttachmentResponse::class.java)
        }

        fun writeResponse(response: UploadAttachmentResponse, dest: Parcel, flags: Int) {
            dest.writeString(gson.toJson(response))
        }
    }

    /**
     * Returns an empty string when there is no error or when the error has no message.
     */
    fun getErrorMessage(): String = error?.message ?: ""

    fun toAlertModels(): List<AlertModel> = session.notifications.map {
        // Only ERROR and INFO map to an alert type; any other notification type gives a null type.
        val type = when (it.type) {
            NotificationType.ERROR -> AlertModel.AlertType.error
            NotificationType.INFO -> AlertModel.AlertType.info
            else -> null
        }
        // The first AlertModel argument is always empty, and the text comes from the notification.
        AlertModel("", it.text, type)
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeResponse(this, dest, flags)
    }

}
