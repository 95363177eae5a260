/*
 * Contract for an interactive map view: loading and showing venues, switching maps, asking for
 * directions and drawing them, styling and labelling polygons, markers, and a live position dot.
 * Many operations come in pairs that take either a model object or a String id. Results and errors
 * arrive through callbacks, not return values; createMarker is the only method here that returns a
 * value.
 */
package com.dalrorix.sdk

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPINavigatable.MPINode
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions
import com.dalrorix.sdk.web.MPIOptions.BlueDot
import com.dalrorix.sdk.web.MPIOptions.Focus
import com.dalrorix.sdk.web.MPIOptions.Journey
import com.dalrorix.sdk.web.MPIOptions.Label
import com.dalrorix.sdk.web.MPIOptions.Marker
import com.dalrorix.sdk.web.MPIOptions.Path

interface MPIMapViewInterface {
    /**
     * Errors from venue calls arrive as MPIError, while setMap and the clearing calls report a
     * String.
     */
    fun loadVenue(
        init: MPIOptions.Init,
        venue: MPIOptions.ShowVenue? = null,
        callback: ((error: MPIError) -> Unit)? = null
    )

    fun showVenue(
        response: MPIVenueResponse,
        venue: MPIOptions.ShowVenue? = null,
        callback: ((error: MPIError) -> Unit)? = null
    )

    fun showVenue(
        id: String,
        venue: MPIOptions.ShowVenue? = null,
        callback: ((error: MPIError) -> Unit)? = null
    )

    /**
     * The directions callback is required, and animate defaults to true.
     */
    fun getDirections(
        start: MPINavigatable,
        end: MPINavigatable,
        animate: Boolean = true,
        callback: (MPIDirections) -> Unit
    )

    fun setMap(map: MPIMap, callback: ((error: String) -> Unit)? = null)
    fun setMap(id: String, callback: ((error: String) -> Unit)? = null)

    /**
     * Takes the MPIDirections a getDirections callback delivered; the Journey options are
     * optional.
     */
    fun drawJourney(directions: MPIDirections, journey: Journey? = null)
    fun clearJourney()

    fun labelPolygon(polygon: MPIPolygon, label: Label)

    fun labelPolygon(id: String, label: Label)

    fun addInteractivePolygon(polygon: MPIPolygon)

    fun addInteractivePolygon(id: String)

    fun drawPath(nodes: List<MPINode>, path: Path? = null)

    fun removeAllPaths(callback: ((error: String) -> Unit)? = null)

    /**
     * borderColor may be left out, and opacity defaults to 1.0; colours are passed as Strings.
     */
    fun setPolygonColor(
        polygon: MPIPolygon,
        color: String,
        borderColor: String? = null,
        opacity: Double = 1.0
    )

    fun setPolygonColor(
        id: String,
        color: String,
        borderColor: String? = null,
        opacity: Double = 1.0
    )

    fun clearAllPolygonColors(callback: ((error: String) -> Unit)? = null)

    fun focusOn(focus: Focus)

    /**
     * Takes integer screen coordinates; map is optional and the nearest node comes back through
     * the required callback.
     */
    fun getNearestNodeByScreenCoordinates(
        x: Int,
        y: Int,
        map: MPIMap? = null,
        callback: (node: MPINode) -> Unit
    )

    /**
     * Uses a default BlueDot() when no options are given.
     */
    fun enableBlueDot(dot: BlueDot = BlueDot())

    fun disableBlueDot()

    fun updatePosition(position: MPIPosition)

    /**
     * Requires an id and returns a String; the marker options default to Marker().
     */
    fun createMarker(
        node: MPINode,
        id: String,
        marker: Marker = Marker()
    ): String

    /**
     * Takes the String id of the marker to remove.
     */
    fun removeMarker(id: String)

    fun removeAllLabels()
}
