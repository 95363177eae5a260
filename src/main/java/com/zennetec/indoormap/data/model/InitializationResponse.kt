/*
 * Holds one decoded JSON response, with Gson's SerializedName mapping snake_case keys onto camera,
 * feature collection, outdoor style, icons, and campus and floor data.
 */
package com.zennetec.indoormap.data.model

import com.mapbox.geojson.FeatureCollection
import com.google.gson.annotations.SerializedName

/**
 * Only camera, campus_data and floor_data are nullable; the outdoor style arrives both as a URL
 * string and as a raw key-to-value map.
 */
data class InitializationResponse(
    @SerializedName("camera")
    val camera: CameraEntity?,
    @SerializedName("feature_collection")
    val featureCollection: FeatureCollection,
    @SerializedName("outdoor_style_url")
    val outdoorStyleUrl: String,
    @SerializedName("outdoor_style")
    val outdoorStyle: Map<String, Any>,
    @SerializedName("icons")
    val icons: List<IconEntity>,
    @SerializedName("campus_data")
    val campus_data: CampusEntity?,
    @SerializedName("floor_data")
    val floor_data: FloorEntity?
)
