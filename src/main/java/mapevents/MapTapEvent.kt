package mapevents

import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapNode

/**
 * A tap on the map, by what it hit: the bare map, a campus, a building, a place or a marker. A tap
 * outside the campus the map is restricted to is an [InvalidTap].
 */
sealed class MapTapEvent {
    data class MapTap(val coordinate: MapCoordinate) : MapTapEvent()

    data class InvalidTap(val coordinate: MapCoordinate) : MapTapEvent()

    data class CampusTap(val campus: MapNode.MapCampus, val coordinate: MapCoordinate) : MapTapEvent()

    data class BuildingTap(val building: MapNode.MapBuilding, val coordinate: MapCoordinate) : MapTapEvent()

    data class PlaceTap(val place: MapNode.MapPlace, val coordinate: MapCoordinate) : MapTapEvent()

    data class MarkerTap(val marker: MapMarker) : MapTapEvent()
}
