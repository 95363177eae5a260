/*
 * Gson-mapped route between two points for one direction mode, with its segments, steps, distance
 * and a duration given in seconds; steps is the only var, so it can be reassigned after parsing.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class DirectionEntity(
    @SerializedName("direction_mode")
    val directionMode: DirectionModeEntity,
    @SerializedName("from")
    val from: DirectionPointDataEntity,
    @SerializedName("to")
    val to: DirectionPointDataEntity,
    @SerializedName("segments")
    val segments: List<SegmentEntity>,
    @SerializedName("steps")
    var steps: List<DirectionStepEntity>,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("duration")
    val durationSeconds: Double // Unit: seconds
)
