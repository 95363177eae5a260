package app.map

import indoormap.IndoorMap

/**
 * StartLocation is how to configure the starting place (i.e. center) when a map is first loaded.
 *
 * Configuration:
 *  * set building/floor from a building map (see [IndoorMap])
 *        and a coordinate defined by properties ([latitude] and [longitude])
 *  * without a floor, the location is a [Coordinate.OutdoorCoordinate] (e.g. raw latitude/longitude coordinate)
 *  * configure a sensible name in [name]
 */
data class StartLocation(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val building: IndoorMap.Building?,
    val floor: IndoorMap.BuildingLocation?
) {
    /**
     * Only floor decides the kind. building is ignored here, so a building without a floor still
     * gives an OutdoorCoordinate at the same latitude and longitude.
     */
    fun toCoordinate(): Coordinate =
        floor?.let {
            Coordinate.IndoorCoordinate(
                latitude = latitude,
                longitude= longitude,
                floor = it
            )
        } ?: Coordinate.OutdoorCoordinate(
            latitude = latitude,
            longitude= longitude
        )
}
