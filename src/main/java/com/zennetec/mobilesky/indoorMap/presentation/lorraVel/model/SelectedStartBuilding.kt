/*
 * Keeps the chosen start building as a Parcelable, converts it to and from IndoorMap.Building
 * field by field, and writes its three strings to a Parcel in a fixed order.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcel
import android.os.Parcelable
import indoormap.IndoorMap

data class SelectedStartBuilding(
    val sysId: String,
    val title: String?,
    val address: String?,
) : Parcelable {

    fun toModel() = IndoorMap.Building(
        sysId = sysId,
        title = title,
        address = address
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sysId)
        // title and address may be null; writeString accepts null and readString returns it, so
        // they are read without a non-null check.
        out.writeString(title)
        out.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedStartBuilding> = object : Parcelable.Creator<SelectedStartBuilding> {
            // Only sysId is required; a null there makes !! throw.
            override fun createFromParcel(parcel: Parcel) = SelectedStartBuilding(
                sysId = parcel.readString()!!,
                title = parcel.readString(),
                address = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SelectedStartBuilding>(size)
        }

        fun IndoorMap.Building.fromModel() = SelectedStartBuilding(
            sysId = sysId,
            title = title,
            address = address
        )
    }
}
