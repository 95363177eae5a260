/*
 * Holds the string fields of a clicked signal, mapped from JSON keys through Gson's
 * SerializedName, and carries them across Android Parcels. writeToParcel and the companion CREATOR
 * handle the same seven strings in the same order, and any null value comes back as null.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClickedSignal(
    @SerializedName("SysId") var sysId: String?,
    @SerializedName("Table") var table: String?,
    @SerializedName("Description") var description: String?,
    @SerializedName("SignalEvent") var signalEvent: String?,
    @SerializedName("CardType") var cardType: String?,
    @SerializedName("ActionId") var actionId: String?,
    @SerializedName("ActionType") var actionType: String?,
) : Parcelable {

    /**
     * Fields are stored by position, not by name, so adding or reordering a property means
     * changing this method and createFromParcel together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sysId)
        parcel.writeString(table)
        parcel.writeString(description)
        parcel.writeString(signalEvent)
        parcel.writeString(cardType)
        parcel.writeString(actionId)
        parcel.writeString(actionType)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Java a static CREATOR field, which is what Android looks
     * up when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<ClickedSignal> {
        override fun createFromParcel(parcel: Parcel): ClickedSignal = ClickedSignal(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ClickedSignal?> = arrayOfNulls(size)
    }
}
