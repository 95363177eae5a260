/*
 * Describes one leg of a route as read from JSON by Gson, each property filled from the snake_case
 * key in its annotation.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

/**
 * The floors and campus may be absent, so they are nullable; nextConnector is typed Any?, so Gson
 * fills it with plain maps, lists or primitives rather than a model class.
 */
data class SegmentEntity(
  @SerializedName("floor") val floor: MapFloorEntity?,
  @SerializedName("campus") val campus: MapCampusEntity?,

  @SerializedName("is_start") val isStart: Boolean,
  @SerializedName("is_end") val isEnd: Boolean,

  @SerializedName("next_floor") val nextFloor: MapFloorEntity?,
  @SerializedName("previous_floor") val previousFloor: MapFloorEntity?,
  @SerializedName("next_connector") val nextConnector: Any?,

  @SerializedName("distance") val distance: Double,
  @SerializedName("duration") val duration: Double,
  @SerializedName("remaining_time") val remainingTime: Double,

  @SerializedName("path") val path: List<CoordinateEntity>
)
