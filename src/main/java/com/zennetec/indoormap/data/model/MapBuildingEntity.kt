package com.zennetec.indoormap.data.model

import d6.c

/**
 * Only sysId is required; title and address default to null when omitted.
 */
data class MapBuildingEntity(
    @c("sys_id")
    val sysId: String,
    @c("title")
    val title: String? = null,
    @c("address")
    val address: String? = null
) : MapObjectEntity
