package com.zennetec.indoormap.data.model

/**
 * A route end point as sent by the server: a place or a coordinate.
 */
interface DirectionPointEntity
