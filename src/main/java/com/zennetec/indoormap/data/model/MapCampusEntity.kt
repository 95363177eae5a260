package com.zennetec.indoormap.data.model

import d6.c

/**
 * Title is nullable but has no default, so callers must pass it explicitly, even as null.
 */
data class MapCampusEntity(
    @c("sys_id")
    val sysId: String,
    @c("title")
    val title: String?
) : MapObjectEntity
