package com.zennetec.indoormap.data.model

import d6.c

/**
 * Implements both DirectionPointEntity and MapObjectEntity, so it fits wherever either type is
 * expected.
 */
data class MapPlaceEntity(
    @c("sys_id")
    val sysId: String,
    @c("title")
    val title: String
) : DirectionPointEntity, MapObjectEntity
