/*
 * Gson-mapped campus payload that bundles the campus record, direction modes, icons, layers,
 * buildings and a Mapbox GeoJSON FeatureCollection; CampusResultEntity reads it from the JSON
 * "result" key.
 */
package com.zennetec.indoormap.data.model

import com.mapbox.geojson.FeatureCollection
import com.google.gson.annotations.SerializedName

data class CampusEntity(
    @SerializedName("campus")
    val campus: MapCampusEntity,
    @SerializedName("direction_modes")
    val directionModes: List<DirectionModeEntity>,
    @SerializedName("feature_collection")
    val featureCollection: FeatureCollection,
    @SerializedName("icons")
    val icons: List<IconEntity>,
    @SerializedName("layers")
    val layers: List<LayerEntity>,
    @SerializedName("buildings")
    val buildings: List<BuildingEntity>
)
