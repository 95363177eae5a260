/*
 * Records a marker in the ready state's markers, keyed by location type.
 */
package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import app.map.LocationType
import app.indoormap.domain.MapMarker

/**
 * Stores the placed marker under its location type
 */
private class PlaceMarkerCoroutine(
    private val locationType: LocationType,
    private val marker: MapMarker
) {
    suspend operator fun invoke(receiver: MutableReadyState) {
        // put replaces any marker already stored for that type.
        receiver.markers.put(locationType, marker)
    }
}
