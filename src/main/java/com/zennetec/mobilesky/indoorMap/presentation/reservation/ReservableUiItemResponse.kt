/*
 * Holds one floor's reservable items with the floor's id and name, parcels them in a flat layout,
 * and maps whole responses to and from ReservableItemResponse. Writing and reading must agree step
 * by step. writeToParcel emits the count, then each item through ReservableUiItem's own writer,
 * then floorId and floorName. createFromParcel consumes them in exactly that order.
 */
package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.os.Parcel
import android.os.Parcelable
import app.reservable.ReservableItemResponse

data class ReservableUiItemResponse(
  val reservableItems: List<ReservableUiItem>,
  val floorId: String,
  val floorName: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Item count followed by each item's fields, without per-item null markers
    parcel.writeInt(reservableItems.size)
    for (item in reservableItems) {
      item.writeToParcel(parcel, flags)
    }
    parcel.writeString(floorId)
    parcel.writeString(floorName)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<ReservableUiItemResponse> {

    override fun createFromParcel(parcel: Parcel): ReservableUiItemResponse {
      // For two items the parcel holds 2, then six strings, then floorId and floorName; a count of
      // 0 skips the loop and reads the floor strings next.
      val size = parcel.readInt()
      val reservableItems = ArrayList<ReservableUiItem>(size)
      for (index in 0 until size) {
        // Items were written without a class name, so the creator is called directly.
        reservableItems.add(ReservableUiItem.CREATOR.createFromParcel(parcel))
      }
      return ReservableUiItemResponse(
        reservableItems = reservableItems,
        floorId = parcel.readString()!!,
        floorName = parcel.readString()!!
      )
    }
    override fun newArray(size: Int): Array<ReservableUiItemResponse?> = arrayOfNulls(size)

    fun toPayload(uiResponse: ReservableUiItemResponse): ReservableItemResponse {
      // The mapping keeps list order, and an empty list gives an empty list.
      val reservableItems = uiResponse.reservableItems.map { item ->
        ReservableUiItem.toPayload(item)
      }

      return ReservableItemResponse(
        reservableItems = reservableItems,
        floorId = uiResponse.floorId,
        floorName = uiResponse.floorName,
      )
    }

    fun fromPayload(payloadResponse: ReservableItemResponse): ReservableUiItemResponse {
      val reservableItems = payloadResponse.reservableItems.map { item ->
        ReservableUiItem.fromPayload(item)
      }

      return ReservableUiItemResponse(
        reservableItems = reservableItems,
        floorId = payloadResponse.floorId,
        floorName = payloadResponse.floorName
      )
    }
  }
}
