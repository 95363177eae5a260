/*
 * Holds a floor's GeoJSON features as a Mapbox FeatureCollection, plus its list of layer entities.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

data class FloorEntity(
    @SerializedName("feature_collection") val featureCollection: FeatureCollection,
    @SerializedName("layers") val layers: List<LayerEntity>
)
