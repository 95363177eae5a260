/*
 * Shows an indoor venue map with a destination, a route and a bottom sheet of steps, and sends map
 * work to two view models taken from the parent fragment. onCreateView inflates the binding,
 * fetches both view models, attaches LiveData observers and click handlers, then installs a map
 * view listener; the view models must exist before the observers and bindings that read them. A
 * venue response shows the map, the first map load pins and focuses the destination, and
 * navigation mode changes request directions. Those results come back through
 * directionsResultLiveData and directionsStateLiveData and fill the step list and the drawn route.
 * The fragment also acts as the map controller the view models draw through, and routes location
 * permission results by request code.
 */
package app.custommap

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottomsheet.BottomSheetState
import databinding.FragmentCustomMapTemplateBinding
import app.document.BaseScreenFragment
import app.document.DocumentViewModel
import logging.Logger
import pub.devrel.easypermissions.EasyPermissions as PermissionsHandler
import app.ui.isLandscapeTablet
import app.util.Result
import app.util.isVisible
import app.viewmodel.AccessibilityHelper
import app.viewmodel.CustomLocation
import app.viewmodel.LoadState
import app.viewmodel.NavigationInstruction
import app.viewmodel.NavigationState
import app.viewmodel.NavigationStep
import com.google.android.material.snackbar.Snackbar
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.UrlModel
import timber.log.Timber
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shows a custom map venue with indoor directions to the selected destination.
 */
internal class CustomMapTemplateFragment : BaseScreenFragment(),
    PermissionsHandler.PermissionCallbacks, BottomSheetCallback, MapController {

    /**
     * Obtained from the parent fragment's ViewModelStore in initViewModels, so it outlives this
     * fragment's view while the parent stays; it holds the venue, selected polygon, selected node,
     * map and blue dot stream read throughout this class.
     */
    private lateinit var parentViewModel: CustomMapViewModel
    /**
     * Also scoped to the parent fragment; it holds directions, navigation mode, load state and the
     * start pin's marker id (mapKey), and createViewModel returns it.
     */
    private lateinit var viewModel: CustomMapTemplateViewModel
    /**
     * Assigned first in onCreateView; every handler and controller method reads it, so none of
     * them may run before the view is created.
     */
    private lateinit var binding: FragmentCustomMapTemplateBinding

    /**
     * Injected; this fragment drives its orientation, collapse, step display and directions
     * visibility, and its setup call is made in onLoadStatus.
     */
    @Inject
    lateinit var bottomSheetManager: BottomSheetManager

    /**
     * Refreshes accessibility of the bound views from the current step and floor name; both mode
     * changes and map name changes call it.
     */
    @Inject
    lateinit var customMapAccessibility: AccessibilityHelper

    /**
     * Attached to the bottom sheet list in setupRecyclerView and given new rows by submitList in
     * onDirectionsUpdated.
     */
    @Inject
    lateinit var customMapTemplateAdapter: NavigationInstructionAdapter

    /**
     * Used when a directions request yields Result.Failure; the action callback leads to the empty
     * onSnackbarDismissed, and the snackbar is anchored to snackbarAnchor.
     */
    private fun showDirectionsErrorSnackbar() {
        SnackbarBuilder.makeShort(R.string.get_directions_error)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_action_text)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
            .setActionText(resources.getString(R.string.dismiss)) { snackbar ->
                onSnackbarDismissed(snackbar)
            }
            .setSwipeDirectionRes(4)
            .setInsetsRes(0, 0, 0, 0)
            .show(binding.snackbarAnchor)
    }

    /**
     * Applies a navigation mode. DESTINATION_OVERVIEW switches to the selected polygon's map and
     * focuses it, ROUTE_OVERVIEW requests directions, and NAVIGATION_STARTED requests them and
     * collapses the sheet. Other steps leave the map alone. Accessibility is refreshed afterwards
     * in every case, including a null mode.
     */
    private fun onModeChanged(mode: NavigationState?) {
        // May be null when the fragment is detached; it is passed on unchanged.
        val orientation = context?.resources?.configuration?.orientation
        bottomSheetManager.updateOrientation(orientation)
        Logger.debug("Mode updated: $mode")
        mode?.let {
            when (it.step) {
                NavigationStep.DESTINATION_OVERVIEW -> {
                    // No selected polygon, or a polygon without a map, makes this case do nothing;
                    // return@let leaves only the inner let, so the accessibility update below
                    // still runs.
                    parentViewModel.getSelectedPolygon()?.let { polygon ->
                        setMap(polygon.map ?: return@let) {
                            // Focus is built inside the setMap callback, so it runs after the map
                            // switch reports back rather than on the floor shown before.
                            val focusView = MPIOptions.Focus(null, listOf(polygon))
                            focusOn(focusView)
                        }
                    }
                }

                NavigationStep.ROUTE_OVERVIEW -> {
                    // isNavigating travels through showDirections into navigateToPolygon, where it
                    // is passed as the isAccessible flag of getDirections.
                    showDirections(it.isNavigating)
                }

                NavigationStep.NAVIGATION_STARTED -> {
                    showDirections(it.isNavigating)
                    // The sheet is collapsed after the directions request has been issued.
                    bottomSheetManager.collapse()
                }

                else -> {
                }
            }
        }
        // A null map name leaves floorLabel null; otherwise the name is formatted into the floor
        // content description string.
        val floorName = parentViewModel.getMapName()
        val floorLabel = floorName?.let { getString(R.string.floor_navigation_content_description, floorName) }
        customMapAccessibility.updateAccessibility(
            step = mode?.step,
            binding = binding,
            floorName = parentViewModel.getMapName(),
            floorLabel = floorLabel,
        )
    }

    /**
     * Picks what a granted location permission does from the visible control: currentLocation is
     * VISIBLE after clearMarkers and INVISIBLE after showCurrentLocationButton.
     */
    private fun updateCurrentLocation() {
        if (binding.currentLocation.visibility == View.VISIBLE) {
            val action = LocationAction.CurrentLocation
            // The publisher follows the location LiveData under viewLifecycleOwner, so it emits
            // only while the view lifecycle is active.
            val publisher = LiveDataReactiveStreams.toPublisher(viewLifecycleOwner, parentViewModel.getLocationLiveData())
            viewModel.subscribeToLocation(action, publisher, parentViewModel.getBlueDotUpdates(), this)
        } else {
            // With the current location control hidden, the destination polygon is highlighted
            // instead of following the user.
            viewModel.highlightPolygon(this, parentViewModel.getSelectedPolygon())
        }
    }

    /**
     * Moves one step along the floors of the current route, not the venue's whole floor list.
     * Example: path [A, B, C] with B showing; forward sets C, back sets A. From C, forward gives
     * index 3, which is out of range, so nothing happens.
     */
    private fun moveFloor(forward: Boolean) {
        val activeMap = binding.mapView.currentMap ?: return
        val path = viewModel.directionsStateLiveData.value?.currentPathMaps ?: emptyList()
        var index = path.indexOf(activeMap)
        // A map missing from the path, or an empty path when no directions exist yet, leaves the
        // floor buttons inert.
        if (index == -1) return
        if (forward) index++ else index--
        if (index < 0 || index >= path.size) return

        setMap(path[index].id)
    }

    /**
     * Skipped when no context is attached; onCreateView calls it once so the floor label starts
     * hidden.
     */
    private fun hideFloorLabel() {
        if (context == null) return
        binding.floorLabel.visibility = View.GONE
    }

    private fun setupRecyclerView() {
        binding.bottomSheet.instructionList.layoutManager = LinearLayoutManager(context)
        binding.bottomSheet.instructionList.adapter = customMapTemplateAdapter
        // Lets the instruction list take part in nested scrolling with its scrolling parent in the
        // bottom sheet.
        binding.bottomSheet.instructionList.isNestedScrollingEnabled = true
    }

    /**
     * Requests a route to the selected polygon. The start is the node the user picked, or else the
     * nearest node of the latest blue dot update. The directions arrive later through
     * navigateToPolygon's callback, so updateRoutePath receives whatever directions
     * directionsStateLiveData holds at this moment.
     */
    private fun showDirections(isNavigating: Boolean) {
        parentViewModel.getSelectedPolygon()?.let { destinationPolygon ->
            val selectedNode = parentViewModel.getSelectedNodeLiveData().value
            val destination = selectedNode ?: parentViewModel.getLatestBlueDotUpdate()?.nearestNode
            // Because let is inline, this return leaves showDirections entirely and also skips the
            // bottom sheet calls below.
            if (destination == null) return

            navigateToPolygon(destinationPolygon, destination, isNavigating)
            val update = parentViewModel.getBlueDotUpdates().value

            val directions = viewModel.directionsStateLiveData.value?.directions
            viewModel.updateRoutePath(this, update, selectedNode, directions)
            // The start pin is drawn only for a node the user picked, not for one taken from the
            // blue dot.
            if (selectedNode != null) {
                viewModel.showStartLocation(this, selectedNode)
            }
        }
        // Also reached when no polygon is selected, so the directions part of the sheet is shown
        // even without a route request.
        bottomSheetManager.applyOrientation(resources.configuration.orientation)
        bottomSheetManager.setDirectionsVisible(true)
    }

    // Helper functions

    fun initViewModels() {
        // requireParentFragment throws if this fragment is not nested. This must run before
        // observeViewModels and the binding assignments in onCreateView, which read both view
        // models.
        val baseViewModel =
            ViewModelProvider(requireParentFragment(), viewModelFactory).get(CustomMapViewModel::class.java)
        parentViewModel = baseViewModel
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(CustomMapTemplateViewModel::class.java)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again on the next onCreateView. Each LiveData delivers its latest value once that
     * lifecycle becomes active.
     */
    fun observeViewModels() {
        // Parent View Model
        parentViewModel.getVenueResponseLiveData().observe(viewLifecycleOwner) { response ->
            onVenueResponse(response)
        }
        parentViewModel.getLocationLiveData().observe(viewLifecycleOwner) { location ->
            onCustomLocationChanged(location)
        }

        // View Model
        viewModel.directionsResultLiveData.observe(viewLifecycleOwner) { result ->
            onDirectionsState(result)
        }
        // Directions state drives both the step list and route drawing in onDirectionsUpdated.
        viewModel.directionsStateLiveData.observe(viewLifecycleOwner) { result ->
            onDirectionsUpdated(result)
        }
        viewModel.loadingStateLiveData.observe(viewLifecycleOwner) { result ->
            onLoadStatus(result)
        }
        // Mode changes pass through onModeChange into onModeChanged.
        viewModel.navigationStateLiveData.observe(viewLifecycleOwner) { result ->
            onModeChange(result)
        }
        // Success updates destination visibility and failure shows the current location snackbar,
        // through onNavigationState.
        viewModel.customLocationResultLiveData.observe(viewLifecycleOwner) { result ->
            onNavigationState(result)
        }
        // Every error shows the same dialog; the throwable is not inspected.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            onLocationError(error)
        }
        // Each emission, null included, schedules a focus attempt on the next step view; the text
        // itself is not read.
        viewModel.instructionTextLiveData.observe(viewLifecycleOwner) { text ->
            onNextStepVisible(text)
        }

        // Parent View Model
        parentViewModel.getTemplateModelLiveData().observe(viewLifecycleOwner) { model ->
            onTemplateLoaded(model)
        }
        // Each map change rewrites both floor name labels and refreshes accessibility.
        parentViewModel.getMapLiveData().observe(viewLifecycleOwner) { map ->
            onMapNameChanged(map)
        }
        // A non-null selected node switches the view model to route overview; null is ignored in
        // onNodeChanged.
        parentViewModel.getSelectedNodeLiveData().observe(viewLifecycleOwner) { selectedNode ->
            onNodeChanged(selectedNode)
        }
    }

    /**
     * Shared by currentLocation and requestLocationButton; the outcome returns in
     * onPermissionsGranted or onPermissionsDenied under LOCATION_PERMISSION_REQUEST_CODE.
     */
    private fun onRequestLocationClick(v: View) {
        permissions.requestPermissionsFromFragment(
            this,
            getString(R.string.indoor_location_permission_rationale),
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    private fun onStartLocationClicked(v: View) {
        // Only a stored true counts; false or null skips the permission request and goes straight
        // to choosing a start location.
        val requiresLocation = parentViewModel.getLoadingLiveData().value == true

        if (requiresLocation) {
            permissions.requestPermissionsFromFragment(
                this,
                getString(R.string.indoor_location_permission_rationale),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                DIRECTIONS_PERMISSION_REQUEST_CODE
            )
        } else {
            requestEditLocation()
        }
        // Tracked whichever branch ran.
        parentViewModel.trackMapRefresh()
    }

    private fun onBackClicked(v: View) {
        Logger.debug("Back Button Clicked")
        parentViewModel.trackMapSelected()

        // With no attached activity the safe call skips the back press, though the tracking above
        // has already run.
        activity?.onBackPressed()
    }

    private fun onEditLocationClicked(v: View) {
        Logger.debug("Edit Location Clicked")
        requestEditLocation()
    }

    private fun onViewStepsClicked(v: View) {
        Logger.debug("View Steps Clicked")
        val isLandscape = context.isLandscapeTablet()
        bottomSheetManager.showSteps(isLandscape)
    }

    private fun onStartDirectionsClicked(v: View) {
        Logger.debug("Start Directions Clicked")
        // Interaction is tracked only when navigation is about to start; a null state counts as
        // starting.
        if (viewModel.navigationStateLiveData.value?.step != NavigationStep.NAVIGATION_STARTED) {
            parentViewModel.trackMapInteraction()
        }
        // The view model receives the map view itself to toggle navigation.
        viewModel.toggleNavigation(binding.mapView)
    }

    private fun onIncrementFloor(v: View) {
        Logger.debug("Increment Floor Clicked")
        moveFloor(true)
    }

    private fun onDecrementFloor(v: View) {
        Logger.debug("Decrement Floor Clicked")
        moveFloor(false)
    }

    private fun onRecenterClicked(v: View) {
        viewModel.toggleAccessibility()
    }

    private fun onSnackbarDismissed(snackbar: Snackbar) {
        // Nothing to do on dismiss.
    }

    private fun onErrorSnackbarDismissed(snackbar: Snackbar) {
        // Nothing to do on dismiss.
    }

    private fun onCustomLocationChanged(location: CustomLocation) {
        Logger.info(location.toString())
        // This fragment is passed along as the map controller the view model uses for the new
        // position.
        viewModel.updateCustomLocationPosition(this, location)
    }

    /**
     * States with no path maps are ignored. Otherwise every instruction row is rebuilt. The
     * journey is redrawn only when the path differs from previousDirections, so a repeat of the
     * same route refreshes the list without redrawing. A null previousDirections counts as
     * different, so the first route is drawn.
     */
    private fun onDirectionsUpdated(directionsState: CustomMapDirections) {
        if (directionsState.currentPathMaps.isEmpty()) {
            return
        }
        directionsState.directions?.let { directions ->
            val instructions = directions.instructions.map {
                // Each row is built with the current path maps alongside the raw instruction.
                NavigationInstruction.create(requireContext().resources, it, directionsState.currentPathMaps)
            }
            customMapTemplateAdapter.submitList(instructions)

            if (directionsState.previousDirections?.path != directions.path) {
                viewModel.drawJourneyRoute(this, directions, eventTracker, requireContext())
            }
        }
    }

    /**
     * A Success must carry an MPIDirections, because the value is cast without a check before the
     * view model is updated.
     */
    private fun onDirectionsState(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                val newDirections = result.value as MPIDirections
                val update = parentViewModel.getBlueDotUpdates().value
                // The view model gets the new directions with the current blue dot update,
                // selected node and map.
                viewModel.updateNavigationDirections(
                    newDirections,
                    this,
                    update,
                    parentViewModel.getSelectedNodeLiveData().value,
                    parentViewModel.getMapLiveData().value,
                )
            }

            is Result.Failure<*> -> {
                showDirectionsErrorSnackbar()
            }
        }
    }

    /**
     * An empty venue response only logs, and no selected polygon returns silently. Otherwise the
     * route is marked loading and the venue is shown starting on the destination polygon's map.
     * onFirstMapLoaded later calls onRouteLoaded.
     */
    private fun onVenueResponse(response: MPIVenueResponse) {
        if (response.data.isEmpty()) {
            Logger.error("MPIVenueResponse data is empty - cannot show venue")
            return
        }
        val destinationPolygon = parentViewModel.getSelectedPolygon() ?: return
        viewModel.onRouteLoading()

        // The background color resource is read as text and normalized by ColorUtils before it
        // goes into the show options.
        val color = ColorUtils.normalizeColor(
            requireContext().resources?.getString(R.color.bg_gray_light)
        )
        binding.mapView.showVenue(
            response,
            MPIOptions.ShowVenue(
                destinationPolygon.map,
                false,
                color,
            )
        ) { showError ->
            // Failed to show map
            Logger.error(showError?.errorMessage)
            // Whenever this callback runs it logs the message and moves the parent into the Error
            // state.
            parentViewModel.setCustomMapState(CustomMapState.Error)
        }
    }

    /**
     * Only SUCCESS acts: it sets up the bottom sheet with this fragment as its callback and gives
     * the sheet binding the view lifecycle. It then reapplies the mode held at that moment, so the
     * sheet matches the current step.
     */
    private fun onLoadStatus(loadStatus: LoadState) {
        when (loadStatus) {
            LoadState.SUCCESS -> {
                // Set up the bottom sheet and its states
                bottomSheetManager.setup(context, binding.bottomSheet, this)
                binding.bottomSheet.lifecycleOwner = viewLifecycleOwner
                onModeChanged(viewModel.navigationStateLiveData.value)
            }

            else -> {
            }
        }
    }

    private fun onModeChange(mode: NavigationState?) {
        onModeChanged(mode)
    }

    /**
     * Waits TIME_INTERVAL_FOCUS (200 ms) per emission, up to VIEWS_TO_SKIP (5) emissions, and
     * keeps the first true value. A true value therefore reaches the view after about 200 ms and
     * take(1) ends the chain; with false, the chain completes after the repeats without sending
     * focus.
     */
    private fun onNextStepVisible(text: String?) {
        // Moves accessibility focus to the next step view once it is shown
        Flowable.just(binding.nextStepView.isVisible())
            .delay(
                TIME_INTERVAL_FOCUS,
                TimeUnit.MILLISECONDS,
            )
            .repeat(VIEWS_TO_SKIP)
            .filter { it }
            .take(1L)
            .subscribe(
                { visible -> binding.nextStepView.post { setAccessibilityFocus(visible) } },
                { Timber.e(it) }
            )
    }

    private fun onNavigationState(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                updateDestinationVisibility()
            }

            is Result.Failure<*> -> {
                showCurrentLocationError()
            }
        }
    }

    private fun onLocationError(error: Throwable) {
        showLocationErrorDialog()
    }

    /**
     * Sends TYPE_VIEW_FOCUSED from the next step view so accessibility services move there.
     */
    private fun setAccessibilityFocus(show: Boolean) {
        binding.nextStepView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * If rendering the mobile view into the sheet fails, the parent goes to Error and no step item
     * is set. Otherwise the sheet item is the first item of the first group.
     */
    private fun onTemplateLoaded(model: CustomMapTemplateModel) {
        // Captured once and may be null; it is passed to renderMobileView as is.
        val context = context
        if (!viewModel.renderMobileView(context, binding.bottomSheet.mobileContainer, eventTracker, model)) {
            parentViewModel.setCustomMapState(CustomMapState.Error)
            return
        }
        // Set the bottom ui component for steps
        val templateModel = model.groups.getOrNull(0)?.items?.getOrNull(0) ?: return
        binding.bottomSheet.item = templateModel
    }

    /**
     * Both the map label and its overlay show the same name, and accessibility is refreshed with
     * the current step.
     */
    private fun onMapNameChanged(map: MPIMap) {
        val mapName = map.name
        binding.mapName.text = mapName
        binding.mapNameOverlay.text = mapName
        val navigationStep = viewModel.navigationStateLiveData.value?.step
        val mapNameLabel = getString(R.string.floor_navigation_content_description, mapName)
        customMapAccessibility.updateAccessibility(
            step = navigationStep,
            binding = binding,
            floorName = mapName,
            floorLabel = mapNameLabel,
        )
    }

    private fun onNodeChanged(node: MPINavigatable.MPINode?) {
        if (node == null) return
        viewModel.showRouteOverview()
    }

    /**
     * After the parent places the node, compares the floor of the nearest blue dot node with the
     * destination floor. On the same floor, or when both are null, clearMarkers shows the current
     * location control; on different floors the request location button is shown instead.
     */
    private fun updateDestinationVisibility() {
        val update = parentViewModel.getBlueDotUpdates().value
        val polygon = parentViewModel.getSelectedPolygon()
        parentViewModel.showNodeOnMap(this, update, polygon) {
            val nodeMap = update?.nearestNode?.map
            val polygonMap = polygon?.map
            if (nodeMap == polygonMap) {
                clearMarkers()
            } else {
                showCurrentLocationButton()
            }
        }
    }

    /**
     * Putting the parent back to Idle is how this screen returns to choosing a start location. The
     * edit button, the location error dialog and denied directions permission all use it.
     */
    private fun requestEditLocation() {
        parentViewModel.setCustomMapState(CustomMapState.Idle)
    }

    private fun showCurrentLocationError() {
        SnackbarBuilder.makeShort(R.string.current_location_error_snackbar)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_action_text)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
            .setActionText(resources.getString(R.string.dismiss)) { snackbar ->
                onErrorSnackbarDismissed(snackbar)
            }
            .setSwipeDirectionRes(4)
            .setInsetsRes(0, 0, 0, 0)
            .show(binding.snackbarAnchor)
    }

    /**
     * Needs an attached context. The positive button dismisses the dialog and returns to choosing
     * a start location; other ways of closing it do not call requestEditLocation.
     */
    private fun showLocationErrorDialog() {
        val context = context ?: return
        val dialog = AlertDialog.Builder(context, R.style.LocationErrorDialog)
            .create()

        dialog.setTitle(R.string.current_location_error_dialog_title)
        dialog.setMessage(context.getString(R.string.current_location_error_dialog_message))
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            context.getString(R.string.current_location_error_action_message)
        ) { dialogInterface, _ ->
            dialogInterface.dismiss()
            requestEditLocation()
        }
        dialog.show()
    }

    /**
     * Hides currentLocation while keeping its space, so a later granted permission makes
     * updateCurrentLocation highlight the destination instead of subscribing.
     */
    fun showCurrentLocationButton() {
        binding.currentLocation.visibility = View.INVISIBLE
        binding.requestLocationButton.visibility = View.VISIBLE
    }

    /**
     * Only SETTINGS_REQUEST_CODE, with fine location now held, refreshes location; any other code,
     * or a still-missing permission, does nothing beyond super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-check the location permission on return
        if (requestCode == SETTINGS_REQUEST_CODE
            && permissions.hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        ) {
            updateCurrentLocation()
        }
    }

    /**
     * Returns the parent-scoped template view model, so initViewModels must have run before this
     * is called.
     */
    override fun createViewModel(): DocumentViewModel = viewModel

    override fun getTemplateType(): String = AnalyticsTracker.ScreenType.CUSTOM_MAP.screenValue

    override fun onPause() {
        super.onPause()
        // Paired with onResume so location updates run only while the fragment is resumed.
        parentViewModel.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        parentViewModel.startLocationUpdates()
    }

    /**
     * Order matters: the binding is inflated first, view models are fetched before observers and
     * data binding read them, and the map listener is installed last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomMapTemplateBinding.inflate(inflater, container, false)
        initViewModels()
        observeViewModels()
        binding.parentViewModel = parentViewModel
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeColors = eventTracker
        hideFloorLabel()
        setupRecyclerView()

        // Both location controls share one handler and one request code.
        binding.currentLocation.setOnClickListener(::onRequestLocationClick)
        binding.requestLocationButton.setOnClickListener(::onRequestLocationClick)
        binding.bottomSheet.startLocationButton.setOnClickListener(::onStartLocationClicked)
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.bottomSheet.editLocationButton.setOnClickListener(::onEditLocationClicked)
        binding.bottomSheet.viewStepsButton.setOnClickListener(::onViewStepsClicked)
        binding.bottomSheet.startDirectionsButton.setOnClickListener(::onStartDirectionsClicked)
        binding.floorUpButton.setOnClickListener(::onIncrementFloor)
        binding.floorDownButton.setOnClickListener(::onDecrementFloor)
        binding.recenterButton.setOnClickListener(::onRecenterClicked)

        // Routes map view events into the view models: blue dot positions, first load, floor
        // changes and blue dot state.
        binding.mapView.setListener(
            object : MPIMapViewListener {
                override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {
                    Logger.debug("onBlueDotPositionUpdate")
                    // The update is pushed into the parent's blue dot stream before the view model
                    // is told, together with the current map, the stationary flag and the
                    // destination.
                    parentViewModel.getBlueDotUpdates().onNext(update)
                    val map = parentViewModel.getMapLiveData().value
                    val isStationary = parentViewModel.isBlueDotStationary()
                    viewModel.onBlueDotUpdated(
                        this@CustomMapTemplateFragment,
                        update,
                        map,
                        isStationary,
                        parentViewModel.getSelectedPolygon()
                    )
                }

                override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {
                    Logger.debug("onBlueDotStateChange")
                }

                override fun onBlueDotUpdated(blueDot: MPIBlueDot) {
                    Logger.debug("onBlueDotUpdated")
                }

                override fun onDataLoaded(data: MPIData) {
                    // Each data load re-enables the blue dot through clearHighlights.
                    clearHighlights()
                    Logger.debug("onDataLoaded")
                }

                // Ends route loading, pins the destination and focuses on it. With no context,
                // loading still ends but no pin or focus follows.
                override fun onFirstMapLoaded() {
                    Logger.debug("onMapFirstLoaded")
                    viewModel.onRouteLoaded()
                    val destinationPolygon = parentViewModel.getSelectedPolygon()
                    val item = parentViewModel.getSelectedItem()
                    val context = context ?: return
                    viewModel.showDestinationPin(
                        this@CustomMapTemplateFragment,
                        destinationPolygon,
                        context,
                        item?.pinColor,
                        eventTracker
                    )

                    if (destinationPolygon != null) {
                        // Focus runs FOCUS_DELAY (1000 ms) later on the main thread rather than at
                        // once.
                        Handler(Looper.getMainLooper()).postDelayed({
                            Logger.debug("Focusing on destination")
                            focusOn(
                                MPIOptions.Focus(null, listOf(destinationPolygon))
                            )
                        }, FOCUS_DELAY)
                    }
                }

                // An empty map id moves the parent to Error. Otherwise the map view's current map,
                // not the argument, is stored in the parent, and the route path is redrawn unless
                // the mode is DESTINATION_OVERVIEW. A null current map returns before storing
                // anything.
                override fun onMapChanged(map: MPIMap) {
                    if (map.id.isEmpty()) {
                        // Error case. No data.
                        parentViewModel.setCustomMapState(CustomMapState.Error)
                        return
                    }
                    val activeMap = binding.mapView.currentMap ?: return
                    parentViewModel.setMap(activeMap)
                    Logger.debug("onMapChanged")
                    // Have we toggled to destination only view?
                    // We won't show navigation path
                    val mode = viewModel.navigationStateLiveData.value
                    if (mode?.step != NavigationStep.DESTINATION_OVERVIEW) {
                        Logger.debug("Zoom to show path")
                        viewModel.drawRoutePath(this@CustomMapTemplateFragment)
                    }
                }

                override fun onNothingClicked() {
                    Logger.debug("onNothingClicked")
                }

                override fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon) {
                    Logger.debug("onPolygonClicked")
                }

                override fun onStateChanged(state: MPIState) {
                    Logger.debug("onStateChanged $state")
                    // Map state is handed to the view model, which may later come back through
                    // setMapState.
                    viewModel.setBlueDotState(state)
                }
            }
        )

        return binding.root
    }

    override fun onResult(state: BottomSheetState) {
        // Bottom sheet state changes are stored in the view model.
        viewModel.setBottomSheetState(state)
    }

    // Permission Handling

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Clears the denied flag first. Each request code matches at most one branch: the location
        // code follows updateCurrentLocation, and the directions code subscribes with
        // GetDirections whatever control is visible.
        parentViewModel.setPermissionDenied(false)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            Logger.debug("location permission granted: show location on map")
            updateCurrentLocation()
        }
        if (requestCode == DIRECTIONS_PERMISSION_REQUEST_CODE) {
            Logger.debug("Location permissions granted: Updating bottom sheet buttons")
            val action = LocationAction.GetDirections
            val publisher = LiveDataReactiveStreams.toPublisher(viewLifecycleOwner, parentViewModel.getLocationLiveData())
            viewModel.subscribeToLocation(action, publisher, parentViewModel.getBlueDotUpdates(), this)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Sets the denied flag for every request code before branching.
        parentViewModel.setPermissionDenied(true)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (permissions.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                context?.let {
                    parentViewModel.createPermissionDialog(this, it).show()
                }
            }
        }
        // For directions, when the permission dialog is shown, its callback leads to choosing a
        // start location; otherwise that happens at once.
        if (requestCode == DIRECTIONS_PERMISSION_REQUEST_CODE) {
            Logger.debug("location permission denied: show \"choose a start location\" screen")
            if (permissions.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                context?.let {
                    parentViewModel.createPermissionDialog(this, it) {
                        requestEditLocation()
                    }.show()
                }
            } else {
                requestEditLocation()
            }
        }
    }

    /**
     * The three request codes differ so that permission and settings results reach the right
     * branch. TIME_INTERVAL_FOCUS and VIEWS_TO_SKIP pace onNextStepVisible, and FOCUS_DELAY paces
     * the first focus.
     */
    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE = 5923
        private const val DIRECTIONS_PERMISSION_REQUEST_CODE = 5924
        private const val SETTINGS_REQUEST_CODE = 5925
        private const val TIME_INTERVAL_FOCUS = 200L
        private const val VIEWS_TO_SKIP = 5L
        private const val FOCUS_DELAY = 1000L

        val TAG: String = CustomMapTemplateFragment::class.java.simpleName
        /**
         * Stores the id, wrapped params and context under fixed keys through setCachedArguments;
         * null values are passed on as given.
         */
        fun newInstance(
            documentId: String?,
            documentParams: List<ParamValue<*>>?,
            documentContext: String?
        ): Fragment {
            val fragment = CustomMapTemplateFragment()
            val bundle = Bundle().also {
                it.putString("DOCUMENT_ID", documentId)
                it.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams))
                it.putString("DOCUMENT_CONTEXT", documentContext)
            }
            fragment.setCachedArguments(bundle)
            return fragment
        }
    }

    // MapController Functions
    override fun resetView() {
        // Removes the start pin whose id addStartPin saved in mapKey; with no saved id it does
        // nothing. mapKey itself is left as is.
        val map = viewModel.mapKey ?: return
        binding.mapView.removeMarker(map)
        Logger.debug("Removed Grey Dot Pin Icon $map")
    }

    /**
     * Re-enables the blue dot with fixed BlueDot options; it runs on every onDataLoaded.
     */
    override fun clearHighlights() =
        binding.mapView.enableBlueDot(MPIOptions.BlueDot(null, false, true))

    /**
     * Opposite of showCurrentLocationButton: shows currentLocation so updateCurrentLocation
     * subscribes to location updates.
     */
    override fun clearMarkers() {
        binding.currentLocation.visibility = View.VISIBLE
        binding.requestLocationButton.visibility = View.INVISIBLE
    }

    /**
     * Anchored at the top of the pin; the marker id is not stored, so resetView cannot remove this
     * pin.
     */
    override fun addNearestPin(destination: MPINavigatable.MPINode, pinHtml: String) {
        // Adds a map pin with a specific HTML view
        binding.mapView.createMarker(
            destination,
            pinHtml,
            MPIOptions.Marker(null, MPIOptions.MARKER_ANCHOR.TOP)
        )
        Logger.debug("Added Destination Pin Icon")
    }

    override fun drawJourney(directions: MPIDirections, options: MPIOptions.Journey) {
        binding.mapView.drawJourney(directions, options)
    }

    override fun clearJourney() = binding.mapView.clearJourney()

    /**
     * The callback receives the nullable string the map view reports after the switch.
     */
    override fun setMap(map: String, callback: ((String?) -> Unit)?) =
        binding.mapView.setMap(map, callback)

    /**
     * Null until the map view has a current map.
     */
    override fun getCurrentMapId(): String? = binding.mapView.currentMap?.id

    override fun getMap(): MPIMap? = binding.mapView.currentMap

    override fun setMapState(state: MPIState) =
        binding.mapView.blueDotManager.setState(state)

    override fun focusOn(mpiFocus: MPIOptions.Focus) = binding.mapView.focusOn(mpiFocus)

    /**
     * Anchored at the pin's center. The returned marker id goes into mapKey, and a later call
     * replaces the stored id.
     */
    override fun addStartPin(startLocation: MPINavigatable.MPINode, pinHtml: String) {
        val id = binding.mapView.createMarker(
            startLocation,
            pinHtml,
            MPIOptions.Marker(null, MPIOptions.MARKER_ANCHOR.CENTER)
        )
        viewModel.mapKey = id
        Logger.debug("Added Grey Dot Pin Icon $id")
    }

    /**
     * A null directions result is dropped; otherwise it is posted to the view model with the
     * context, which then feeds directionsResultLiveData and onDirectionsState.
     */
    override fun navigateToPolygon(
        destination: MPINavigatable.MPIPolygon,
        nearestNode: MPINavigatable.MPINode,
        isAccessible: Boolean,
    ) = binding.mapView.getDirections(
        destination,
        nearestNode,
        isAccessible
    ) { directions ->
        directions ?: return@getDirections
        viewModel.postDirectionsResult(requireContext(), directions)
    }

    /**
     * Passes the color and the numeric value through to the map view, with null as the third
     * argument.
     */
    override fun highlightPolygon(polygon: MPINavigatable.MPIPolygon, color: String, aFloat: Double) =
        binding.mapView.setPolygonColor(polygon, color, null, aFloat)

    override fun disableBlueDot() = binding.mapView.blueDotManager.disable()

    override fun updatePosition(position: MPIPosition) =
        binding.mapView.updatePosition(position)

    /**
     * Always returns null, so no URL model is built here.
     */
    override fun buildUrlModel(url: String?): UrlModel? = null

    override fun onRedirectionAccepted(redirectUrl: String?, redirectTarget: String?) = Unit

    /**
     * Always reports that back presses are not handled by this fragment.
     */
    override fun handlesBackPressed(): Boolean = false
}
