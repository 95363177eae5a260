package com.zennetec.indoormap.data.model

import d6.c

/**
 * Not a data class, so equality is by identity.
 */
class DirectionBody(
    @c("result")
    val result: DirectionEntity
)
