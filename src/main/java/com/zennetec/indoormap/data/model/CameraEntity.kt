package com.zennetec.indoormap.data.model

import d6.c

/**
 * Every field is a nullable var defaulting to null, so a camera can be built empty and filled in
 * field by field.
 */
data class CameraEntity(
    @c("center")
    var center: CoordinateEntity? = null,
    @c("bearing")
    var bearing: Double? = null,
    @c("pitch")
    var pitch: Double? = null,
    @c("zoom")
    var zoom: Double? = null,
    @c("padding")
    var padding: List<Double>? = null
)
