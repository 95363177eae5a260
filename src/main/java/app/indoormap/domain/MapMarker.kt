/*
 * Ties a map coordinate and optional marker options to a string id.
 */
package app.indoormap.domain

import app.map.annotation.MarkerOptions

data class MapMarker(
    val uuid: String,
    val coordinates: MapCoordinate,
    val markerOptions: MarkerOptions?
)
