/*
 * Backs a custom indoor map screen: it holds the journey step, accessibility flag, route
 * directions, loading flag and blue-dot state in LiveData, and sends drawing and camera commands
 * to whichever MapController each call passes in. A location lookup from subscribeToLocation
 * either reports a CustomLocation or moves the journey to ROUTE_OVERVIEW. New directions go
 * through updateNavigationDirections into directionsState, which feeds the turn-instruction
 * streams and the accessibility-toggle mediator. Rerouting and map snapping in onBlueDotUpdated
 * depend on journeyState, accessibilityEnabled and blueDotState, and blueDotState changes only
 * through setBlueDotState.
 */
package app.custommap

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import app.bottomsheet.BottomSheetState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.content.ChartReportViewModel
import app.content.EmptyStateHandler
import app.content.FavoriteStore
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.document.DocumentViewModel
import app.livedata.CombinedLiveData
import app.livedata.SingleLiveEvent
import app.sgv.SgvViewFactory
import app.theme.ThemeColorKey
import app.theme.ThemeColors2
import app.util.Result
import app.viewmodel.CustomLocation
import app.viewmodel.CustomMapPerformanceTracker
import app.viewmodel.LoadState
import app.viewmodel.NavigationInstruction
import app.viewmodel.NavigationState
import app.viewmodel.NavigationStep
import org.reactivestreams.Publisher
import org.reactivestreams.Subscription
import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable.MPINode
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import session.SessionSource
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import javax.inject.Provider
import timber.log.Timber

internal class CustomMapTemplateViewModel(
	application: Application,
	repository: DocumentRepository,
	serviceNow: SdkManager,
	tracker: OfflineModeManager,
	urlLinkHandler: UrlLinkHandler,
	analyticsTracker: Provider<AppseeAnalyticsTracker>,
	chartReportViewModel: ChartReportViewModel,
	favoriteStore: FavoriteStore,
	durationLabels: Provider<DurationLabels>,
	emptyStateHandler: Provider<EmptyStateHandler>,
	private val customMapIconFactory: MapIconFactory,
	private val customMapZoom: MapZoomController,
	private val validLocation: LocationValidator,
	private val customMapPerformanceTracker: CustomMapPerformanceTracker,
	clientRefreshManager: SessionSource
) : DocumentViewModel(
	application,
	repository,
	serviceNow,
	tracker,
	urlLinkHandler,
	analyticsTracker,
	durationLabels,
	chartReportViewModel,
	favoriteStore,
	emptyStateHandler,
	clientRefreshManager
) {

	var mapKey: String? = null

	/**
	 * updateDirections changes fields on the CustomMapDirections instance it receives and then
	 * posts that same instance, so readers of value see the new fields before observers are
	 * notified.
	 */
	private val directionsState = MutableLiveData(CustomMapDirections())
	val directionsStateLiveData: LiveData<CustomMapDirections> = directionsState

	private val loadingState = MutableLiveData<LoadState>(LoadState.LOADING)
	val loadingStateLiveData: LiveData<LoadState> = loadingState

	private val blueDotState = MutableLiveData<MPIState>()

	private val journeyState = MutableLiveData<NavigationStep>(NavigationStep.DESTINATION_OVERVIEW)
	private val accessibilityEnabled = MutableLiveData(false)

	/**
	 * The combiner replaces a null step with DESTINATION_OVERVIEW and a null flag with false, so
	 * subscribers never get null fields.
	 */
	val navigationStateLiveData = CombinedLiveData(
		journeyState,
		accessibilityEnabled,
		NavigationStep.DESTINATION_OVERVIEW,
		false,
		NavigationState(NavigationStep.DESTINATION_OVERVIEW, false)
	) { step, enabled ->
		NavigationState(step ?: NavigationStep.DESTINATION_OVERVIEW, enabled ?: false)
	}

	private val currentInstructionLiveData =
		CombinedLiveData(
			journeyState,
			directionsStateLiveData.map { directionsState ->
				val instruction = directionsState?.directions?.instructions?.getOrNull(1)
				instruction?.let {
					NavigationInstruction.create(
						application.resources,
						instruction,
						directionsStateLiveData.value?.currentPathMaps ?: listOf()
					)
				}
			},
			NavigationStep.DESTINATION_OVERVIEW,
			null,
			null
		) { journeyState, instruction ->
			when (journeyState) {
				// An instruction is exposed only while navigation is running; every other step
				// maps to null, which clears both the icon and the text.
				NavigationStep.NAVIGATION_STARTED -> instruction
				else -> null
			}
		}

	val instructionIconLiveData = currentInstructionLiveData.map { it?.iconRes }
	/**
	 * Only the text stream drops repeats; the icon stream emits again on every directions update.
	 */
	val instructionTextLiveData = currentInstructionLiveData.map { it?.text }.distinctUntilChanged()

	private val bottomSheetState = MutableLiveData<BottomSheetState>()
	val bottomSheetStateLiveData = bottomSheetState.distinctUntilChanged()

	/**
	 * A non-null subscription means a location lookup is running; it drives isLoadingLocation and
	 * blocks a second lookup in subscribeToLocation.
	 */
	private val loadingLocationSubscription = MutableLiveData<Subscription?>(null)
	val isLoadingLocation =
		loadingLocationSubscription.map { subscription ->
			subscription != null
		}

	private val directionsResult = SingleLiveEvent<Result<MPIDirections>>()
	val directionsResultLiveData: LiveData<Result<MPIDirections>> = directionsResult

	private val customLocationResult = SingleLiveEvent<Result<CustomLocation>>()
	val customLocationResultLiveData: LiveData<Result<CustomLocation>> = customLocationResult

	private val errorEvent = SingleLiveEvent<Throwable>()
	val errorLiveData: LiveData<Throwable> = errorEvent

	private val accessibilityMediator = MediatorLiveData<Boolean>().apply {
		addSource(directionsStateLiveData) {
			// The toggle shows only when the route covers more than one map and the step is
			// ROUTE_OVERVIEW. It is recomputed only when directions change, not when the step
			// changes.
			val showAccessibility = it.currentPathMaps.count() > 1 && isRouteOverview()
			postValue(showAccessibility)
		}
	}
	val accessibilityLiveData: LiveData<Boolean> = accessibilityMediator

	/**
	 * previousMap is the blue dot's map. During active navigation, if the shown map differs from
	 * it, the view is switched back to the blue dot's map.
	 */
	private fun onMapChanged(mapViewController: MapController, previousMap: MPIMap?, currentMap: MPIMap?) {
		if (previousMap != null && currentMap != null && previousMap.id != currentMap.id) {
			if (isNavigationStarted()) {
				mapViewController.setMap(previousMap.id)
			}
		}
	}

	private fun cancelLocationLoading() {
		// The subscription is cancelled and then cleared, so isLoadingLocation turns false and a
		// new lookup may start.
		loadingLocationSubscription.value?.cancel()
		loadingLocationSubscription.value = null
		customMapPerformanceTracker.stopLocationTrace()
	}

	private fun isRouteOverview(): Boolean {
		return navigationStateLiveData.value?.step == NavigationStep.ROUTE_OVERVIEW
	}

	private fun isNavigationStarted(): Boolean {
		// Both conditions must hold: blueDotState must have been posted as FOLLOW through
		// setBlueDotState, and the step must be NAVIGATION_STARTED.
		return blueDotState.value == MPIState.FOLLOW && navigationStateLiveData.value?.step == NavigationStep.NAVIGATION_STARTED
	}

	fun updateCustomLocationPosition(mapViewController: MapController, customLocation: CustomLocation) {
		val positionCoordinates = MPIPosition.MPICoordinates(
			customLocation.latitude,
			customLocation.longitude,
			customLocation.accuracy,
			customLocation.floor
		)
		// The timestamp is the current epoch milliseconds as a Double, and the status is the fixed
		// string "SUCCESS".
		val position = MPIPosition(
			System.currentTimeMillis().toDouble(),
			positionCoordinates,
			"SUCCESS",
			null
		)
		mapViewController.updatePosition(position)
	}

	fun highlightPolygon(mapViewController: MapController, polygon: MPIPolygon?) {
		// The map id may be null here; it is passed to zoomToPolygon unchanged.
		val mapId = mapViewController.getCurrentMapId()
		customMapZoom.zoomToPolygon(mapViewController, polygon, mapId)
	}

	fun drawRoutePath(mapViewController: MapController) {
		// Returns silently when there is no displayed map or no stored path.
		val mapId = mapViewController.getCurrentMapId() ?: return
		val nodes = directionsStateLiveData.value?.directions?.path ?: return
		customMapZoom.zoomToPath(mapViewController, mapId, nodes)
	}

	fun updateRoutePath(
		mapViewController: MapController,
		blueDotUpdate: MPIBlueDotPositionUpdate?,
		node: MPINode?,
		path: MPIDirections?
	) {
		// An explicit node wins over the blue dot's nearest node, and the path argument wins over
		// the stored directions. For example, node = null with a blue dot nearest node on map X
		// zooms the path on map X.
		val mpiNode = node ?: blueDotUpdate?.nearestNode ?: return
		val mapId = mpiNode.map ?: return
		val nodes = path?.path ?: directionsStateLiveData.value?.directions?.path ?: return
		customMapZoom.zoomToPath(mapViewController, mapId, nodes)
	}

	fun showStartLocation(
		mapViewController: MapController,
		node: MPINode?
	) {
		if (node == null) {
			Timber.d("Start Location MPINode is null - cannot create grey dot icon")
			return
		}
		// The view is reset before the start pin is added.
		mapViewController.resetView()
		mapViewController.addStartPin(node, customMapIconFactory.createStartIcon())
	}

	fun showDestinationPin(
		mapViewController: MapController,
		polygon: MPIPolygon?,
		context: Context,
		pinLabel: String?,
		themeColors: ThemeColors2
	) {
		val mpiPolygon = polygon ?: run {
			Timber.d("Destination MPIPolygon is null - cannot create destination pin")
			return
		}
		// The first entrance of the destination polygon anchors the pin; a polygon with no
		// entrances gets no pin and no highlight.
		val mpiNode = mpiPolygon.entrances.takeIf { nodes ->
			nodes.isNotEmpty()
		}?.get(0) ?: run {
			Timber.d("Destination Entrances MPINodes list is empty - cannot create destination pin")
			return
		}
		val departPinIcon = customMapIconFactory.createDestinationIcon(context, pinLabel)
		mapViewController.addNearestPin(mpiNode, departPinIcon)
		val hexString = ColorUtils.toHexString(themeColors.primaryColor)
		// The polygon is highlighted in the theme's primary colour, with 1.0 as the last argument.
		mapViewController.highlightPolygon(mpiPolygon, hexString, 1.0)
	}

	fun onBlueDotUpdated(
		mapViewController: MapController,
		blueDotPositionUpdate: MPIBlueDotPositionUpdate,
		currentMap: MPIMap?,
		isEscalatorHighlighted: Boolean,
		polygon: MPIPolygon?
	) {
		onMapChanged(mapViewController, blueDotPositionUpdate.map, currentMap)
		// Rerouting runs only during active navigation and only when no escalator is highlighted.
		if (navigationStateLiveData.value?.step == NavigationStep.NAVIGATION_STARTED && !isEscalatorHighlighted) {
			val nearestNode = blueDotPositionUpdate.nearestNode ?: return
			val mapPolygon = polygon ?: return
			// Stops without rerouting when the blue dot's nearest node is one of the destination's
			// entrances.
			if (mapPolygon.entrances.contains(nearestNode)) {
				return
			}
			mapViewController.navigateToPolygon(mapPolygon, nearestNode, accessibilityEnabled.value ?: false)
		}
	}

	fun showRouteOverview() {
		journeyState.value = NavigationStep.ROUTE_OVERVIEW
	}

	fun drawJourneyRoute(
		mapViewController: MapController,
		mpiDirections: MPIDirections,
		themeColors: ThemeColors2,
		context: Context
	) {
		val color = ColorUtils.toHexString(themeColors.primaryColor)
		// The current journey is cleared before the new one is drawn. The icon, path and journey
		// all use the primary colour as a hex string.
		mapViewController.clearJourney()
		val departPinIcon = customMapIconFactory.createJourneyIcon(context, color)
		val path = MPIOptions.Path(color, null, 15.0, 15.0, 0.0)
		val journey = MPIOptions.Journey(
			departPinIcon,
			"",
			"",
			path,
			color
		)
		mapViewController.drawJourney(mpiDirections, journey)
	}

	fun updateNavigationDirections(
		directions: MPIDirections?,
		mapViewController: MapController,
		blueDotUpdate: MPIBlueDotPositionUpdate?,
		destinationNode: MPINode?,
		currentMap: MPIMap?
	) {
		if (directions == null) return
		// Falls back to a fresh CustomMapDirections when none has been stored yet.
		updateDirections(directionsStateLiveData.value ?: CustomMapDirections(), directions, currentMap)
		if (isRouteOverview()) {
			// The zoom to the route runs only in route overview; during navigation only the stored
			// state changes.
			updateRoutePath(mapViewController, blueDotUpdate, destinationNode, directions)
		}
	}

	private fun updateDirections(state: CustomMapDirections, directions: MPIDirections, currentMap: MPIMap?) {
		state.previousDirections = state.directions
		state.directions = directions
		val pathMaps = arrayListOf<MPIMap>()
		// Builds an ordered list of distinct maps, taking each instruction's fromMap and then its
		// toMap. For instructions A→A, A→B and B→B the result is [A, B], which shows the
		// accessibility toggle in route overview.
		directions.instructions.forEach { instruction ->
			instruction.action?.fromMap?.let {
				if (!pathMaps.contains(it)) {
					pathMaps.add(it)
				}
			}
			instruction.action?.toMap?.let {
				if (!pathMaps.contains(it)) {
					pathMaps.add(it)
				}
			}
		}
		// When no instruction names a map, the current map is used alone, so the count is 1 and
		// the toggle stays hidden.
		if (currentMap != null && pathMaps.isEmpty()) {
			pathMaps.add(currentMap)
		}
		state.currentPathMaps = pathMaps
		directionsState.postValue(state)
	}

	/**
	 * Both the route-loading trace and the map-loading trace are stopped.
	 */
	fun onRouteLoaded() {
		loadingState.postValue(LoadState.SUCCESS)
		customMapPerformanceTracker.stopRouteLoadingTrace()
		customMapPerformanceTracker.stopMapLoadingTrace()
	}

	fun onRouteLoading() {
		loadingState.postValue(LoadState.LOADING)
		customMapPerformanceTracker.startRouteLoadingTrace()
	}

	fun postDirectionsResult(context: Context, path: MPIDirections) {
		val noPathError = context.resources.getString(R.string.no_valid_path_available)
		val instruction = path.instructions.getOrNull(0)
		// A route counts as failed only when its first instruction text equals the localized
		// no-path string and its distance is exactly 0.0.
		if (instruction?.instruction == noPathError && instruction.distance == 0.0) {
			directionsResult.postValue(Result.Failure(Throwable(noPathError)))
		} else {
			directionsResult.postValue(Result.Success(path))
		}
	}

	override fun onCleared() {
		super.onCleared()
		// Cancels any pending location lookup and stops its trace.
		cancelLocationLoading()
	}

	fun renderMobileView(
		context: Context?,
		customMapFrameLayout: FrameLayout?,
		themeColors: ThemeColors2,
		customMapTemplateModel: CustomMapTemplateModel
	): Boolean {
		// Only the first item of the first group is used, and both ids must be non-empty.
		val coordinateId = customMapTemplateModel.groups?.getOrNull(0)?.items?.getOrNull(0)?.coordinateId
		val customMapId = customMapTemplateModel.groups?.getOrNull(0)?.items?.getOrNull(0)?.customMapId

		if (coordinateId.isNullOrEmpty() || customMapId.isNullOrEmpty()) {
			Timber.d("Missing coordinateId or customMapId - not rendering MobileView")
			return false
		}

		val mobileViewModel = customMapTemplateModel.itemViews.getOrNull(0) ?: return false
		// Returns true without touching the frame layout when the item view has no root view.
		val rootMobileView = mobileViewModel.rootView ?: return true
		val customMapInfoModel = customMapTemplateModel
			.groups.getOrNull(0)?.items?.getOrNull(0) ?: return false

		val renderedView = context?.let {
			SgvViewFactory.createRoot(
				it, rootMobileView, SgvViewFactory.RootLayoutType.MATCH_BOTH, null, null, null, null
			)
		}
		renderedView?.applyDecoration(
			customMapInfoModel,
			ThemeColorKey.toHexMap(themeColors)
		)

		// With a null context nothing is rendered, but the layout is still cleared and the method
		// still returns true.
		customMapFrameLayout?.removeAllViews()
		customMapFrameLayout?.takeIf {
			renderedView != null
		}?.addView(renderedView)
		return true
	}

	fun subscribeToLocation(
		locationAction: LocationAction,
		emitter: Publisher<CustomLocation>,
		subject: ReplaySubject<MPIBlueDotPositionUpdate>,
		mapController: MapController
	): Disposable? {
		// Only one lookup runs at a time; a call made while one is pending returns null and does
		// not clear highlights.
		if (loadingLocationSubscription.value != null) {
			// Do not start new subscription if existing one is running
			return null
		}
		mapController.clearHighlights()
		// The validator result is stored when it is subscribed, which turns isLoadingLocation true
		// and starts the location trace.
		return validLocation.awaitValidLocation(
			5L,
			mapController,
			subject,
			emitter
		).doOnSubscribe { disposable ->
			loadingLocationSubscription.value = disposable
			customMapPerformanceTracker.startLocationTrace()
		}.subscribe(
			{ customLocation ->
				cancelLocationLoading()
				// On success, CurrentLocation publishes the location and GetDirections switches to
				// route overview; any other action does nothing.
				when (locationAction) {
					LocationAction.CurrentLocation -> customLocationResult.value = Result.Success(customLocation)
					LocationAction.GetDirections -> showRouteOverview()
					else -> Unit
				}
			}, { error ->
				cancelLocationLoading()
				// On failure the blue dot is disabled before the error is reported to the matching
				// stream.
				mapController.disableBlueDot()
				when (locationAction) {
					LocationAction.CurrentLocation -> customLocationResult.value = Result.Failure(error)
					LocationAction.GetDirections -> errorEvent.value = error
					else -> Unit
				}
			}
		)
	}

	fun toggleAccessibility() {
		// A null current value becomes false, not true; starting from false, the first toggle
		// gives true.
		val newValue = accessibilityEnabled.value?.not() ?: false
		Timber.d("Accessibility Toggled: $newValue")
		accessibilityEnabled.postValue(newValue)
	}

	fun toggleNavigation(mapView: MPIMapView) {
		// Navigation goes back to ROUTE_OVERVIEW when it is running; any other step, including
		// DESTINATION_OVERVIEW, starts navigation.
		if (journeyState.value == NavigationStep.NAVIGATION_STARTED) {
			journeyState.value = NavigationStep.ROUTE_OVERVIEW
		} else {
			journeyState.value = NavigationStep.NAVIGATION_STARTED
			// The SDK blue dot is put into FOLLOW, but blueDotState changes only when
			// setBlueDotState is called.
			mapView.blueDotManager.setState(MPIState.FOLLOW)
		}
	}

	fun setBottomSheetState(state: BottomSheetState) {
		// The value is posted, so it lands on the main thread later; bottomSheetStateLiveData
		// drops repeated states.
		bottomSheetState.postValue(state)
	}

	fun setBlueDotState(state: MPIState) {
		blueDotState.postValue(state)
	}
}
