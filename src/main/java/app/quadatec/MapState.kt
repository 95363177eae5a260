/*
 * Models the map screen's states as a sealed hierarchy under NavigationState.Initial, so every map
 * state is also an initial navigation state. Unloaded and Preparing.Pending carry no data. The
 * Campus variants Outdoor and Indoor convert into each other and carry over the campus, selected
 * places and markers.
 */
package app.quadatec

import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapNode
import app.map.LocationType

sealed class MapState: NavigationState.Initial() {
    object Unloaded: MapState()

    sealed class Preparing : MapState() {
        object Pending : Preparing()
    }



    sealed class Campus: MapState() {
        /**
         * Nullable and declared on Campus, so callers can read the campus without first checking
         * which variant they hold.
         */
        abstract val currentCampus: MapNode.MapCampus?

        data class Outdoor(
            override val currentCampus: MapNode.MapCampus?,
            val selectedPlaces: List<MapNode.MapPlace>,
            val markers: Map<LocationType, MapMarker>,
        ): Campus() {
            // Indoor lists its arguments in a different order from Outdoor, so they are passed by
            // position: places, markers, campus. The new Indoor state has no building, no floors
            // and no floor.
            fun toIndoor() = Indoor(
                selectedPlaces,
                markers,
                currentCampus,
                null,
                emptyList(),
                null
            )
        }

        data class Indoor(
            val selectedPlaces: List<MapNode.MapPlace>,
            val markers: Map<LocationType, MapMarker>,
            override val currentCampus: MapNode.MapCampus?,
            val currentBuilding: MapNode.MapBuilding?,
            val floors: List<MapNode.MapFloor>,
            val floor: MapNode.MapFloor?
        ): Campus()  {
            /**
             * Drops the building, floor list and floor, so going back indoors with toIndoor starts
             * with no building chosen.
             */
            fun toOutdoor() = Outdoor(
                currentCampus,
                selectedPlaces,
                markers
            )
        }
    }
}
