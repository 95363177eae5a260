package com.zennetec.indoormap.data.model

import d6.c

/**
 * As a DirectionPointEntity, a coordinate can serve as a route point; floor is optional.
 */
data class CoordinateEntity(
    @c("latitude")
    val latitude: Double,
    @c("longitude")
    val longitude: Double,
    @c("floor")
    val floor: MapFloorEntity?
) : DirectionPointEntity
