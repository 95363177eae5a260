/*
 * Gson-mapped building record that holds all of its floors and a nullable default floor.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class BuildingEntity(
    @SerializedName("building")
    val building: MapBuildingEntity,
    @SerializedName("floors")
    val floors: List<MapFloorEntity>,
    @SerializedName("default_floor")
    val defaultFloor: MapFloorEntity?
)
