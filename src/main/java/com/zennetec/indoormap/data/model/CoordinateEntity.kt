/*
 * Latitude/longitude point with an optional floor that can be used wherever a DirectionPointEntity
 * is expected.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class CoordinateEntity(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("floor")
    val floor: MapFloorEntity?
) : DirectionPointEntity
