/*
 * Holds a reservable's id, place and floor for the UI, parcels these three strings in that fixed
 * order, and converts to and from ReservableItem field by field.
 */
package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.os.Parcel
import android.os.Parcelable
import app.reservable.ReservableItem

data class ReservableUiItem(
  val id: String,
  val placeId: String,
  val floorId: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(placeId)
    parcel.writeString(floorId)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<ReservableUiItem> {

    /**
     * Reads the strings in the same order writeToParcel writes them; a null string makes !! throw.
     */
    override fun createFromParcel(parcel: Parcel): ReservableUiItem = ReservableUiItem(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!
    )
    override fun newArray(size: Int): Array<ReservableUiItem?> = arrayOfNulls(size)

    fun toPayload(reservableAttribute: ReservableUiItem): ReservableItem{
      // The arguments are positional, so they must keep the id, placeId, floorId order of the
      // ReservableItem constructor.
      var reservableItem = ReservableItem(
        reservableAttribute.id,
        reservableAttribute.placeId,
        reservableAttribute.floorId
      )

      return reservableItem

    }

    fun fromPayload(reservableAttributeResponse: ReservableItem): ReservableUiItem {
      var reservableAttribute = ReservableUiItem(
        reservableAttributeResponse.id,
        reservableAttributeResponse.placeId,
        reservableAttributeResponse.floorId
      )

      return reservableAttribute

    }
  }
}
