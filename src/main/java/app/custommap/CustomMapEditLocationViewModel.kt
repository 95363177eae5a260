package app.custommap

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.CustomMapPerformanceTracker
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable.MPINode

/**
 * The state of a custom map's start-location screen: the node the user picks on the map as the
 * start, whether the pick is being edited, the floor shown and the venue's data, and the pin that
 * marks the pick. The confirm sheet shows once a start is picked and the user isn't editing it.
 */
class CustomMapEditLocationViewModel(
    private val resources: Resources,
    private val iconFactory: MapIconFactory,
    private val performanceTracker: CustomMapPerformanceTracker
) : ViewModel() {

    private val mutableSelectedNode = MutableLiveData<MPINode?>(null)
    val selectedNodeLive: LiveData<MPINode?> = mutableSelectedNode

    private val mutableBottomSheetVisibility = MutableLiveData(false)
    val bottomSheetVisibilityLiveData: LiveData<Boolean> = mutableBottomSheetVisibility

    private val mutableCurrentMap = MutableLiveData<MPIMap>()

    private var data: MPIData? = null

    /**
     * The venue's data once the map has loaded it; null before.
     */
    val mapData: MPIData?
        get() = data

    /**
     * The id of the start pin on the map, kept so that it can be removed again.
     */
    var startPinId: String? = null

    var selectedNode: MPINode?
        get() = mutableSelectedNode.value
        set(value) {
            mutableSelectedNode.value = value
        }

    var hasSelection: Boolean = false
        set(value) {
            field = value
            updateBottomSheet()
        }

    var isEditing: Boolean = false
        set(value) {
            field = value
            updateBottomSheet()
        }

    fun currentMap(): LiveData<MPIMap> = mutableCurrentMap

    fun setCurrentMap(map: MPIMap) {
        mutableCurrentMap.value = map
    }

    fun setMapData(data: MPIData) {
        this.data = data
    }

    /**
     * Marks the node as the start: the previous start pin goes and the start icon is pinned on it.
     */
    fun setStartLocation(mapController: MapController, node: MPINode) {
        mapController.clearAnnotations()
        mapController.addDestinationPin(node, iconFactory.createStartIcon())
    }

    /**
     * Forgets the pick before a venue is shown again.
     */
    fun reset() {
        mutableSelectedNode.value = null
        startPinId = null
        data = null
        hasSelection = false
        isEditing = false
    }

    fun onFirstMapReady() {
        performanceTracker.stopMapLoadingTrace()
    }

    private fun updateBottomSheet() {
        mutableBottomSheetVisibility.value = hasSelection && !isEditing
    }
}
