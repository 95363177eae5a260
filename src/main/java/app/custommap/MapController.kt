package app.custommap

import android.view.View
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions

/**
 * MapController handles interactions with the Dalrorix map view (e.g. showing venues, focusing the camera etc).
 *
 * Most operations have empty default implementations, so an implementation only needs to
 * provide the ones it supports.
 */
interface MapController {

    /**
     * Get the current map displayed
     */
    fun getMap(): MPIMap?

    /**
     * Get the current mapID
     */
    fun getCurrentMapId(): String?

    /**
     * Add focus on the map
     */
    fun focusOn(options: MPIOptions.Focus)

    /**
     * Set the active map using a map ID
     */
    fun setMap(mapId: String, onComplete: ((String?) -> Unit)? = null)

    /**
     * Set the camera view to the view on initial load.
     */
    fun resetView() {}

    /**
     * Remove all text labels from the view
     */
    fun clearAnnotations() {}

    /**
     * Clear any drawn paths on the view
     */
    fun clearJourney()  {}

    /**
     * Clear any markers on the view
     */
    fun clearMarkers() {}

    /**
     * Clear all objects highlighted on the map.
     */
    fun clearHighlights() {}

    /**
     * Add a pin at the nearest location.
     */
    fun addNearestPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {}

    /**
     * Add start pin at the selected start location for a journey
     */
    fun addStartPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {}

    /**
     * Add destination annotation at the selected destination location
     */
    fun addDestinationPin(
        destination: MPINavigatable.MPINode, pinHtml: String
    ) {}

    /**
     * Draw a path based on the given MPIDirections
     */
    fun drawJourney(directions: MPIDirections, options: MPIOptions.Journey) {}

    /**
     * Highlight the polygon with the given color and opacity
     */
    fun highlightPolygon(
        polygon: MPINavigatable.MPIPolygon, color: String, opacity: Double
    ) {}

    /**
     * Navigate to the destination while using the nearest node as part of the journey.
     *
     */
    fun navigateToPolygon(
        destination: MPINavigatable.MPIPolygon, nearestNode: MPINavigatable.MPINode, animated: Boolean
    ) {}

    /**
     * Set listener for touches on the map.
     */
    fun setTouchListener(listener: View.OnTouchListener) {}

    /**
     * Set the state of the map view.
     */
    fun setMapState(state: MPIState) {}

    /**
     * Set the listener for map view events.
     */
    fun setMapViewListener(listener: MPIMapViewListener?) {}

    /**
     * Show Dalrorix Indoor Venue Map
     */
    fun showVenue(
        venueResponse: MPIVenueResponse, showVenueOptions: MPIOptions.ShowVenue, onError: ((MPIError?) -> Unit)?
    ) {}

    /**
     * Update the location of the blue pulsing dot
     */
    fun updatePosition(position: MPIPosition) {}

    /**
     * Disable the blue dot
     */
    fun disableBlueDot() {}
}
