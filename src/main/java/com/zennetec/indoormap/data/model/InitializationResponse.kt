package com.zennetec.indoormap.data.model

import com.mapbox.geojson.FeatureCollection
import d6.c

/**
 * Only camera, campus_data and floor_data are nullable; the feature collection, outdoor style, its
 * URL and icons are declared non-null.
 */
data class InitializationResponse(
    @c("camera")
    val camera: CameraEntity?,
    @c("feature_collection")
    val featureCollection: FeatureCollection,
    @c("outdoor_style_url")
    val outdoorStyleUrl: String,
    @c("outdoor_style")
    val outdoorStyle: Map<String, Any>,
    @c("icons")
    val icons: List<IconEntity>,
    @c("campus_data")
    val campus_data: CampusEntity?,
    @c("floor_data")
    val floor_data: FloorEntity?
)
