/*
 * Runs an indoor map reservation screen on top of a view binding and a view model. Clicks,
 * carousel scrolls and floor picks are turned into view model actions. The view model's state flow
 * and its one-off effect flow are collected in the lifecycle owner's scope and drawn onto the
 * binding. The setup order matters: map setup starts first, then the two POI adapters are built,
 * then the state and effect collectors start, then click listeners are wired and the alert dialog
 * is built. For the provider branch that maps the input, the input becomes reservation data,
 * document metadata supplies the analytics scope, and a map controller is created before the view
 * model gets its Init action.
 */
package indoormap.reservation

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.requestor.mam.intune.R
import com.zennetec.nowchat.R as NowChatR
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.databinding.IndoorMapReservationBinding
import map.legend.LegendDialogHandler
import map.legend.DrareVelDialogHandler
import app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver
import app.poi.PointOfInterestAdapter as SelectedPoiAdapter
import app.indoormap.analytics.IndoorMapsAnalyticsParameters
import app.reservation.ReservationData
import app.reservation.usecase.ReservationMapControllerUseCase
import app.custommap3.CustomMapParameterPresenter
import app.theme.ThemeColors2
import app.ui.view.ViewLifecycleCallbacks
import indoormap.fentelin.scrollStateChanges
import indoormap.floorselector.FloorSelectorBinder
import indoormap.reservation.IndoorMapReservationContract.Action
import moreactions.IndoorMapMoreActionsBottomSheet
import ui.dialog.GenericBottomSheetListDialog.BottomSheetCompanion.show
import listitem.AttributionTitleModel
import pe.PointOfInterestAdapter
import pe.PointOfInterestBinder
import pe.PointOfInterestItem as IndoorMapReservationPointOfInterestItem
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import indoormap.floorselector.FloorSelectorAdapter

/**
 * Owns no views itself; every view it changes comes from the binding. Every coroutine it starts
 * runs in the lifecycleOwner's lifecycleScope, so all of them are cancelled when that owner is
 * destroyed.
 */
class IndoorMapReservationPseudoFragment(
    private val binding: IndoorMapReservationBinding,
    private val indoorMapReservationViewModel: IndoorMapReservationViewModel,
    private val parameterScreenWritebackManager: CustomMapParameterPresenter,
    private val input: Input,
    private val lifecycleOwner: LifecycleOwner,
    private val indoorMapReservationFloorSelectorViewHolderBinder: FloorSelectorBinder,
    private val indoorMapReservationSelectedPointOfInterestViewHolderBinder : PointOfInterestBinder,
    private val animationHelper: ViewLifecycleCallbacks,
    private val themeColors: ThemeColors2,
    private val reservationDataFactory: ParamInputMapper,
    private val createReservationsMapController:ReservationMapControllerUseCase,
    private val handleShowMapLegend: LegendDialogHandler,
    private val handleShowDrareVel: DrareVelDialogHandler,
    private val indoorMapAccessibilityVoiceOver: IndoorMapAccessibilityVoiceOver,
    private val documentRepository: DocumentRepository
){

    /**
     * Assigned in initCarousel and read by showAllPoiState. Rendering an AllPois state before
     * initCarousel has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var carouselAdapter: PointOfInterestAdapter
    /**
     * Assigned in initSelectedPoiList and read by showSelectedPoiState. The same before-init rule
     * as carouselAdapter applies.
     */
    private lateinit var selectedPoiAdapter: SelectedPoiAdapter
    /**
     * Collector of the view model's state flow. It is set by setUpViewModelObservers and joined,
     * then cleared, when a Backgrounded state arrives.
     */
    private  var stateJob: Job? = null
    /**
     * Collector of the view model's effect flow. Its lifecycle matches stateJob.
     */
    private var eventJob: Job? = null
    /**
     * Built once by initAlertDialog and reused by showAlertDialog. It must be assigned before any
     * ShowAlert effect is handled.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * These accessors return the constructor dependencies unchanged. Inside the floor selector
     * builder lambda, getThemeColors() is how the outer value is reached, because the name
     * themeColors there means the builder's own property.
     */
    fun getBinding() = binding
    fun getIndoorMapReservationViewModel() = indoorMapReservationViewModel
    fun getInput() = input
    fun getIndoorMapReservationFloorSelectorViewHolderBinder() = indoorMapReservationFloorSelectorViewHolderBinder
    fun getLifecycleOwner() = lifecycleOwner
    fun getParameterScreenWritebackManager() = parameterScreenWritebackManager
    fun getThemeColors() = themeColors


    /**
     * Must run before the screen can react to the view model. Each step here prepares something
     * that a later step, or a later state or effect, depends on.
     */
    fun initialize(
        reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel,
        initialFloorReservableItems: ReservableUiItemResponse,
    ) {
        // Map setup goes first. A mapping failure is reported to the view model here,
        // synchronously, before the collectors below are started.
        initFromMapProviderType(reservationTemplateModel, initialFloorReservableItems)
        initCarousel()
        initSelectedPoiList()
        // The collectors start only after both adapters exist, because rendering a ready state
        // submits lists to them.
        setUpViewModelObservers()
        setUpClickListeners()
        // The dialog is built last; showAlertDialog relies on it being assigned.
        initAlertDialog()
    }

    /**
     * Unlike initFromMapProviderType, this path creates no map controller. It sends
     * MapProviderChanged at once, using the container height as it is at call time. It then runs
     * the same adapter, collector, listener and dialog setup as initialize.
     */
    fun onMapProviderChanged(mapProviderType: MapProviderType) {
        when (mapProviderType) {
            MapProviderType.ServiceNow -> {
                // A Result is either a success or a failure. For a failure getOrNull returns null,
                // so only the error dispatch below runs. For a success exceptionOrNull returns
                // null, so only the view model action runs.
                val reservationDataResult = reservationDataFactory.mapInput(
                    input,
                    parameterScreenWritebackManager
                ) as Result<ReservationData>
                // When the mapping fails, an error is dispatched instead.
                val reservationData = reservationDataResult.getOrNull()
                if (reservationData != null) {
                    val documentMetadata =
                        documentRepository.findDocumentMetadata(reservationData.input.id)
                    val appScopeInfo = documentMetadata?.appScopeInfo
                    // Every nullable input field is replaced by "" so the analytics parameters
                    // never hold null. ScreenDimensions pairs the container height in pixels with
                    // the carousel item height dimension, both as Double. For example, a 1600 px
                    // container and a 240 px item give ScreenDimensions(1600.0, 240.0).
                    indoorMapReservationViewModel.onAction(
                        Action.Internal.MapProviderChanged(
                            analyticsParams = IndoorMapsAnalyticsParameters(
                                screenName = input.label ?: "",
                                screenId = input.id ?: "",
                                screenType = input.type?.name ?: "",
                                scopeName = appScopeInfo?.name ?: "",
                                scopeId = appScopeInfo?.scope ?: ""
                            ),
                            screenDimensions = ScreenDimensions(
                                binding.mapLayoutContainer.height.toDouble(),
                                binding.mapLayoutContainer.resources.getDimensionPixelSize(R.dimen.indoor_map_carousel_item_height)
                                    .toDouble()
                            ),
                            readWritePresenter = parameterScreenWritebackManager,
                            rawMapData = reservationData,
                            mapContainer = binding.mapLayoutContainer,
                            lifecycleOwner = lifecycleOwner
                        )
                    )
                }
                reservationDataResult.exceptionOrNull()?.let { error ->
                    indoorMapReservationViewModel.onAction(Action.Internal.Error(error))
                }
            }

            MapProviderType.DalroRix -> TODO()
            else -> {}
        }
        initCarousel()
        initSelectedPoiList()
        setUpViewModelObservers()
        setUpClickListeners()
        initAlertDialog()
    }

    /**
     * Shared by the Loading state and the Backgrounded state. It shows only the main progress
     * view, hides both POI groups, the floor-change spinner and the load error view, and clears
     * the floor name so that no earlier floor stays on screen.
     */
    private fun showLoadingState() {
        binding.progressView.visibility = View.VISIBLE
        binding.floorChangeProgressView.visibility = View.GONE
        binding.groupAllPoi.visibility = View.GONE
        binding.groupSelectedPoi.visibility = View.GONE

        // Current floor display
        binding.floorDisplayTextView.text = null
        binding.mapLoadErrorView.root.visibility = View.GONE
    }

    /**
     * Builds a new adapter each time it is called. Carousel item clicks go to the same handler as
     * clicks in the selected POI list.
     */
    private fun initCarousel() {
        carouselAdapter = PointOfInterestAdapter(
            indoorMapReservationSelectedPointOfInterestViewHolderBinder,
            lifecycleOwner
        ) {
            handleOnCarouselItemSelected(it)
        }

        // RecyclerView
        binding.carouselRecyclerView.apply {
            // attachToRecyclerView throws IllegalStateException if a different OnFlingListener is
            // already set. A new LinearSnapHelper is created on every call, so the earlier one's
            // listener must be cleared first for a repeated initCarousel call on the same
            // RecyclerView to succeed.
            onFlingListener = null
            LinearSnapHelper().attachToRecyclerView(binding.carouselRecyclerView)
            layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = carouselAdapter
            // The check keeps repeated setup from stacking several CenteredItemDecoration
            // instances, which would add up their offsets.
            if (itemDecorationCount == 0) addItemDecoration(CenteredItemDecoration())
            // Report the settled carousel position once scrolling has calmed down
            scrollStateChanges()
                .debounce(150L)
                .onEach { onCarouselScrolled(this@apply, it) }
                .launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Sends the input and the presenter along with the chosen item, so the view model has what it
     * needs to handle the selection for this parameter screen.
     */
    private fun handleOnCarouselItemSelected(selectedPoi: IndoorMapReservationPointOfInterestItem) {
        indoorMapReservationViewModel.onAction(
            Action.Ui.PoiSelected(
                item = selectedPoi,
                input = input,
                readWritePresenter = parameterScreenWritebackManager
            )
        )
    }

    /**
     * The map container and the lifecycle owner travel with the floor in the action, just as they
     * do in the setup actions.
     */
    private fun onFloorSelected(floor: FloorItem) {
        indoorMapReservationViewModel.onAction(
            Action.Ui.FloorSelected(
                floor,
                parameterScreenWritebackManager,
                binding.mapLayoutContainer,
                lifecycleOwner
            )
        )
    }

    /**
     * Called from initialize and from the Reinitialize effect. Only the mapping provider branch
     * does any work; providers covered by the else branch do nothing here.
     */
    private fun initFromMapProviderType(
        template: IndoorMapTemplateModel.ReservationTemplateModel,
        initialFloorReservableItems: ReservableUiItemResponse
    ) {
        when (template.mapProvider) {
            MapProviderType.ServiceNow -> {
                // The mapping runs synchronously. The coroutine below is launched only when the
                // mapping succeeded.
                val reservationDataResult =
                    reservationDataFactory.mapInput(input, parameterScreenWritebackManager) as Result<ReservationData>
                val reservationData = reservationDataResult.getOrNull()
                if (reservationData != null) {
                    val documentMetadata =
                        documentRepository.findDocumentMetadata(reservationData.input.id)
                    // The scope info is read here, before the launch, so the coroutine uses the
                    // metadata found at call time.
                    val appScopeInfo = documentMetadata?.appScopeInfo
                    // The map controller is created asynchronously, so Init reaches the view model
                    // only after the coroutine resumes. The container height is read at that
                    // point, not when this method is called. A failed controller result
                    // dispatches an error instead, and Init is then not dispatched.
                    lifecycleOwner.lifecycleScope.launch {
                        val mapController = createReservationsMapController
                            .createMapController(
                                binding.mapLayoutContainer,
                                lifecycleOwner,
                                template
                            ).getOrElse { error ->
                                indoorMapReservationViewModel.onAction(Action.Internal.Error(error))
                                return@launch
                            }
                        indoorMapReservationViewModel.onAction(
                            Action.Setup.Init(
                                template = template,
                                analyticsParams = IndoorMapsAnalyticsParameters(
                                    screenName = input.label ?: "",
                                    screenId = input.id ?: "",
                                    screenType = input.type?.name ?: "",
                                    scopeName = appScopeInfo?.name ?: "",
                                    scopeId = appScopeInfo?.scope ?: ""
                                ),
                                screenDimensions = ScreenDimensions(
                                    binding.mapLayoutContainer.height.toDouble(),
                                    binding.mapLayoutContainer.resources.getDimensionPixelSize(R.dimen.indoor_map_carousel_item_height)
                                        .toDouble()
                                ),
                                readWritePresenter = parameterScreenWritebackManager,
                                initialFloorReservableItems = initialFloorReservableItems,
                                mapController = mapController,
                                rawMapData = reservationData,
                                mapContainer = binding.mapLayoutContainer,
                                lifecycleOwner = lifecycleOwner
                            )
                        )
                    }
                }
                // A mapping failure is reported here, without any coroutine being launched. That
                // makes it the only action this method sends in that case.
                reservationDataResult.exceptionOrNull()?.let { error ->
                    indoorMapReservationViewModel.onAction(Action.Internal.Error(error))
                }
            }

            MapProviderType.DalroRix -> TODO()
            else -> {}
        }
    }

    /**
     * A vertical list that shows the selected POIs. Its clicks go to handleOnCarouselItemSelected,
     * so picking from either list sends the same PoiSelected action.
     */
    private fun initSelectedPoiList() {
        selectedPoiAdapter = SelectedPoiAdapter(
            indoorMapReservationSelectedPointOfInterestViewHolderBinder,
            lifecycleOwner,
        ) {
            handleOnCarouselItemSelected(it)
        }
        binding.selectedPoiList.apply {
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = selectedPoiAdapter
        }
    }

    private fun setUpViewModelObservers() {
        // collectLatest cancels the handling of a state that is still running when a newer state
        // arrives. This matters only for handleUiState calls that suspend, which happens on the
        // Backgrounded path.
        stateJob = lifecycleOwner.lifecycleScope.launch {
            indoorMapReservationViewModel.state.collectLatest { handleUiState(it) }
        }
        // handleEffect does not suspend, so each effect is handled fully unless a newer one
        // arrives first.
        eventJob = lifecycleOwner.lifecycleScope.launch {
            indoorMapReservationViewModel.effects.collectLatest { handleEffect(it) }
        }
    }

    /**
     * Picks the renderer by the top-level kind of state: loading, ready or error.
     */
    private suspend fun handleUiState(state: IndoorMapReservationContract.MapState) {
        when (state) {
            IndoorMapReservationContract.MapState.Loading -> showLoadingState()
            is IndoorMapReservationContract.MapState.ReadyState -> renderViewState(state)
            is IndoorMapReservationContract.MapState.ErrorState -> showErrorState(state)
        }
    }

    /**
     * Reset step shared by all ready states: it hides both progress views, the empty, no-match and
     * load error views, and shows the map container. The subtype then decides which POI group is
     * visible.
     */
    private suspend fun renderViewState(state: IndoorMapReservationContract.MapState.ReadyState) {
        binding.progressView.visibility = View.GONE
        binding.floorChangeProgressView.visibility = View.GONE
        binding.noAvailablePoiView.root.visibility = View.GONE
        binding.nothingMatchedYourSearch.root.visibility = View.GONE
        binding.mapLayoutContainer.visibility = View.VISIBLE
        binding.mapLoadErrorView.root.visibility = View.GONE
        when (state) {
            is IndoorMapReservationContract.MapState.ReadyState.AllPois -> {
                showAllPoiState(state)
            }

            is IndoorMapReservationContract.MapState.ReadyState.SelectedPoi -> {
                showSelectedPoiState(state)
            }

            is IndoorMapReservationContract.MapState.ReadyState.Backgrounded -> {
                handleReadyBackgroundedState()
            }
        }
    }

    private suspend fun handleReadyBackgroundedState() {
        // The loading layout is applied before either join suspends.
        showLoadingState()
        stateJob?.join()  // ensure the job is complete before assigning to null
        stateJob = null
        eventJob?.join()
        eventJob = null
    }

    /**
     * Swaps the carousel group for the selected list group and fills the list. The voice-over
     * announcement is made after submitList has been called.
     */
    private fun showSelectedPoiState(state: IndoorMapReservationContract.MapState.ReadyState.SelectedPoi) {
        binding.groupAllPoi.visibility = View.GONE
        binding.groupSelectedPoi.visibility = View.VISIBLE
        binding.selectedPoiList.stateView.subtitleView.text = state.header.getSelectedText()
        selectedPoiAdapter.submitList(state.selectedPois)
        indoorMapAccessibilityVoiceOver.announceSelectedPoi(binding.selectedPoiList)
    }

    /**
     * Shows the carousel group. The header row is shown only when header.isHeaderVisible() is
     * true, and the carousel gets the new list and floor name.
     */
    private fun showAllPoiState(state: IndoorMapReservationContract.MapState.ReadyState.AllPois) {
        binding.groupAllPoi.visibility = View.VISIBLE
        binding.groupSelectedPoi.visibility = View.GONE
        val header = state.header
        binding.selectedPoiHeader.root.visibility =
            if (header.isHeaderVisible()) View.VISIBLE else View.GONE
        binding.selectedPoiHeader.subtitleView.text = header.getSelectedText()
        carouselAdapter.submitList(state.pois)
        binding.floorDisplayTextView.text = state.floorName

        // Visible attaches the carousel through animationHelper and Hidden detaches it. A scroll
        // happens only for Visible with an index of 0 or more; -1 attaches the carousel without
        // scrolling.
        when (val indexSelection = state.indexSelection) {
            is ScrollTarget.Visible -> {
                animationHelper.onViewAttached(binding.carouselRecyclerView)
                // For example, an indexToScrollTo of 3 puts item 3's left edge at
                // computeCarouselOffset() pixels from the RecyclerView's left edge, which centres
                // it.
                if (indexSelection.indexToScrollTo > -1) {
                    (binding.carouselRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        indexSelection.indexToScrollTo,
                        computeCarouselOffset()
                    )
                }
            }

            is ScrollTarget.Hidden -> {
                animationHelper.onViewDetached(binding.carouselRecyclerView)
            }
        }
        // INVISIBLE, not GONE, keeps the selector's space in the layout when there are no floors.
        // The error states below use GONE instead.
        if (state.floors.isEmpty()) {
            binding.openFloorSelectorView.visibility = View.INVISIBLE
        } else {
            binding.openFloorSelectorView.visibility = View.VISIBLE
        }
        binding.zoomButtons.zoomButtonsContainer.visibility =
            if (state.zoomState.zoomEnabled) View.VISIBLE else View.GONE
        // Accessibility descriptions are rebuilt from the same POI list that was just given to the
        // carousel.
        indoorMapAccessibilityVoiceOver.setReservationDescriptions(binding, state.pois)
    }

    /**
     * setOnClickListener replaces any earlier listener, so running this again does not stack
     * handlers. The header title and the previous button both send ClearSelectedPoi, and the
     * header subtitle and the next button both send CloseSelectedPoi.
     */
    private fun setUpClickListeners() {
        binding.openFloorSelectorView.setOnClickListener { onOpenFloorSelectorClicked() }
        binding.selectedPoiHeader.titleView.setOnClickListener { onSelectedPoiClearClicked() }
        binding.selectedPoiHeader.subtitleView.setOnClickListener { onSelectedPoiCloseClicked() }
        binding.selectedPoiList.stateView.titleView.setOnClickListener { onPreviousButtonClicked() }
        binding.selectedPoiList.stateView.subtitleView.setOnClickListener { onNextButtonClicked() }
        binding.moreActionsContainer.button.setOnClickListener { onMoreActionsClicked() }
        binding.zoomButtons.zoomInButton.setOnClickListener { onZoomInClicked() }
        binding.zoomButtons.zoomOutButton.setOnClickListener { onZoomOutClicked() }
    }

    /**
     * Receives scroll states only after 150 ms with no new state. For example, DRAGGING then
     * SETTLING then IDLE within 100 ms delivers only IDLE. Only IDLE leads to a CarouselScrolled
     * action.
     */
    private fun onCarouselScrolled(recyclerView: RecyclerView, scrollState: Int) {
        // only act once the carousel has stopped scrolling
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()

            // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION, which is
            // -1, when no item is fully on screen.
            if (firstVisibleItemPosition < 0) {
                // no item is completely visible
                return
            }

            // The position is an index into the list last given to carouselAdapter.
            indoorMapReservationViewModel.onAction(Action.Ui.CarouselScrolled(firstVisibleItemPosition))
        }
    }

    private fun onOpenFloorSelectorClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.OpenFloorSelector)
    }

    private fun onSelectedPoiClearClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.ClearSelectedPoi)
    }

    private fun onSelectedPoiCloseClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.CloseSelectedPoi)
    }

    private fun onPreviousButtonClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.ClearSelectedPoi)
    }

    private fun onNextButtonClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.CloseSelectedPoi)
    }

    private fun onMoreActionsClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.MoreActions)
    }

    private fun onZoomInClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.ZoomIn)
    }

    private fun onZoomOutClicked() {
        indoorMapReservationViewModel.onAction(Action.Ui.ZoomOut)
    }

    /**
     * Handles one-off effects that are not stored in the state, such as dialogs, toasts, the
     * floor-change spinner and a re-run of map setup.
     */
    private fun handleEffect(eff: IndoorMapReservationContract.Effect) {
        when (eff) {
            is IndoorMapReservationContract.Effect.ShowToast -> showToast(eff.message)
            is IndoorMapReservationContract.Effect.ShowMoreActions -> {
                // The binding's root context must be a FragmentActivity, or this cast throws
                // ClassCastException. A null selection sends no action.
                IndoorMapMoreActionsBottomSheet.show(
                    binding.root.context as FragmentActivity,
                    eff.items
                ) { selectedAction ->
                    if (selectedAction != null) {
                        indoorMapReservationViewModel.onAction(IndoorMapReservationContract.Action.Ui.MoreActionSelected(selectedAction))
                    }
                }
            }

            is IndoorMapReservationContract.Effect.ShowAlert -> showAlertDialog()
            is IndoorMapReservationContract.Effect.ShowMapLegend -> {
                // The legend dialog uses the map legend title and the done label, with items taken
                // from the effect's legend.
                handleShowMapLegend.showLegendDialog(
                    context = binding.root.context,
                    themeColors = themeColors,
                    toolbarModel = AttributionTitleModel(
                        binding.root.context.getString(R.string.indoor_map_map_legend),
                        binding.root.context.getString(R.string.done)
                    ),
                    items = eff.legend,
                )
            }

            is IndoorMapReservationContract.Effect.ShowDrareVel -> {
                // Uses the attribution title and the cancel label. Its items also come from the
                // effect's legend field.
                handleShowDrareVel.showAttributionDialog(
                    context = binding.root.context,
                    themeColors = themeColors,
                    toolbarModel = AttributionTitleModel(
                        binding.root.context.getString(R.string.indoor_map_map_attributions),
                        binding.root.context.getString(NowChatR.string.cancel)
                    ),
                    items = eff.legend,
                )
            }

            // The floor-change spinner is driven by these effects, yet showLoadingState,
            // renderViewState and showErrorState also hide it, so a state that arrives mid-change
            // hides it too.
            IndoorMapReservationContract.Effect.FloorChangeStarted -> {
                binding.floorChangeProgressView.visibility = View.VISIBLE
            }

            IndoorMapReservationContract.Effect.FloorChangeFinished -> {
                binding.floorChangeProgressView.visibility = View.GONE
            }

            is IndoorMapReservationContract.Effect.ShowFloorSelector -> {
                // Inside this builder, themeColors refers to the builder's property. The qualified
                // this assigns the class's value to it. Tapping a floor sends FloorSelected first
                // and then dismisses the sheet.
                binding.root.context.show {
                    themeColors = this@IndoorMapReservationPseudoFragment.themeColors
                    val adapter = FloorSelectorAdapter(
                        themeColors = getThemeColors(),
                        indoorMapReservationFloorSelectorViewHolderBinder = indoorMapReservationFloorSelectorViewHolderBinder,
                        onClickListener = {
                            onFloorSelected(it)
                            dialog?.dismiss()
                        }
                    )
                    // The floors are given to the adapter before the adapter is handed to the
                    // builder.
                    adapter.submitList(eff.floors)
                    itemAdapter = adapter
                }
            }

            is IndoorMapReservationContract.Effect.Reinitialize -> {
                // Re-runs map setup only. The existing adapters, collectors, listeners and dialog
                // stay as they are.
                initFromMapProviderType(eff.template, eff.initialFloorReservableItems)
            }

            is IndoorMapReservationContract.Effect.ShowMessage -> {
                // Shown the same way as ShowToast: a short toast on the root context.
                Toast.makeText(
                    binding.root.context,
                    eff.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the dialog without showing it. Its OK button dismisses this same instance.
     */
    private fun initAlertDialog() {
        val dialogBuilder = AlertDialog.Builder(binding.root.context)
        dialogBuilder.setTitle(R.string.indoor_map_previous_selections_unavailable_title)
        dialogBuilder.setMessage(R.string.indoor_map_previous_selections_unavailable_description)
        dialogBuilder.setPositiveButton(NowChatR.string.ok) { _, _ ->
            alertDialog.dismiss()
        }
        alertDialog = dialogBuilder.create()
    }

    private fun showAlertDialog() {
        // Keeps repeated ShowAlert effects from stacking; two effects in a row show one dialog.
        if (alertDialog.isShowing) {
            return
        }
        alertDialog.show()
    }

    /**
     * Returns the first floor marked as selected. When the list is empty or nothing is selected,
     * it returns null and the caller sets the floor text to null.
     */
    private fun findSelectedFloor(floors: List<FloorItem>): FloorItem? {
        return floors.firstOrNull { it.isSelected }
    }

    /**
     * Both progress views are hidden first. Empty states keep the map and floor display visible
     * but hide the carousel, actions, zoom and selected POI views. Failure states show the load
     * error view instead.
     */
    private fun showErrorState(errorState: IndoorMapReservationContract.MapState.ErrorState) {
        binding.progressView.visibility = View.GONE
        binding.floorChangeProgressView.visibility = View.GONE
        when (errorState) {
            is IndoorMapReservationContract.MapState.ErrorState.Empty.NoPois -> {
                // If there are no floors, the floor text is cleared. hasFloors decides whether the
                // floor selector button is visible or GONE.
                binding.floorDisplayTextView.text = findSelectedFloor(errorState.floors)?.displayValue
                binding.floorDisplayTextView.visibility = View.VISIBLE
                binding.floorDisplayShadowView.visibility = View.VISIBLE
                binding.openFloorSelectorView.visibility =
                    if (errorState.hasFloors) View.VISIBLE else View.GONE
                binding.noAvailablePoiView.root.visibility = View.VISIBLE
                binding.nothingMatchedYourSearch.root.visibility = View.GONE
                binding.moreActionsContainer.root.visibility = View.GONE
                binding.zoomButtons.root.visibility = View.GONE
                binding.selectedPoiHeader.root.visibility = View.GONE
                binding.mapLayoutContainer.visibility = View.VISIBLE
                binding.groupSelectedPoi.visibility = View.GONE
                binding.carouselRecyclerView.visibility = View.GONE
                binding.mapLoadErrorView.root.visibility = View.GONE
            }

            is IndoorMapReservationContract.MapState.ErrorState.Empty.NoMatches -> {
                // Same layout as NoPois, except the no-match view is shown in place of the
                // no-available-POI view.
                binding.floorDisplayTextView.text = findSelectedFloor(errorState.floors)?.displayValue
                binding.floorDisplayTextView.visibility = View.VISIBLE
                binding.floorDisplayShadowView.visibility = View.VISIBLE
                binding.noAvailablePoiView.root.visibility = View.GONE
                binding.nothingMatchedYourSearch.root.visibility = View.VISIBLE
                binding.openFloorSelectorView.visibility =
                    if (errorState.hasFloors) View.VISIBLE else View.GONE
                binding.moreActionsContainer.root.visibility = View.GONE
                binding.zoomButtons.root.visibility = View.GONE
                binding.noAvailablePoiView.root.visibility = View.GONE
                binding.selectedPoiHeader.root.visibility = View.GONE
                binding.mapLayoutContainer.visibility = View.VISIBLE
                binding.groupSelectedPoi.visibility = View.GONE
                binding.carouselRecyclerView.visibility = View.GONE
                binding.mapLoadErrorView.root.visibility = View.GONE
            }

            is IndoorMapReservationContract.MapState.ErrorState.Failure.Failed -> {
                // Failed and FetchFailed set the same views, so both look the same on screen.
                binding.groupAllPoi.visibility = View.GONE
                binding.groupSelectedPoi.visibility = View.GONE
                binding.carouselRecyclerView.visibility = View.GONE
                binding.noAvailablePoiView.root.visibility = View.GONE
                binding.mapLoadErrorView.root.visibility = View.VISIBLE
            }

            is IndoorMapReservationContract.MapState.ErrorState.Failure.FetchFailed -> {
                binding.groupAllPoi.visibility = View.GONE
                binding.groupSelectedPoi.visibility = View.GONE
                binding.carouselRecyclerView.visibility = View.GONE
                binding.noAvailablePoiView.root.visibility = View.GONE
                binding.mapLoadErrorView.root.visibility = View.VISIBLE
            }

            is IndoorMapReservationContract.MapState.ErrorState.Failure.Unrecoverable -> TODO()
        }
    }

    /**
     * Shows a short toast on the binding's root context.
     */
    private fun showToast(message: String) {
        Toast.makeText(
            binding.root.context,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object

    /**
     * Returns (carousel width − item width − start margin − end margin) / 2, using integer
     * division. For example, 1080 − 800 − 16 − 16 = 248 gives 124, and a 1081 px width also gives
     * 124. Before layout the width is 0, so the result is negative.
     */
    private fun computeCarouselOffset() : Int {
        val resources = binding.root.resources
        return (binding.carouselRecyclerView.width -
                resources.getDimensionPixelSize(R.dimen.indoor_map_carousel_item_width) -
                resources.getDimensionPixelSize(R.dimen.indoor_map_carousel_item_margin_start) -
                resources.getDimensionPixelSize(R.dimen.indoor_map_carousel_item_margin_end)) / 2
    }
}
