package app.indoormap.error

import indoormap.floorselector.IndoorMapReservationFloorSelectorItem

/**
 * Possible errors for the indoor map.
 */
sealed class NavigationError : Throwable() {
    /**
     * Error representing there were no available point of interests.
     */
    data class NoAvailablePointOfInterests(val floors: List<IndoorMapReservationFloorSelectorItem>) : NavigationError()

    /**
     * Error without further details.
     */
    object Empty : NavigationError()
}
