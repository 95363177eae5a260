/*
 * Keeps the chosen start floor as a Parcelable and converts it both ways with
 * IndoorMap.BuildingLocation, copying all five fields; the Parcel gets four strings and then the
 * floor number as a float.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcel
import android.os.Parcelable
import indoormap.IndoorMap

data class SelectedStartFloor(
    val id: String,
    val title: String,
    val shortTitle: String,
    val buildingId: String,
    val number: Float,
) : Parcelable {

    fun toModel() = IndoorMap.BuildingLocation(
        id = id,
        title = title,
        shortTitle = shortTitle,
        buildingId = buildingId,
        number = number
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(shortTitle)
        out.writeString(buildingId)
        // The floor number is a Float, so it is written and read as a float, last, after the four
        // strings.
        out.writeFloat(number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedStartFloor> = object : Parcelable.Creator<SelectedStartFloor> {
            // All four strings are required, so any null read here makes !! throw; the order must
            // match writeToParcel.
            override fun createFromParcel(parcel: Parcel) = SelectedStartFloor(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                shortTitle = parcel.readString()!!,
                buildingId = parcel.readString()!!,
                number = parcel.readFloat()
            )

            override fun newArray(size: Int) = arrayOfNulls<SelectedStartFloor>(size)
        }

        /**
         * Reverse of toModel, copying the same five fields.
         */
        fun IndoorMap.BuildingLocation.fromModel() = SelectedStartFloor(
            id = id,
            title = title,
            shortTitle = shortTitle,
            buildingId = buildingId,
            number = number
        )
    }
}
