package com.zennetec.indoormap.data.model

import d6.c

/**
 * Wraps the campus under the "result" key.
 */
data class CampusResultEntity(
    @c("result")
    val result: CampusEntity
)
