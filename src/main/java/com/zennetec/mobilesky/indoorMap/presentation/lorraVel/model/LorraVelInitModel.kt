/*
 * Carries the settings for opening a LorraVel indoor map between components as a Parcelable, and
 * converts them to and from the domain's LorraVelTemplateModel. toTemplateModel and
 * fromTemplateModel copy the fields one to one, hand the nested floor and start location to their
 * own converters, and keep nulls as null. Writing and reading the parcel follow one fixed field
 * order, with each nested Parcelable written inline behind a presence flag.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartFloor.Companion.fromModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation.Companion.toLibraryModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation.Companion.toSelectedStartLocation

data class LorraVelInitModel(
    val id: String,
    val mapProvider: MapProviderType,
    val viewTypeId: String,
    val customMapId: String,
    val pinColor: String,
    val centerOnSysId: String?,
    val currentFloor: SelectedStartFloor?,
    val startLocation: SelectedStartLocation?,
) : Parcelable {

    /**
     * Renames centerOnSysId to centerOnId; nested values go through their toModel and
     * toLibraryModel converters, so a null floor or location stays null.
     */
    fun toTemplateModel() = IndoorMapTemplateModel.LorraVelTemplateModel(
        id = id,
        mapProvider = mapProvider,
        viewTypeId = viewTypeId,
        customMapId = customMapId,
        pinColor = pinColor,
        centerOnId = centerOnSysId,
        currentFloor = currentFloor?.toModel(),
        startLocation = startLocation?.toLibraryModel()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The enum writes its own name string here, so the creator must read it with
        // MapProviderType.CREATOR at the same position.
        mapProvider.writeToParcel(out, flags)
        out.writeString(viewTypeId)
        out.writeString(customMapId)
        out.writeString(pinColor)
        out.writeString(centerOnSysId)
        // Each nullable nested object gets an int flag first: 0 for null, or 1 followed by the
        // object's own fields. With no floor but a start location, the parcel holds 0, then 1 and
        // the location.
        if (currentFloor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            currentFloor.writeToParcel(out, flags)
        }
        if (startLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            startLocation.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LorraVelInitModel> =
            object : Parcelable.Creator<LorraVelInitModel> {
                // Reads in exactly the write order; each !! throws if a required string came back
                // null.
                override fun createFromParcel(parcel: Parcel) = LorraVelInitModel(
                    id = parcel.readString()!!,
                    mapProvider = MapProviderType.CREATOR.createFromParcel(parcel),
                    viewTypeId = parcel.readString()!!,
                    customMapId = parcel.readString()!!,
                    pinColor = parcel.readString()!!,
                    centerOnSysId = parcel.readString(),
                    currentFloor = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SelectedStartFloor.CREATOR.createFromParcel(parcel)
                    },
                    startLocation = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SelectedStartLocation.CREATOR.createFromParcel(parcel)
                    }
                )

                override fun newArray(size: Int): Array<LorraVelInitModel?> = arrayOfNulls(size)
            }

        /**
         * Inverse of toTemplateModel, mapping centerOnId back to centerOnSysId.
         */
        fun IndoorMapTemplateModel.LorraVelTemplateModel.fromTemplateModel() = LorraVelInitModel(
            id = id,
            mapProvider = mapProvider,
            viewTypeId = viewTypeId,
            customMapId = customMapId,
            pinColor = pinColor,
            centerOnSysId = centerOnId,
            currentFloor = currentFloor?.fromModel(),
            startLocation = startLocation?.toSelectedStartLocation()
        )
    }
}
