package com.zennetec.indoormap.data.model

import d6.c

/**
 * Floor, campus and the next and previous floors are nullable, so callers must handle segments
 * lacking them.
 */
data class SegmentEntity(
  @c("floor") val floor: MapFloorEntity?,
  @c("campus") val campus: MapCampusEntity?,

  @c("is_start") val isStart: Boolean,
  @c("is_end") val isEnd: Boolean,

  @c("next_floor") val nextFloor: MapFloorEntity?,
  @c("previous_floor") val previousFloor: MapFloorEntity?,
  @c("next_connector") val nextConnector: Any?,

  @c("distance") val distance: Double,
  @c("duration") val duration: Double,
  @c("remaining_time") val remainingTime: Double,

  @c("path") val path: List<CoordinateEntity>
)
