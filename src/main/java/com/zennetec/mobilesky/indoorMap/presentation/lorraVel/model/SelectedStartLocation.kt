/*
 * Keeps a chosen start location, with its name, coordinates and optional building and floor, as a
 * Parcelable and converts it both ways with the library's StartLocation. The nested building and
 * floor go through their own converters and Parcelable code, so changing either of those classes
 * also changes this one's parcel layout.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding.Companion.fromModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartFloor.Companion.fromModel
import app.map.StartLocation

data class SelectedStartLocation(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val building: SelectedStartBuilding?,
    val floor: SelectedStartFloor?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        // Each optional part is preceded by an int flag, 0 for absent or 1 for present followed by
        // its fields.
        if (building == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            building.writeToParcel(out, flags)
        }
        if (floor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            floor.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedStartLocation> = object : Parcelable.Creator<SelectedStartLocation> {
            // Reads the name, both doubles, then each flag and, only if the flag is nonzero, the
            // nested object, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel) = SelectedStartLocation(
                name = parcel.readString()!!,
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                building = if (parcel.readInt() == 0) {
                    null
                } else {
                    SelectedStartBuilding.CREATOR.createFromParcel(parcel)
                },
                floor = if (parcel.readInt() == 0) {
                    null
                } else {
                    SelectedStartFloor.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<SelectedStartLocation>(size)
        }

        /**
         * The two imported fromModel extensions are told apart by receiver type and turn building
         * and floor into their Selected forms; nulls stay null.
         */
        fun StartLocation.toSelectedStartLocation() = SelectedStartLocation(
            name = name,
            latitude = latitude,
            longitude = longitude,
            building = building?.fromModel(),
            floor = floor?.fromModel()
        )

        /**
         * Inverse of toSelectedStartLocation, using each nested class's toModel.
         */
        fun SelectedStartLocation.toLibraryModel() = StartLocation(
            name = name,
            latitude = latitude,
            longitude = longitude,
            building = building?.toModel(),
            floor = floor?.toModel()
        )
    }
}
