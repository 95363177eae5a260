package map.click

import app.camera.CameraPosition2
import app.indoormap.IndoorMap
import app.indoormap.IndoorMap.Building
import app.indoormap.IndoorMap.Campus
import app.indoormap.IndoorMap.Marker
import app.indoormap.IndoorMap.Place
import app.map.Coordinate

/**
 * Built from a tap by fromEvent. label is the text to show for the tapped item, or null where the
 * tap has none.
 */
sealed class MapClickEvent {
    abstract val label: String?
    abstract val coordinate: Coordinate

    data class MapClick(override val coordinate: Coordinate): MapClickEvent() {
        override val label = null
    }

    data class CampusClick(
        val campus: Campus,
        override val coordinate: Coordinate,
    ): MapClickEvent() {
        /**
         * Falls back to name when displayName is null, so a campus label is never null.
         */
        override val label: String
            get() = campus.displayName ?: campus.name
    }

    data class BuildingClick(
        val building: Building,
        override val coordinate: Coordinate,
    ): MapClickEvent() {
        /**
         * Tries displayName, then name, then id. It is null only when all three are.
         */
        override val label: String?
            get() = building.displayName ?: building.name ?: building.id
    }

    data class PlaceClick(
        val place: Place,
        override val coordinate: Coordinate,
    ): MapClickEvent() {
        override val label: String?
            get() = place.name
    }

    data class MarkerClick(
        val marker: Marker,
    ): MapClickEvent() {
        /**
         * Read from the marker rather than passed in, so it always matches the marker's own
         * position.
         */
        override val coordinate: Coordinate
            get() = marker.coordinate
        override val label = null
    }

    data class InvalidClick(override val coordinate: Coordinate): MapClickEvent() {
        override val label = null
    }

    companion object {
        /**
         * This when has no else, so it must cover every CameraPosition2 subtype. A new subtype
         * will not compile until it is mapped here.
         */
        fun fromEvent(event: CameraPosition2) = when (event) {
            is CameraPosition2.MapTap -> MapClick(event.coordinate.let {
                Coordinate.fromDto(it)
            })
            is CameraPosition2.InvalidTap -> InvalidClick(event.coordinate.let {
                Coordinate.fromDto(it)
            })
            is CameraPosition2.BuildingTap -> BuildingClick(
                building = IndoorMap.buildingFromDto(event.building),
                coordinate = Coordinate.fromDto(event.coordinate)
            )
            is CameraPosition2.CampusTap -> CampusClick(
                campus = IndoorMap.campusFromDto(event.campus),
                coordinate = Coordinate.fromDto(event.coordinate),
            )
            is CameraPosition2.MarkerTap -> MarkerClick(IndoorMap.markerFromDto(event.marker))
            is CameraPosition2.PlaceTap -> PlaceClick(IndoorMap.placeFromDto(event.place), Coordinate.fromDto(event.coordinate))
        }
    }
}
