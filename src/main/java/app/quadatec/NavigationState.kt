/*
 * Describes navigation as a sealed tree with two branches. Active covers choosing a start location
 * or floor and navigating a route. Initial is left open for map states to extend. Data classes
 * carry payloads, and objects mark states that have none. Because every level is sealed, a when
 * over any branch can be exhaustive.
 */
package app.quadatec

import navigation.direction.DirectionMode
import navigation.direction.DirectionSegment
import navigation.direction.DirectionStep
import indoormap.IndoorMap
import app.map.Coordinate
import app.map.StartLocation

/**
 * Sealed subclasses must sit in the same package and module, which is why MapState can extend
 * Initial from another file.
 */
sealed class NavigationState {
    sealed class Active : NavigationState() {

        sealed class Selection : Active() {

            /**
             * Holds the throwable that ended a selection, so the caller can report it.
             */
            data class Error(val throwable: Throwable) : Selection()

            object Cleared : Selection()

            sealed class LocationSelection : Selection() {

                sealed class StartLocation : LocationSelection() {
                    /**
                     * The name is nullable, so a start coordinate can be selected without a label.
                     */
                    data class StartLocationSelected(
                        val selectedLocationName: String?,
                        val mapCoordinate: Coordinate
                    ) : StartLocation()

                    object Unselected : StartLocation()
                }

                sealed class FloorSelection : LocationSelection() {
                    data class Default(
                        val floors: List<IndoorMap.BuildingLocation>,
                        val currentFloor: IndoorMap.BuildingLocation,
                        val currentBuilding: IndoorMap.Building,
                    ) : FloorSelection()

                    /**
                     * Repeats the floor context from Default and adds the chosen start location,
                     * so the screen keeps both at once.
                     */
                    data class StartLocationSelected(
                        val floors: List<IndoorMap.BuildingLocation>,
                        val currentFloor: IndoorMap.BuildingLocation,
                        val currentBuilding: IndoorMap.Building,
                        val selectedLocationName: String?,
                        val mapCoordinate: Coordinate
                    ) : FloorSelection()
                }
            }
        }

        sealed class Navigating : Active() {
            object Idle : Navigating()
            object Stopped : Navigating()

            sealed class Routing : Navigating() {
                /**
                 * Shows that routing ran and found no path. This differs from Idle, where no route
                 * has been requested.
                 */
                object NoRoute : Routing()
                /**
                 * Holds one route result: the segments in order, the index of the segment being
                 * observed, the steps, the total travel time in seconds and the travel mode.
                 */
                data class Directions(
                    val startLocation: StartLocation,
                    val orderedDirectionSegments: List<DirectionSegment>,
                    val observedDirectionSegmentIndex: Int,
                    val directionSteps: List<DirectionStep>,
                    val travelTimeSeconds: Double,
                    val directionMode: DirectionMode
                ) : Routing()
            }


        }


    }

    /**
     * Has no members of its own and serves only as a parent type for states outside the Active
     * branch.
     */
    sealed class Initial: NavigationState()
}
