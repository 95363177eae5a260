/*
 * Settings for a map view: the instance URL and view type are required, while campus and building
 * filters, centering targets, place styles, selection and camera values are optional.
 */
package app.map.annotation

import android.graphics.Color
import app.indoormap.domain.MapPlaceStyle

/**
 * mainColor defaults to blue; padding is the only var, so it can be changed after construction.
 */
data class MapViewOptions(
    val instanceUrl: String,
    val viewTypeId: String,
    val mainColor : Color = Color.valueOf(Color.BLUE),
    val campusesIds: List<String>? = null,
    val allowEnterInBuildingIds: List<String>? = null,
    val disableAround: String? = null,
    val centerOnCampusId: String? = null,
    val centerOnBuildingId: String? = null,
    val centerOnFloorId: String? = null,
    val centerOnPlaceId: String? = null,
    val placeStyles: Map<String, MapPlaceStyle>? = null,
    val selectedPlaceId: String? = null,
    val zoom: Double? = null,
    val bearing: Double? = null,
    val pitch: Double? = null,
    var padding: List<Double>? = null,
)
