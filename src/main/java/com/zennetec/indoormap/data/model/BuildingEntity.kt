package com.zennetec.indoormap.data.model

import d6.c

/**
 * Only defaultFloor is declared nullable.
 */
data class BuildingEntity(
    @c("building")
    val building: MapBuildingEntity,
    @c("floors")
    val floors: List<MapFloorEntity>,
    @c("default_floor")
    val defaultFloor: MapFloorEntity?
)
