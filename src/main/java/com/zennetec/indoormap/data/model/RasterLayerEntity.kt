package com.zennetec.indoormap.data.model

import d6.c
import app.indoormap.domain.HasSysId
import app.indoormap.domain.RasterLayer2

data class RasterLayerEntity(
  @c("sys_id") override val sysId: String,
  @c("content_type") override val contentType: String,
  @c("version") val version: Float,
  @c("tiles_min_zoom") val tilesMinZoom: Float,
  @c("tiles_max_zoom") val tilesMaxZoom: Float,
  @c("min_zoom") val minZoom: Float,
  @c("max_zoom") val maxZoom: Float,
  @c("latitude_min") val latitudeMin: Float,
  @c("latitude_max") val latitudeMax: Float,
  @c("longitude_min") val longitudeMin: Float,
  @c("longitude_max") val longitudeMax: Float
) : LayerEntity {

  /**
   * Arguments are positional and mostly Float, so swapping two, such as latitudeMin and
   * latitudeMax, still compiles; keep this order matched to RasterLayer2. contentType is not
   * passed on.
   */
  override fun toDomainModel(): HasSysId =
    RasterLayer2(
      sysId, version, tilesMinZoom, tilesMaxZoom, minZoom, maxZoom, latitudeMin, latitudeMax,
      longitudeMin, longitudeMax
    )
}
