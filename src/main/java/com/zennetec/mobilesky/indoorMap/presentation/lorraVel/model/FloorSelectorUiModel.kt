/*
 * Holds one row of a floor selector, with its label, floor id and selected state, and passes it
 * through a Parcel field by field.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcel
import android.os.Parcelable
import indoormap.IndoorMap

data class FloorSelectorUiModel(
    val title: String,
    val floorSysId: String,
    val isSelected: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(floorSysId)
        // Stored as 1 or 0; the creator treats any nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloorSelectorUiModel> = object : Parcelable.Creator<FloorSelectorUiModel> {
            override fun createFromParcel(parcel: Parcel) = FloorSelectorUiModel(
                title = parcel.readString()!!,
                floorSysId = parcel.readString()!!,
                isSelected = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<FloorSelectorUiModel>(size)
        }

        /**
         * Builds a row from a building location, taking its title and using its id as the floor
         * id; the caller decides the selection.
         */
        fun IndoorMap.BuildingLocation.fromFloor(isSelected: Boolean) =
            FloorSelectorUiModel(title = title, floorSysId = id, isSelected)

    }
}
