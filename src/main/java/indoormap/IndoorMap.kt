/*
 * Groups small data classes for campus, building, floor, place and marker with plain functions
 * that copy fields between them and their source types one by one. Campus and floor convert both
 * ways. Building, place and marker are only built from their sources; the marker takes its id from
 * the source's uuid and its coordinate through fromDto.
 */
package indoormap

import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapNode
import app.map.Coordinate
import app.map.Coordinate.Companion.fromDto

/**
 * The app's model of an indoor map: campus, building, floor (a [BuildingLocation]), place and
 * marker, with the conversions from and to the map's domain nodes ([MapNode]).
 */
object IndoorMap {

    data class Campus(
        val sysId: String,
        val title: String?,
    )

    data class Building(
        val sysId: String,
        val title: String?,
        val address: String?,
    )

    /**
     * A floor of a building.
     */
    data class BuildingLocation(
        val id: String,
        val title: String,
        val shortTitle: String,
        val buildingId: String,
        val number: Float,
    )

    data class Place(
        val sysId: String,
        val title: String?,
    )

    data class Marker(
        val id: String,
        val coordinate: Coordinate,
    )

    fun campusFromDomain(campus: MapNode.MapCampus) = Campus(
        sysId = campus.sysId,
        title = campus.title,
    )

    fun campusToDomain(campus: Campus) = MapNode.MapCampus(
        sysId = campus.sysId,
        title = campus.title,
    )

    fun buildingFromDto(building: MapNode.MapBuilding) = Building(
        sysId = building.sysId,
        title = building.title,
        address = building.address,
    )

    /**
     * The floor's sysId becomes id, and locationToDomain maps it back, so a BuildingLocation
     * turned into a MapFloor and back keeps all five of its fields.
     */
    fun locationFromDomain(floor: MapNode.MapFloor) = BuildingLocation(
        id = floor.sysId,
        title = floor.title,
        shortTitle = floor.shortTitle,
        buildingId = floor.buildingId,
        number = floor.number,
    )

    fun locationToDomain(location: BuildingLocation) = MapNode.MapFloor(
        sysId = location.id,
        title = location.title,
        shortTitle = location.shortTitle,
        number = location.number,
        buildingId = location.buildingId,
    )

    fun placeFromDomain(place: MapNode.MapPlace) = Place(
        sysId = place.sysId,
        title = place.title,
    )

    /**
     * The source's uuid becomes the marker id, and its coordinates are converted by the imported
     * fromDto extension.
     */
    fun markerFromDto(marker: MapMarker) = Marker(
        id = marker.uuid,
        coordinate = marker.coordinates.fromDto(),
    )
}
