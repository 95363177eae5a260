// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.gson.Gson
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIActionType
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
 * draws nothing. It works on the venue's walkable graph (its nodes and their paths): the node
 * nearest a point of the view, with the shown map fitted into the view, and the shortest route
 * between two places.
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
    private var graph: List<GraphNode> = emptyList()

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
        graph = try {
            Gson().fromJson(response.data, VenueGraph::class.java)?.nodes.orEmpty()
        } catch (e: RuntimeException) {
            emptyList()
        }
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

    /**
     * The shortest route over the venue's paths from [from] to [to] (a node, or a polygon by its
     * entrances), as the app asks for it (destination first, then the node the user starts at;
     * [accessible] changes nothing, the graph has no stairs). Steps: the departure, a turn where
     * the way bends, the arrival; distances in metres (map units times the map's x_scale). With no
     * route the directions are empty.
     */
    override fun getDirections(
        to: MPINavigatable,
        from: MPINavigatable,
        accessible: Boolean,
        callback: (MPIDirections) -> Unit
    ) {
        val path = shortestPath(entryNodes(from), entryNodes(to).map { it.id }.toSet())
        val directions = if (path == null) MPIDirections() else directionsAlong(path)
        Handler(Looper.getMainLooper()).post { callback(directions) }
    }

    /**
     * Shows [map] and, once shown, calls [callback] with no error (the app's callers run what waits
     * on the map there).
     */
    override fun setMap(map: MPIMap, callback: ((error: String) -> Unit)?) {
        currentMap = map
        listener?.onMapChanged(map)
        @Suppress("UNCHECKED_CAST")
        (callback as ((String?) -> Unit)?)?.invoke(null)
    }

    /**
     * Shows the venue's map with this [id]; an id the shown venue has no map of is the callback's
     * error.
     */
    override fun setMap(id: String, callback: ((error: String) -> Unit)?) {
        val map = venue?.let { MPIData.fromVenueResponse(it).maps.firstOrNull { map -> map.id == id } }
        if (map == null) {
            callback?.invoke("The venue has no map $id")
            return
        }
        setMap(map, callback)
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

    /**
     * The node of [map] (else the shown map) nearest the view's point [x], [y]: the map's nodes are
     * fitted into the view, centred. A map without nodes calls back nothing.
     */
    override fun getNearestNodeByScreenCoordinates(
        x: Int,
        y: Int,
        map: MPIMap?,
        callback: (node: MPINode) -> Unit
    ) {
        val mapId = (map ?: currentMap)?.id ?: return
        val nodes = graph.filter { it.map == mapId }
        if (nodes.isEmpty()) return
        val minX = nodes.minOf { it.x }
        val maxX = nodes.maxOf { it.x }
        val minY = nodes.minOf { it.y }
        val maxY = nodes.maxOf { it.y }
        val padding = 0.1 * minOf(width, height)
        val scale = minOf(
            (width - 2 * padding) / (maxX - minX).coerceAtLeast(1.0),
            (height - 2 * padding) / (maxY - minY).coerceAtLeast(1.0)
        ).coerceAtLeast(0.0)
        val mapX = (minX + maxX) / 2 + (x - width / 2.0) / scale.coerceAtLeast(1e-9)
        val mapY = (minY + maxY) / 2 + (y - height / 2.0) / scale.coerceAtLeast(1e-9)
        val nearest = nodes.minByOrNull { Math.hypot(it.x - mapX, it.y - mapY) } ?: return
        Handler(Looper.getMainLooper()).post { callback(nearest.toNode()) }
    }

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

    /** The graph nodes a route may start or end at: the node itself, or a polygon's entrances. */
    private fun entryNodes(place: MPINavigatable): List<GraphNode> {
        val ids = when (place) {
            is MPINode -> listOf(place.id)
            is MPIPolygon -> place.entrances.map { it.id }
        }
        return graph.filter { it.id in ids }
    }

    /** Dijkstra over the paths, from any of [starts] to the nearest of [targets]; null if none is reached. */
    private fun shortestPath(starts: List<GraphNode>, targets: Set<String>): List<GraphNode>? {
        val byId = graph.associateBy { it.id }
        val distance = mutableMapOf<String, Double>()
        val previous = mutableMapOf<String, String>()
        val queue = java.util.PriorityQueue<Pair<String, Double>>(compareBy { it.second })
        starts.forEach {
            distance[it.id] = 0.0
            queue.add(it.id to 0.0)
        }
        while (queue.isNotEmpty()) {
            val (id, d) = queue.poll()!!
            if (d > (distance[id] ?: Double.MAX_VALUE)) continue
            if (id in targets) {
                val path = mutableListOf(byId.getValue(id))
                var at = id
                while (previous[at] != null) {
                    at = previous.getValue(at)
                    path.add(0, byId.getValue(at))
                }
                return path
            }
            val node = byId.getValue(id)
            for (edge in node.paths.orEmpty()) {
                val next = byId[edge.node] ?: continue
                val weight = edge.weight ?: Math.hypot(next.x - node.x, next.y - node.y)
                if (d + weight < (distance[next.id] ?: Double.MAX_VALUE)) {
                    distance[next.id] = d + weight
                    previous[next.id] = id
                    queue.add(next.id to d + weight)
                }
            }
        }
        return null
    }

    /** The steps along a path: departure, a turn at each bend, arrival; each with the distance to the next step. */
    private fun directionsAlong(path: List<GraphNode>): MPIDirections {
        val maps = MPIData.fromVenueResponse(venue ?: MPIVenueResponse("")).maps.associateBy { it.id }
        fun metres(a: GraphNode, b: GraphNode) =
            Math.hypot(b.x - a.x, b.y - a.y) * (maps[a.map]?.x_scale ?: 1.0)
        fun action(type: MPIActionType, node: GraphNode, bearing: String? = null) =
            MPIDirections.MPIAction(type, bearing, maps[node.map], maps[node.map])
        val steps = mutableListOf<MPIDirections.MPIInstruction>()
        var leg = 0.0
        var stepAt = 0
        var stepAction = action(MPIActionType.DEPARTURE, path[0])
        var stepText = "Depart"
        for (i in 1 until path.size) {
            leg += metres(path[i - 1], path[i])
            val bearing = if (i < path.size - 1) bearing(path[i - 1], path[i], path[i + 1]) else null
            if (bearing != null && bearing != "Straight") {
                steps.add(MPIDirections.MPIInstruction(stepText, stepAction, path[stepAt].toNode(), leg))
                stepAt = i
                stepAction = action(MPIActionType.TURN, path[i], bearing)
                stepText = "Turn " + bearing
                leg = 0.0
            }
        }
        steps.add(MPIDirections.MPIInstruction(stepText, stepAction, path[stepAt].toNode(), leg))
        steps.add(MPIDirections.MPIInstruction("Arrive", action(MPIActionType.ARRIVAL, path.last()), path.last().toNode(), 0.0))
        var total = 0.0
        for (i in 1 until path.size) total += metres(path[i - 1], path[i])
        return MPIDirections(steps, path.map { it.toNode() }, total)
    }

    /** The turn at [b] coming from [a] and going on to [c] (view axes: y grows downwards). */
    private fun bearing(a: GraphNode, b: GraphNode, c: GraphNode): String {
        val inX = b.x - a.x
        val inY = b.y - a.y
        val outX = c.x - b.x
        val outY = c.y - b.y
        val angle = Math.toDegrees(Math.atan2(inX * outY - inY * outX, inX * outX + inY * outY))
        val turn = Math.abs(angle)
        val side = if (angle > 0) "Right" else "Left"
        return when {
            turn < 20 -> "Straight"
            turn < 60 -> "Slight$side"
            turn < 150 -> side
            else -> "Back"
        }
    }

    /** The walkable graph of a venue's JSON text ("nodes", each with its paths to other nodes). */
    private class VenueGraph(val nodes: List<GraphNode>?)

    private class GraphNode(val id: String, val map: String?, val x: Double, val y: Double, val paths: List<GraphPath>?) {
        fun toNode() = MPINode(id, map, x, y)
    }

    private class GraphPath(val node: String, val weight: Double?)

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
