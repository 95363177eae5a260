package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import d6.c

data class ClickedSignal(
    @c("SysId") var sysId: String?,
    @c("Table") var table: String?,
    @c("Description") var description: String?,
    @c("SignalEvent") var signalEvent: String?,
    @c("CardType") var cardType: String?,
    @c("ActionId") var actionId: String?,
    @c("ActionType") var actionType: String?,
) : Parcelable {

    /**
     * Order here is the contract: createFromParcel reads the seven strings by position, so
     * reordering or adding a field on one side only shifts every later value.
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
     * Named CREATOR so the companion compiles to the static CREATOR field that Parcelable
     * requires.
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
