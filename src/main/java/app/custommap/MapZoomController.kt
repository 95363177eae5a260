package app.custommap

import com.dalrorix.sdk.models.MPINavigatable.MPINode
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.web.MPIOptions

/**
 * Moves the camera of a custom map onto a node, a polygon or a path. When the target lies on
 * another map than the one shown, that map is set first and the camera moves once it is shown.
 */
class MapZoomController {

    /**
     * Focuses the node, together with the polygon when one is given, then runs postZoomAction.
     */
    fun zoomToNode(
        mapController: MapController,
        node: MPINode,
        mapId: String?,
        polygon: MPIPolygon?,
        postZoomAction: () -> Unit = {}
    ) {
        val focus = MPIOptions.Focus(listOf(node), polygon?.let { listOf(it) })
        onMap(mapController, node.map ?: mapId) {
            mapController.focusOn(focus)
            postZoomAction()
        }
    }

    /**
     * A null polygon leaves the camera where it is.
     */
    fun zoomToPolygon(mapController: MapController, polygon: MPIPolygon?, mapId: String?) {
        polygon ?: return
        onMap(mapController, polygon.map ?: mapId) {
            mapController.focusOn(MPIOptions.Focus(null, listOf(polygon)))
        }
    }

    /**
     * Focuses the nodes of the path that lie on the given map; nothing happens when none does.
     */
    fun zoomToPath(mapController: MapController, mapId: String, nodes: List<MPINode>) {
        val nodesOnMap = nodes.filter { it.map == null || it.map == mapId }
        if (nodesOnMap.isEmpty()) return
        onMap(mapController, mapId) {
            mapController.focusOn(MPIOptions.Focus(nodesOnMap))
        }
    }

    private fun onMap(mapController: MapController, mapId: String?, action: () -> Unit) {
        if (mapId == null || mapId == mapController.getCurrentMapId()) {
            action()
        } else {
            mapController.setMap(mapId) { action() }
        }
    }
}
