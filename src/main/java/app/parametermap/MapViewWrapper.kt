package app.parametermap

import android.annotation.SuppressLint
import android.view.View
import app.custommap.MapController
import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions

/**
 * Adapter class to bridge Dalrorix's MPIMapView with the application's MapController interface.
 * Operations not overridden here use the interface's default implementations.
 *
 * @property mapView - Optional reference to Dalrorix's map view instance
 */
class MapViewWrapper(private val mapView: MPIMapView?) : MapController {
    /**
     * Configures touch event handling for the map view.
     * @param listener - View.OnTouchListener implementation for handling touch events
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setTouchListener(listener: View.OnTouchListener) {
        // Every method is a no-op when the wrapper was built without a map view; no call is stored
        // or replayed later.
        mapView?.setOnTouchListener(listener)
    }

    /**
     * Retrieves the currently displayed map.
     * @returns MPIMap? - Current map instance or null if no map is loaded
     */
    override fun getMap(): MPIMap? = mapView?.currentMap

    /**
     * Sets the color of a specific polygon on the map.
     * @param polygon - MPIPolygon to be colored
     * @param color - Color to apply
     * @param opacity - Opacity passed to the map view
     */
    override fun highlightPolygon(polygon: MPINavigatable.MPIPolygon, color: String, opacity: Double) {
        // Color and opacity are forwarded unchecked; the accepted color format and opacity range
        // are whatever the map view allows.
        mapView?.setPolygonColor(polygon, color, opacity = opacity)
    }

    /**
     * Focuses the map view on a specific location or area.
     * @param mpiFocus - Focus configuration for positioning and zooming
     */
    override fun focusOn(mpiFocus: MPIOptions.Focus) {
        mapView?.focusOn(focus = mpiFocus)
    }

    /**
     * Retrieves the ID of the currently displayed map.
     * @returns String? - Current map ID or null if no map is loaded
     */
    override fun getCurrentMapId(): String? = mapView?.currentMap?.id

    /**
     * Sets the listener for map view callbacks.
     * @param listener - MPIMapViewListener implementation for handling map events
     */
    override fun setMapViewListener(listener: MPIMapViewListener?) {
        // Null is forwarded as is, not filtered out.
        mapView?.setListener(listener = listener)
    }

    /**
     * Changes the currently displayed map to a new one specified by its ID.
     * @param map - Identifier of the map to load
     * @param onComplete - Optional callback passed to the map view
     */
    override fun setMap(map: String, onComplete: ((String?) -> Unit)?) {
        // Without a map view, onComplete is never invoked, so a caller waiting on it will not be
        // notified.
        mapView?.setMap(map, onComplete)
    }

    /**
     * Configures and displays a venue in the map view.
     * @param venueResponse - Response object containing venue data
     * @param showVenueOptions - Configuration options for venue display
     * @param onError - Optional callback receiving an MPIError
     */
    override fun showVenue(
            venueResponse: MPIVenueResponse,
            showVenueOptions: MPIOptions.ShowVenue,
            onError: ((MPIError?) -> Unit)?
    ) {
        // Likewise here: without a map view the venue is not shown and onError is never called.
        mapView?.showVenue(venueResponse, showVenueOptions, onError)
    }
}
