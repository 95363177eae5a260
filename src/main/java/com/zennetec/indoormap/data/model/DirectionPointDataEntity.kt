/*
 * Gson maps one route point, given as a place, coordinates, or either missing.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class DirectionPointDataEntity(
    @SerializedName("place") val place: MapPlaceEntity?,
    @SerializedName("coordinates") val coordinates: CoordinateEntity?,
)
