package app.custommap

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentCustomMapEditLocationBinding as CustomMapEditLocationBinding
import app.theme.ThemeColors2 as ThemeColors
import app.viewmodel.CustomLocation
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.requestor.mam.intune.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import logging.Logger
import permission.PermissionController
import pub.devrel.easypermissions.EasyPermissions

/**
 * Map screen for picking a node as a start location or destination, hosted inside a parent
 * fragment whose view model it shares. It implements MapController, and it passes itself into its
 * view model so that view model can call back into the map view through it.
 */
class CustomMapEditLocationFragment :
    DaggerFragment(),
    MapController,
    FloorSwitcherAdapter.FloorSwitcherListener,
    EasyPermissions.PermissionCallbacks {

    companion object {

        /**
         * Taken from the class's simple name, so it changes if the class is renamed.
         */
        val TAG: String = CustomMapEditLocationFragment::class.java.simpleName

        /**
         * Takes no arguments; the screen reads its starting map, venue and selected node from the
         * parent fragment's view model in onCreateView.
         */
        fun newInstance(): Fragment {
            return CustomMapEditLocationFragment()
        }
    }

    /**
     * DaggerFragment injects these in onAttach, so they are set before onCreateView reads them.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColors: ThemeColors
    @Inject
    lateinit var permissionHelper: PermissionController

    /**
     * Assigned in onCreateView; every helper and callback that touches the views must run after
     * that.
     */
    private lateinit var binding: CustomMapEditLocationBinding

    /**
     * Created in setupGestureDetector; the touch listener still checks isInitialized before using
     * it.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * Scoped to the parent fragment, so it holds state shared with the parent screen, such as the
     * venue, the selected node and the permission flag.
     */
    private lateinit var customMapParentFragmentViewModel: CustomMapViewModel
    /**
     * Scoped to this fragment. It holds this screen's own selection, edit mode, map data and pin
     * id.
     */
    private lateinit var customMapEditLocationViewModel: CustomMapEditLocationViewModel

    /**
     * The listener is attached in setupFloorSwitcher, so floor taps reach onFloorSelected only
     * after that runs.
     */
    @Inject
    lateinit var floorSwitcherAdapter: FloorSwitcherAdapter


    @SuppressLint("ClickableViewAccessibility")
    private fun setupGestureDetector() {
        // onSingleTapConfirmed fires only once the double-tap timeout passes with no second tap,
        // so double-taps and drags do not select nodes.
        gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    val xPos: Int = event.x.toInt()
                    val yPos: Int = event.y.toInt()
                    Logger.d("onSingleTapConfirmed (xCoordinate: $xPos, yCoordinate: $yPos")
                    // The map view resolves the tap's pixel position to the nearest node
                    // asynchronously. A null result leaves the current selection unchanged.
                    binding.editLocationMapView.getNearestNodeByScreenCoordinates(xPos, yPos) {
                        if (it != null) {
                            // Order matters: the start pin is placed through this fragment as
                            // MapController, then the selection state is recorded, then the camera
                            // moves to the node.
                            customMapEditLocationViewModel.setStartLocation(this@CustomMapEditLocationFragment, it)
                            customMapEditLocationViewModel.selectedNode = it
                            customMapEditLocationViewModel.hasSelection = true
                            focusOn(MPIOptions.Focus(listOf(it)))
                        }
                    }
                    return false
                }
            })

        // Every touch is sent to the detector, and the listener returns false so the map view
        // still gets the event for its own pan and zoom handling.
        binding.editLocationMapView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && this@CustomMapEditLocationFragment::gestureDetector.isInitialized) {
                    gestureDetector.onTouchEvent(event)
                }
                return false
            }
        })
    }

    /**
     * When showing, the sheet is made visible before the enter animation starts, so the animation
     * has a visible view to run on.
     */
    private fun toggleBottomSheet(visible: Boolean) {
        if (visible) {
            binding.bottomSheet.visibility = View.VISIBLE
            AnimationUtils.loadAnimation(context, R.anim.enter_from_bottom).also { anim ->
                binding.bottomSheet.startAnimation(anim)
            }
        } else {
            AnimationUtils.loadAnimation(context, R.anim.exit_to_bottom).also { anim ->
                binding.bottomSheet.startAnimation(anim)
            }
            binding.bottomSheet.visibility = View.GONE
        }
    }

    /**
     * Draws the parent's most recent blue-dot update, together with its selected polygon. It runs
     * after location permission is granted.
     */
    private fun showCurrentLocation() {
        val update = customMapParentFragmentViewModel.getLatestBlueDotUpdate()
        customMapParentFragmentViewModel.showNodeOnMap(this, update, customMapParentFragmentViewModel.getSelectedPolygon())
    }

    /**
     * Floors are ordered by ascending elevation, and each map whose id equals the current map's id
     * is marked selected. For example, elevations 2, 0, 1 with the current map at 1 give items 0,
     * 1 (selected), 2. If no id matches, no item is selected.
     */
    private fun buildFloorItems(data: MPIData, mpiMap: MPIMap): List<FloorSwitcherItem> {
        val floors = mutableListOf<FloorSwitcherItem>()
        data.maps.sortedBy { it.elevation }.forEach { m ->
            val isSelected = mpiMap.id == m.id
            floors.add(FloorSwitcherItem(m, isSelected = isSelected))
        }
        return floors
    }

    private fun setupFloorSwitcher() {
        binding.floorSwitcherRecycler.layoutManager = LinearLayoutManager(context)
        binding.floorSwitcherRecycler.adapter = floorSwitcherAdapter
        floorSwitcherAdapter.setListener(this@CustomMapEditLocationFragment)
    }

    /**
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private fun initViewModels() {
        customMapParentFragmentViewModel = ViewModelProvider(
            requireParentFragment(), viewModelFactory
        ).get(CustomMapViewModel::class.java)
        customMapEditLocationViewModel = ViewModelProvider(this, viewModelFactory).get(
            CustomMapEditLocationViewModel::class.java
        )
    }

    /**
     * Observers are bound to the view lifecycle, so they are dropped when the view is destroyed.
     * Each one receives the latest value when it becomes active.
     */
    private fun observeViewModels() {
        customMapEditLocationViewModel.bottomSheetVisibilityLiveData.observe(viewLifecycleOwner) {
            toggleBottomSheet(it)
        }

        customMapEditLocationViewModel.currentMap().observe(viewLifecycleOwner) {
            onMapsUpdated(it)
        }

        customMapParentFragmentViewModel.getLocationLiveData().observe(viewLifecycleOwner) {
            onLocationUpdated(it)
        }
    }

    /**
     * Does nothing until onDataLoaded has stored map data. After that, every current-map change
     * rebuilds the whole floor list, so the selected mark follows the map.
     */
    private fun onMapsUpdated(mpiMap: MPIMap) {
        val data = customMapEditLocationViewModel.mapData ?: return
        val items = buildFloorItems(data, mpiMap) // build a list of FloorSwitcherItem(s)
        floorSwitcherAdapter.submitList(items)
    }

    /**
     * Turns the location's latitude, longitude and floor into a position for the map's blue dot.
     * The other numeric arguments and the status string are fixed values, not taken from the
     * location.
     */
    private fun onLocationUpdated(location: CustomLocation) {
        Logger.i(location.toString())
        val coordinates = MPIPosition.MPICoordinates(location.latitude, location.longitude, 3.0, location.floor)
        val position = MPIPosition(25.0, coordinates, "SUCCESS", null);
        binding.editLocationMapView.updatePosition(position);
    }

    /**
     * Commits the node already held by the parent view model, not any node tapped on this screen.
     * A null value is passed through as is.
     */
    private fun onStartLocationClicked(view: View) {
        val currentNode = customMapParentFragmentViewModel.getSelectedNodeLiveData().value
        customMapParentFragmentViewModel.setCustomMapState(
            CustomMapState.NodeSelected(
                currentNode
            )
        )
    }

    /**
     * Commits the node chosen on this screen. It is null if nothing has been selected yet, and is
     * passed through unchanged.
     */
    private fun onDestinationClicked(view: View) {
        val newNode = customMapEditLocationViewModel.selectedNodeLive.value
        customMapParentFragmentViewModel.setCustomMapState(
            CustomMapState.NodeSelected(
                newNode
            )
        )
    }

    /**
     * Edit mode is switched off again in onFloorSelected.
     */
    private fun onEditToggleClicked(view: View) {
        customMapEditLocationViewModel.isEditing = true
    }

    /**
     * The request code given here is the same one compared in onPermissionsDenied and
     * onPermissionsGranted; all three must match.
     */
    private fun requestLocationPermission(view: View) {
        permissionHelper.requestPermissionsFromFragment(
            this,
            getString(R.string.indoor_location_permission_rationale),
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            5923
        )
    }

    /**
     * Screen-reader order runs destination button, edit toggle, location button, then the map. The
     * map's descendants are hidden from accessibility services.
     */
    private fun setupAccessibility() {
        binding.run {
            editToggleButton.accessibilityTraversalAfter = destinationLayout.destinationButton.id
            locationButton.accessibilityTraversalAfter = editToggleButton.id
            editLocationMapView.accessibilityTraversalAfter = locationButton.id
            editLocationMapView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }


    /**
     * Implemented by re-enabling the blue dot with fixed options.
     */
    override fun clearHighlights() {
        binding.editLocationMapView.enableBlueDot(MPIOptions.BlueDot(null, false, true))
    }

    /**
     * The marker is anchored at its top on the node. Only the latest id is kept in the view model,
     * so clearAnnotations can remove only the last pin added.
     */
    override fun addDestinationPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {
        val id = binding.editLocationMapView.createMarker(
          startLocation,
          pinHtml,
          MPIOptions.Marker(null, MPIOptions.MARKER_ANCHOR.TOP)
        )
        customMapEditLocationViewModel.startPinId = id
        Logger.d("Added Edit Start Location Pin Icon $id")
    }

    /**
     * Null until the map view has loaded a map.
     */
    override fun getMap(): MPIMap? {
        return binding.editLocationMapView.currentMap
    }

    /**
     * Switches the map view to the chosen floor and records it as the current map, which triggers
     * the currentMap observer and rebuilds the floor list. Edit mode is then turned off.
     */
    override fun onFloorSelected(item: FloorSwitcherItem, position: Int) {
        Logger.d("onFloorSwitcherItemSelected, item: $item, position: $position")
        val mapId = item.mpiMap.id
        setMap(mapId)
        customMapEditLocationViewModel.setCurrentMap(item.mpiMap)
        customMapEditLocationViewModel.isEditing = false
    }

    /**
     * Only makes the location button visible again.
     */
    override fun clearMarkers() {
        binding.locationButton.visibility = View.VISIBLE
    }

    override fun disableBlueDot() {
        binding.editLocationMapView.blueDotManager.disable()
    }

    override fun focusOn(mpiFocus: MPIOptions.Focus) {
        binding.editLocationMapView.focusOn(mpiFocus)
    }

    override fun getCurrentMapId(): String? {
        return binding.editLocationMapView.currentMap?.let {
          it.id
        }
    }

    /**
     * Does nothing when no pin id is stored. The id is not cleared after removal, so a later call
     * passes the same id again.
     */
    override fun clearAnnotations() {
        customMapEditLocationViewModel.startPinId?.let {
            binding.editLocationMapView.removeMarker(it)
            Logger.d("Removed Edit Start Location Pin Icon $it")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false lets the fragment manager attach the root view itself.
        binding = CustomMapEditLocationBinding.inflate(inflater, container, false)

        // View models must exist before the observers are attached and before they are bound to
        // the layout below.
        initViewModels()
        observeViewModels()

        setupFloorSwitcher()
        setupGestureDetector()
        setupAccessibility()

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            themeColors = this@CustomMapEditLocationFragment.themeColors
            parentVM = customMapParentFragmentViewModel
            editVM = customMapEditLocationViewModel
        }

        // Null when the parent has no map yet.
        val mapId = customMapParentFragmentViewModel.getMapLiveData().value?.id

        // The venue is shown only if the parent already holds a response when the view is created.
        // The edit view model is reset first so no earlier selection or pin id carries over.
        customMapParentFragmentViewModel.getVenueResponseLiveData().value?.let { venue ->
            customMapEditLocationViewModel.reset()
            // The background colour is read from a colour resource as a string and normalised
            // before being passed to showVenue.
            val backgroundColor = ColorUtils.normalizeColor(
                requireContext().resources?.getString(R.color.bg_gray_light)
            )
            binding.editLocationMapView.showVenue(
                venue,
                MPIOptions.ShowVenue(mapId, true, backgroundColor)
            )
        }

        binding.destinationLayout.startButton.setOnClickListener { view ->
            onStartLocationClicked(view)
        }
        binding.destinationLayout.destinationButton.setOnClickListener { view ->
            onDestinationClicked(view)
        }
        binding.editToggleButton.setOnClickListener { view ->
            onEditToggleClicked(view)
        }
        binding.locationButton.setOnClickListener { view ->
            requestLocationPermission(view)
        }
        // Only data loading, map changes and the first map load are acted on; the other callbacks
        // are left empty.
        binding.editLocationMapView.setListener(object : MPIMapViewListener {

            override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {
            }

            override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {
            }

            override fun onBlueDotUpdated(blueDot: MPIBlueDot) {
            }

            override fun onNothingClicked() {
            }


            override fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon) {
            }

            override fun onStateChanged(state: MPIState) {
            }

            // Storing the data lets onMapsUpdated build the floor list.
            override fun onDataLoaded(data: MPIData) {
                customMapEditLocationViewModel.setMapData(data)
            }

            override fun onMapChanged(map: MPIMap) {
                // Reads the map view's own current map rather than the callback argument, and
                // skips the update if that is null.
                val currentMap = binding.editLocationMapView.currentMap ?: return
                customMapEditLocationViewModel.setCurrentMap(currentMap)

            }

            // Once the first map is ready, the parent's already-selected node, if any, becomes the
            // start location and the camera focuses on it.
            override fun onFirstMapLoaded() {
                customMapEditLocationViewModel.onFirstMapReady()

                customMapParentFragmentViewModel.getSelectedNodeLiveData().value?.let { node ->
                    customMapEditLocationViewModel.setStartLocation(this@CustomMapEditLocationFragment, node)
                    focusOn(MPIOptions.Focus(listOf(node)))
                }
            }

        })
        return binding.root
    }

    /**
     * The helper passes the results back to this fragment's onPermissionsGranted or
     * onPermissionsDenied callbacks.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        permissionHelper.onPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun setMap(map: String, onComplete: ((err: String?) -> Unit)?) {
        binding.editLocationMapView.setMap(map, onComplete)
    }

    /**
     * The denied flag is set for any request code, before the request code is checked. The dialog
     * is built only while a context is attached.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        customMapParentFragmentViewModel.setPermissionDenied(true)
        if (requestCode == 5923 &&
            permissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            context?.let { ctx ->
                customMapParentFragmentViewModel.createPermissionDialog(this, ctx).show()
            }
        }
    }


    /**
     * Sends the state straight to the map view's blue-dot manager.
     */
    override fun setMapState(state: MPIState) {
        binding.editLocationMapView.blueDotManager.setState(state)
    }

    /**
     * The denied flag is cleared for any request code, but the current location is shown only for
     * the location request.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        customMapParentFragmentViewModel.setPermissionDenied(false)
        if (requestCode == 5923) {
            Logger.d("Location permission granted: show current location on edit map")
            showCurrentLocation()
        }
    }
}
