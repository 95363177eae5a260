package com.zennetec.indoormap.data.model

import com.mapbox.geojson.FeatureCollection
import d6.c

/**
 * The campus payload bundles GeoJSON features with every building and its floors.
 */
data class CampusEntity(
    @c("campus")
    val campus: MapCampusEntity,
    @c("direction_modes")
    val directionModes: List<DirectionModeEntity>,
    @c("feature_collection")
    val featureCollection: FeatureCollection,
    @c("icons")
    val icons: List<IconEntity>,
    @c("layers")
    val layers: List<LayerEntity>,
    @c("buildings")
    val buildings: List<BuildingEntity>
)
