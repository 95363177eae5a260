package com.zennetec.indoormap.data.model

import d6.c

/**
 * Only steps is a var, so it can be replaced after parsing; duration is kept in seconds.
 */
data class DirectionEntity(
    @c("direction_mode")
    val directionMode: DirectionModeEntity,
    @c("from")
    val from: DirectionPointDataEntity,
    @c("to")
    val to: DirectionPointDataEntity,
    @c("segments")
    val segments: List<SegmentEntity>,
    @c("steps")
    var steps: List<DirectionStepEntity>,
    @c("distance")
    val distance: Double,
    @c("duration")
    val durationSeconds: Double // Unit: seconds
)
