/*
 * Models the entries of a more-actions menu as Parcelable values, each pairing a title with a
 * SelectableMoreActionItem. Option parcels its title and then its item, and writeParcelable
 * records the item's class so the matching CREATOR can restore it. Attribution parcels only its
 * title and is always tied to the Attribution item. The id is fixed by each subclass and is never
 * written, so on read it comes back from the constructor.
 */
package com.zennetec.mobilesky.indoorMap.presentation.moreActions.model

import android.os.Parcel
import android.os.Parcelable

sealed class MoreActionType(
  val id: Int,
  open val title: String,
  open val item: SelectableMoreActionItem
) : Parcelable {

  data class Option(
    override val title: String,
    override val item: SelectableMoreActionItem
  ) : MoreActionType(2, title, item) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(title)
      parcel.writeParcelable(item, flags)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Option> {
      override fun createFromParcel(parcel: Parcel): Option {
        // Reads in the same order writeToParcel wrote; either !! throws if its value is null.
        return Option(
          parcel.readString()!!,
          parcel.readParcelable<SelectableMoreActionItem>(Option::class.java.classLoader)!!
        )
      }

      override fun newArray(size: Int): Array<Option?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class Attribution(
    override val title: String
  ) : MoreActionType(1, title, SelectableMoreActionItem.Attribution) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(title)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Attribution> {
      override fun createFromParcel(parcel: Parcel): Attribution {
        return Attribution(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<Attribution?> {
        return arrayOfNulls(size)
      }
    }
  }

  companion object {
  }
}
