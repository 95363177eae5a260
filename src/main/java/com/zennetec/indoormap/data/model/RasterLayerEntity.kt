package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName
import app.indoormap.domain.HasSysId
import app.indoormap.domain.RasterLayer

data class RasterLayerEntity(
  @SerializedName("sys_id") override val sysId: String,
  @SerializedName("content_type") override val contentType: String,
  @SerializedName("version") val version: Float,
  @SerializedName("tiles_min_zoom") val tilesMinZoom: Float,
  @SerializedName("tiles_max_zoom") val tilesMaxZoom: Float,
  @SerializedName("min_zoom") val minZoom: Float,
  @SerializedName("max_zoom") val maxZoom: Float,
  @SerializedName("latitude_min") val latitudeMin: Float,
  @SerializedName("latitude_max") val latitudeMax: Float,
  @SerializedName("longitude_min") val longitudeMin: Float,
  @SerializedName("longitude_max") val longitudeMax: Float
) : LayerEntity {

  /**
   * Arguments are positional and mostly Float, so swapping two, such as latitudeMin and
   * latitudeMax, still compiles; keep this order matched to RasterLayer. contentType is not
   * passed on.
   */
  override fun toDomainModel(): HasSysId =
    RasterLayer(
      sysId, version, tilesMinZoom, tilesMaxZoom, minZoom, maxZoom, latitudeMin, latitudeMax,
      longitudeMin, longitudeMax
    )
}
