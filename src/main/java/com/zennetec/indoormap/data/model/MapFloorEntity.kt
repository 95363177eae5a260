package com.zennetec.indoormap.data.model

import d6.c

/**
 * Every property is required; number is a Float, so non-integer values such as 2.5 are
 * representable.
 */
data class MapFloorEntity(
    @c("sys_id")
    val sysId: String,
    @c("title")
    val title: String,
    @c("short_title")
    val shortTitle: String,
    @c("number")
    val number: Float,
    @c("building_id")
    val buildingId: String
) : MapObjectEntity
