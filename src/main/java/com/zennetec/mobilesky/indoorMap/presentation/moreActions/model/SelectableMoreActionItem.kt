/*
 * Defines the singleton targets that a more-actions entry can select, each Parcelable so it can
 * travel inside a MoreActionType.Option. Every object writes one int, and its CREATOR reads that
 * int back and discards it before returning the same singleton. That keeps identity across a round
 * trip and keeps reads and writes balanced at one int.
 */
package com.zennetec.mobilesky.indoorMap.presentation.moreActions.model

import android.os.Parcel
import android.os.Parcelable

sealed class SelectableMoreActionItem: Parcelable {

  object RoutePreferences: SelectableMoreActionItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }

    override fun describeContents(): Int {
      return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<RoutePreferences> = object : Parcelable.Creator<RoutePreferences> {

      override fun createFromParcel(source: Parcel): RoutePreferences {
        // Consumes the int from writeToParcel so the next read starts at the right position.
        source.readInt()
        return this@RoutePreferences
      }

      override fun newArray(size: Int): Array<RoutePreferences?> {
        return arrayOfNulls(size)
      }
    }
  }

  object MapLegend: SelectableMoreActionItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }

    override fun describeContents(): Int {
      return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MapLegend> = object : Parcelable.Creator<MapLegend> {

      override fun createFromParcel(source: Parcel): MapLegend {
        source.readInt()
        return this@MapLegend
      }

      override fun newArray(size: Int): Array<MapLegend?> {
        return arrayOfNulls(size)
      }
    }
  }

  object Attribution: SelectableMoreActionItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }

    override fun describeContents(): Int {
      return 0
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Attribution> = object : Parcelable.Creator<Attribution> {

      override fun createFromParcel(source: Parcel): Attribution {
        source.readInt()
        return this@Attribution
      }

      override fun newArray(size: Int): Array<Attribution?> {
        return arrayOfNulls(size)
      }
    }
  }
}
