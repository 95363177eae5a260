// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPINavigatable.MPINode
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions

/**
 * The venue map view. Drawing a venue is the vendor's web renderer, which this build does not
 * carry: the view keeps what the app sets on it (venue, map, markers, colours, blue dot) and
 * reports state changes to its listener (a shown venue's data, first map and first load), but
 * draws nothing and computes no routes.
 */
class MPIMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), MPIMapViewInterface {

    private var listener: MPIMapViewListener? = null
    private var venue: MPIVenueResponse? = null
    private val markers = linkedMapOf<String, MPINode>()
    private val polygonColors = mutableMapOf<String, String>()
    private var position: MPIPosition? = null

    /**
     * The map shown now; null until a venue's map is shown.
     */
    var currentMap: MPIMap? = null
        private set

    val blueDotManager = BlueDotManager()

    fun setListener(listener: MPIMapViewListener?) {
        this.listener = listener
    }

    override fun loadVenue(
        init: MPIOptions.Init,
        venue: MPIOptions.ShowVenue?,
        callback: ((error: MPIError) -> Unit)?
    ) = Unit

    override fun showVenue(
        response: MPIVenueResponse,
        venue: MPIOptions.ShowVenue?,
        callback: ((error: MPIError) -> Unit)?
    ) {
        this.venue = response
        // As the renderer does once a venue is shown, on the main thread: its data is loaded, the
        // first map (the one asked for, else the venue's first) is set, and the first map loaded.
        // A venue without maps can't be shown.
        val data = MPIData.fromVenueResponse(response)
        val firstMap = data.maps.firstOrNull { it.id == venue?.firstMapId } ?: data.maps.firstOrNull()
        Handler(Looper.getMainLooper()).post {
            if (firstMap == null) {
                callback?.invoke(MPIError("The venue has no maps"))
                return@post
            }
            listener?.onDataLoaded(data)
            currentMap = firstMap
            listener?.onMapChanged(firstMap)
            listener?.onFirstMapLoaded()
        }
    }

    override fun showVenue(
        id: String,
        venue: MPIOptions.ShowVenue?,
        callback: ((error: MPIError) -> Unit)?
    ) = Unit

    override fun getDirections(
        start: MPINavigatable,
        end: MPINavigatable,
        animate: Boolean,
        callback: (MPIDirections) -> Unit
    ) = Unit

    override fun setMap(map: MPIMap, callback: ((error: String) -> Unit)?) {
        currentMap = map
        listener?.onMapChanged(map)
    }

    override fun setMap(id: String, callback: ((error: String) -> Unit)?) {
        currentMap?.takeIf { it.id == id }?.let { listener?.onMapChanged(it) }
    }

    override fun drawJourney(directions: MPIDirections, journey: MPIOptions.Journey?) = Unit

    override fun clearJourney() = Unit

    override fun labelPolygon(polygon: MPIPolygon, label: MPIOptions.Label) = Unit

    override fun labelPolygon(id: String, label: MPIOptions.Label) = Unit

    override fun addInteractivePolygon(polygon: MPIPolygon) = Unit

    override fun addInteractivePolygon(id: String) = Unit

    override fun drawPath(nodes: List<MPINode>, path: MPIOptions.Path?) = Unit

    override fun removeAllPaths(callback: ((error: String) -> Unit)?) = Unit

    override fun setPolygonColor(polygon: MPIPolygon, color: String, borderColor: String?, opacity: Double) {
        polygonColors[polygon.id] = color
    }

    override fun setPolygonColor(id: String, color: String, borderColor: String?, opacity: Double) {
        polygonColors[id] = color
    }

    override fun clearAllPolygonColors(callback: ((error: String) -> Unit)?) {
        polygonColors.clear()
    }

    override fun focusOn(focus: MPIOptions.Focus) = Unit

    override fun getNearestNodeByScreenCoordinates(
        x: Int,
        y: Int,
        map: MPIMap?,
        callback: (node: MPINode) -> Unit
    ) = Unit

    override fun enableBlueDot(dot: MPIOptions.BlueDot) {
        blueDotManager.enabled = true
    }

    override fun disableBlueDot() {
        blueDotManager.enabled = false
    }

    override fun updatePosition(position: MPIPosition) {
        this.position = position
    }

    override fun createMarker(node: MPINode, id: String, marker: MPIOptions.Marker): String {
        markers[id] = node
        return id
    }

    override fun removeMarker(id: String) {
        markers.remove(id)
    }

    override fun removeAllLabels() = Unit

    /**
     * The blue dot: whether it shows, and whether the map follows it.
     */
    inner class BlueDotManager {
        var enabled: Boolean = false
            internal set

        var state: MPIState = MPIState.EXPLORE
            private set

        fun setState(state: MPIState) {
            this.state = state
            listener?.onStateChanged(state)
        }

        fun disable() {
            enabled = false
        }
    }
}
