/*
 * Converts a map tap event into a UI-side click event, turning the tapped object and its
 * coordinate from their transfer forms into the app's own types. Every subclass exposes a
 * coordinate and an optional label, so callers can place and caption a click without checking its
 * kind. The label is null for plain map, marker and invalid clicks.
 */
package map.click

import mapevents.MapTapEvent
import indoormap.IndoorMap
import indoormap.IndoorMap.Building
import indoormap.IndoorMap.Campus
import indoormap.IndoorMap.Marker
import indoormap.IndoorMap.Place
import app.map.Coordinate
import app.map.Coordinate.Companion.fromDto

sealed class MapClickEvent {
    abstract val label: String?
    abstract val coordinate: Coordinate

    data class MapClick(override val coordinate: Coordinate): MapClickEvent() {
        /**
         * The inferred type here is Nothing?, which still overrides the String? declared above.
         */
        override val label = null
    }

    data class CampusClick(
        val campus: Campus,
        override val coordinate: Coordinate,
    ): MapClickEvent() {
        /**
         * Falls back to sysId when title is null, so a campus label is never null.
         */
        override val label: String
            get() = campus.title ?: campus.sysId
    }

    data class BuildingClick(
        val building: Building,
        override val coordinate: Coordinate,
    ): MapClickEvent() {
        /**
         * Tries title, then sysId.
         */
        override val label: String?
            get() = building.title ?: building.sysId
    }

    data class PlaceClick(
        val place: Place,
        override val coordinate: Coordinate,
    ): MapClickEvent() {
        /**
         * Unlike campus and building clicks there is no fallback here, so a place without a title
         * gives a null label.
         */
        override val label: String?
            get() = place.title
    }

    data class MarkerClick(
        val marker: Marker,
    ): MapClickEvent() {
        /**
         * Comes from the marker itself rather than from the tap, so two clicks on the same marker
         * are equal as data class values.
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
         * This when has no else, so it must cover every MapTapEvent subtype. A new subtype
         * will not compile until it is mapped here.
         */
        fun fromEvent(event: MapTapEvent) = when (event) {
            is MapTapEvent.MapTap -> MapClick(event.coordinate.let {
                // The let block only calls fromDto on the coordinate, which does the same as the
                // direct calls in the branches below.
                it.fromDto()
            })
            is MapTapEvent.InvalidTap -> InvalidClick(event.coordinate.let {
                it.fromDto()
            })
            is MapTapEvent.BuildingTap -> BuildingClick(
                building = IndoorMap.buildingFromDto(event.building),
                coordinate = event.coordinate.fromDto()
            )
            is MapTapEvent.CampusTap -> CampusClick(
                campus = IndoorMap.campusFromDomain(event.campus),
                coordinate = event.coordinate.fromDto(),
            )
            is MapTapEvent.MarkerTap -> MarkerClick(IndoorMap.markerFromDto(event.marker))
            is MapTapEvent.PlaceTap -> PlaceClick(IndoorMap.placeFromDomain(event.place), event.coordinate.fromDto())
        }
    }
}
