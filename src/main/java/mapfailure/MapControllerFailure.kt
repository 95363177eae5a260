package mapfailure

import indoormap.map.TagRepository

/**
 * Failures of a map controller, carrying the controller they happened on.
 */
sealed class MapControllerFailure : Throwable() {
    data class FailedToInitializeMapController(val mapController: TagRepository) : MapControllerFailure()
}
