/*
 * Gson maps one direction step: message, image and a floor that may be null.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class DirectionStepEntity(
    @SerializedName("message") val message: String,
    @SerializedName("image") val image: String,
    @SerializedName("floor") val floor: MapFloorEntity?,
)
