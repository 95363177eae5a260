/*
 * Hosts an indoor map screen: it inflates its binding, creates a map view through the injected
 * provider, hands the map's controller to a view model, and then renders that view model's state
 * and one-off effects. State emissions switch between loading, error and ready layouts. On the
 * ready path the map controls, voice-over setup and floor selector appear only after the bottom
 * sheet controller finishes collapsing. Clicks from buttons, the bottom sheet, dialogs and sheets
 * become MapEvent actions passed to the view model's onAction. The view model is created in
 * onAttach and the binding lives from onCreateView to onDestroyView, so every handler relies on
 * both being set.
 */
package indoormap.fentelin3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.BottomSheetState
import app.databinding.IndoorMapFentelinBinding
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.feed.ItemAdapter
import app.feed2.ActivityStreamController
import app.feed2.ActivityStreamEvent
import app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver
import app.indoormap.directions.FloorSelectorItem
import app.theme.ThemeColors2
import app.fentelin.IndoorMapFragmentLifecycleEvent
import app.fentelin.IndoorMapFragmentLifecycleEventHandler
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation.Companion.toLibraryModel
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import dagger.android.support.DaggerFragment
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import map.legend.LegendDialogHandler
import map.legend.DrareVelDialogHandler
import mapprovider.MapViewProvider
import mapprovider.MapViewProviderResult
import moreactions.IndoorMapMoreActionsBottomSheet
import route.ui.RoutePreferenceUiModel
import ui.dialog.GenericFullScreenListDialog.FullScreenCompanion.show

/**
 * As a DaggerFragment, the lateinit fields below are injected during onAttach, so none of them may
 * be read before that call.
 */
class IndoorMapFentelinFragment : DaggerFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: IndoorMapFentelinBinding? = null

    @Inject
    lateinit var themeColors: ThemeColors2

    @Inject
    lateinit var mapViewProvider: MapViewProvider

    @Inject
    lateinit var bottomSheetViewManager: ActivityStreamController

    @Inject
    lateinit var indoorMapFragmentLifecycleEventHandler: IndoorMapFragmentLifecycleEventHandler

    @Inject
    lateinit var handleShowMapLegendUseCase: LegendDialogHandler

    @Inject
    lateinit var handleShowDrareVel: DrareVelDialogHandler

    @Inject
    lateinit var indoorMapAccessibilityVoiceOver: IndoorMapAccessibilityVoiceOver

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var indoorMapLogger: ResultCallback

    /**
     * Resolved on first access, which happens in onCreateView, from the arguments written by
     * newInstance. requireArguments throws if no bundle was set, and a bundle without this key
     * raises the IllegalStateException below.
     */
    private val fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel by lazy {
        requireArguments().getParcelable<IndoorMapTemplateModel.FentelinTemplateModel>("bundle_key_fentelin_template_model")
            ?: throw IllegalStateException("This value should NOT be null. Was this class instantiated without using a Factory or newInstance()?")
    }

    /**
     * Assigned in onAttach, which runs before onCreateView starts collecting the view model's
     * flows.
     */
    private lateinit var viewModel: IndoorMapFentelinViewModel

    private fun hideIndoorMapBanner() {
        // Paired with showBanner: besides hiding the banner, it drops the Refresh click listener
        // that showBanner installed.
        requireBinding().indoorMapBanner.root.isVisible = false
        requireBinding().indoorMapBanner.bannerAction.setOnClickListener(null)
    }

    companion object {
        /**
         * Puts every input into the arguments bundle, so the values are kept when the fragment is
         * recreated. The document params list is wrapped into one parcelable. In this class only
         * the template model key is read back.
         */
        fun newInstance(
            fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
            documentId: String?,
            documentParams: List<ParamValue<*>>?,
            documentContext: String?
        ): Fragment = IndoorMapFentelinFragment().apply {
            arguments = Bundle().apply {
                putString("BUNDLE_KEY_DOCUMENT_ID", documentId)
                putParcelable(
                    "BUNDLE_KEY_DOCUMENT_PARAMS",
                    ParamValue.wrapParcelList(documentParams)
                )
                putString("BUNDLE_KEY_DOCUMENT_CONTEXT", documentContext)
                putParcelable("bundle_key_fentelin_template_model", fentelinTemplateModel)
            }
        }
    }

    /**
     * Shared by both failure paths: a failed map view creation in setUpMapView and an Error state
     * from the view model. Each shows the error layout and reports a FailedToInitializeMap result
     * to the injected logger.
     */
    private fun handleError(throwable: Throwable) {
        showErrorState()
        indoorMapLogger.onResult(MapFailure.FailedToInitializeMap(throwable))
    }

    private fun showErrorState() {
        // isInvisible = true keeps a view's layout space (INVISIBLE), while isVisible = false
        // removes it (GONE). The progress bar and map container keep their slots; the controls and
        // floor selector collapse.
        requireBinding().run {
            progressBar.isInvisible = true
            mapContainer.isInvisible = true
            moreActions.root.isVisible = false
            zoomButtons.root.isVisible = false
            floorIndicatorSelector.root.isVisible = false
            errorView.errorContent.isVisible = true
        }
    }

    /**
     * Same hiding as the error state, except the progress bar is shown and the error view is
     * hidden.
     */
    private fun showLoadingState() {
        requireBinding().run {
            progressBar.isVisible = true
            mapContainer.isInvisible = true
            moreActions.root.isVisible = false
            zoomButtons.root.isVisible = false
            floorIndicatorSelector.root.isVisible = false
            errorView.errorContent.isVisible = false
        }
    }

    /**
     * Translates bottom sheet controller events into view model user events. Events arrive through
     * the flow subscribed in setUpBottomSheet.
     */
    private fun handleBottomSheetStateEvent(event: ActivityStreamEvent) {
        when (event) {
            ActivityStreamEvent.Retry -> viewModel.onAction(MapEvent.FentelinEvent.UserEvent.Retry)
            is ActivityStreamEvent.Ready -> viewModel.onAction(MapEvent.FentelinEvent.UserEvent.MapReady)
            ActivityStreamEvent.Failed -> TODO()
            ActivityStreamEvent.Back -> viewModel.onAction(MapEvent.FentelinEvent.UserEvent.BackPressed)
            ActivityStreamEvent.Search -> viewModel.onAction(MapEvent.FentelinEvent.UserEvent.SearchClicked)
        }
    }

    /**
     * Each Content2 emission launches its own coroutine in the view lifecycle scope. The job is
     * not kept, so a later state does not cancel an earlier coroutine that is still waiting for
     * the collapse. The card is made visible before the collapse is requested, so the sheet is on
     * screen while it settles.
     */
    private fun handleReadyState(state: MapEvent.DirectionState.Content2) {
        viewLifecycleOwner.lifecycleScope.launch {
            requireBinding().progressBar.isInvisible = true
            requireBinding().mapContainer.isVisible = true
            requireBinding().bottomSheetCard.root.isVisible = true

            // Suspends until the bottom sheet has been collapsed, then reveals the map controls.
            bottomSheetViewManager.processAction(
                state.bottomSheetUiState,
                BottomSheetState.Collapsed
            )

            // These steps run only after processAction returns. Until then the more actions and
            // zoom controls stay hidden from the loading layout.
            requireBinding().moreActions.root.isVisible = true
            // Zoom controls depend on the state's accessibility configuration. When isZoomEnabled
            // is false, they stay GONE even on the ready screen.
            requireBinding().zoomButtons.root.isVisible =
                state.accessibilityConfiguration.isZoomEnabled

            announceRouteState(state)

            // Three selector variants: HiddenSegment hides the selector. FloorIndicator shows only
            // a label with no divider and no click listeners. DirectionSegmentSelector shows the
            // label, divider and arrow buttons with one-shot listeners.
            when (val directionSelector = state.directionDisplayUiModel) {
                is FloorSelectorItem.HiddenSegment -> hideFloorSelector(directionSelector)
                is FloorSelectorItem.FloorIndicator -> showFloorSelectorWithoutButtons(
                    directionSelector
                )
                is FloorSelectorItem.DirectionSegmentSelector -> showFloorSelector(
                    directionSelector
                )
            }
        }
    }

    /**
     * Idle maps to the loading layout, so the screen shows a spinner until the view model reports
     * Content2 or Error.
     */
    private fun handleUiState(state: MapEvent.DirectionState) {
        when (state) {
            is MapEvent.DirectionState.Error -> handleError(state.throwable)
            is MapEvent.DirectionState.Idle -> showLoadingState()
            is MapEvent.DirectionState.Content2 -> handleReadyState(state)
        }
    }

    private fun setUpViewModelObservers() {
        // Both flows are collected in the view lifecycle scope, so collection stops with the view
        // and no handler runs against a released binding. The bottom sheet controller is already
        // bound when this subscription starts, because onCreateView calls setUpBottomSheet first.
        viewModel.state
            .onEach(::handleUiState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effects
            .onEach(::handleEffect)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setUpMapView(model: IndoorMapTemplateModel.FentelinTemplateModel) {
        // createMapView returns a Result. Success continues in handleMapViewState, and failure
        // goes to the same error path as an Error state.
        val mapViewResult = mapViewProvider.createMapView(
            requireContext(),
            viewLifecycleOwner,
            model
        )
        mapViewResult.onSuccess { handleMapViewState(it, model) }
        mapViewResult.onFailure {
            handleError(it)
        }
    }

    private fun handleMapViewState(
        state: MapViewProviderResult,
        model: IndoorMapTemplateModel.FentelinTemplateModel
    ) {
        when (state) {
            is MapViewProviderResult.ServiceNowView -> {
                // The provider's map view is added to the map container, which stays invisible
                // until a Content2 state. Its controller is then handed to the view model together
                // with the template model, which starts initialization there.
                requireBinding().mapContainer.addView(state.mapView)
                val mapController = state.mapView.mapController
                viewModel.onAction(
                    MapEvent.FentelinEvent.InitEvent.InitServiceNow(model, mapController)
                )
            }
            MapViewProviderResult.DalroRixView -> TODO()
        }
    }

    private fun setUpBottomSheet() {
        val cardViewBinding = requireBinding().bottomSheetCard
        // The controller is tied to the view lifecycle scope and this card binding before its
        // update flow is collected, so its events stop when the view is destroyed.
        bottomSheetViewManager.bindLifecycle(viewLifecycleOwner.lifecycleScope, cardViewBinding)
        bottomSheetViewManager.observeUpdates()
            .onEach(::handleBottomSheetStateEvent)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleShowRoutePreferences(effect: MapEvent.ViewEffect.ShowRoutePreferences) {
        requireContext().show {
            // The explicit this@ qualifier is needed because the dialog builder has its own
            // themeColors property. A plain themeColors here would resolve to the builder's
            // property and assign it to itself.
            themeColors = this@IndoorMapFentelinFragment.themeColors
            title = effect.titleModel.title
            // Clicking an item first forwards the selection to the view model, then dismisses the
            // dialog. The Done action only dismisses and sends nothing.
            val itemAdapter = ItemAdapter { item ->
                onPlaceSelected(item)
                dialog?.dismiss()
            }
            itemAdapter.submitList(effect.uiModels)
            this.itemAdapter = itemAdapter
            negativeAction = {
                this?.dismiss()
            }
            negativeText = effect.titleModel.doneLabel
        }
    }

    private fun handleShowAttribution(effect: MapEvent.ViewEffect.ShowDrareVel) {
        handleShowDrareVel.showAttributionDialog(
            context = requireContext(),
            themeColors = themeColors,
            toolbarModel = effect.titleModel,
            items = effect.items
        )
    }

    private fun handleMoreActionsEvent(effect: MapEvent.ViewEffect.ShowMoreActions) {
        // The sheet may report a null selection; that case sends nothing to the view model.
        IndoorMapMoreActionsBottomSheet.Launcher.show(
            activity = requireActivity(),
            items = effect.actionItems,
            onItemSelected = { item ->
                item?.let {
                    viewModel.onAction(
                        MapEvent.FentelinEvent.UserEvent.MoreActionsSelectableItemClicked(
                            item
                        )
                    )
                }
            }
        )
    }

    private fun onPlaceSelected(uiModel: RoutePreferenceUiModel) {
        // Called from the route preferences dialog's item adapter, with the clicked
        // RoutePreferenceUiModel.
        viewModel.onAction(
            MapEvent.FentelinEvent.UserEvent.RoutePreferenceItemClicked(item = uiModel)
        )
    }

    private fun handleEffect(effect: MapEvent.ViewEffect) {
        // One-off effects from the view model. HideLegend and HideBottomSheet forward Expanded and
        // Collapsed to the bottom sheet controller, and HideMoreActions shows a short toast with
        // the server-error string.
        when (effect) {
            MapEvent.ViewEffect.HideLegend -> bottomSheetViewManager.handleEvent(BottomSheetState.Expanded)
            MapEvent.ViewEffect.HideBottomSheet -> bottomSheetViewManager.handleEvent(BottomSheetState.Collapsed)
            MapEvent.ViewEffect.HideMoreActions -> Toast.makeText(
                requireContext(),
                getString(R.string.error_server_try_again),
                Toast.LENGTH_SHORT
            ).show()
            MapEvent.ViewEffect.DismissBanner -> hideIndoorMapBanner()
            is MapEvent.ViewEffect.ShowFailureBanner -> showBanner(effect)
            is MapEvent.ViewEffect.ShowRoutePreferences -> handleShowRoutePreferences(effect)
            is MapEvent.ViewEffect.ShowDrareVel -> handleShowAttribution(effect)
            is MapEvent.ViewEffect.ShowMapLegend -> handleShowMapLegendUseCase.showLegendDialog(
                context = requireContext(),
                themeColors = themeColors,
                toolbarModel = effect.title,
                items = effect.items
            )
            is MapEvent.ViewEffect.ShowMoreActions -> handleMoreActionsEvent(effect)
            is MapEvent.ViewEffect.ShowStartLocationSelectionScreen -> {
                // The start location screen reports back through onStartLocationSelected. A null
                // result there leaves the view model untouched.
                IndoorMapLorraVelFragment.show(
                    activity = requireActivity(),
                    model = effect.model,
                    onFinish = ::onStartLocationSelected
                )
            }
        }
    }

    private fun onStartLocationSelected(
        selectedStartLocation: SelectedStartLocation?
    ) {
        // Only a non-null selection is converted with toLibraryModel and passed on as
        // UserSelectedStartLocation.
        selectedStartLocation?.let {
            viewModel.onAction(
                MapEvent.FentelinEvent.UserEvent.UserSelectedStartLocation(
                    startLocation = it.toLibraryModel()
                )
            )
        }
    }

    private fun showBanner(effect: MapEvent.ViewEffect.ShowFailureBanner) {
        // The effect's log event is recorded before the banner appears. The banner's action button
        // then sends Refresh until hideIndoorMapBanner clears it.
        indoorMapLogger.onResult(effect.logEvent)
        requireBinding().indoorMapBanner.root.isVisible = true
        requireBinding().indoorMapBanner.bannerAction.setOnClickListener {
            viewModel.onAction(MapEvent.FentelinEvent.UserEvent.Refresh)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated first because every setUp call below goes through
        // requireBinding. attachToParent is false because the fragment manager attaches the
        // returned root itself. Observers are started before the map view is created, so the state
        // produced by InitServiceNow is rendered.
        binding = IndoorMapFentelinBinding.inflate(inflater, container, false)
        setUpBottomSheet()
        setUpViewModelObservers()
        setUpMapView(fentelinTemplateModel)
        setUpZoomButtons()
        setUpRecenterButton()
        setUpBackButton()
        return requireBinding().root
    }

    private fun setUpBackButton() {
        // Forwards to the host activity's back handling. Nothing happens if the fragment is no
        // longer attached.
        requireBinding().header.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setUpRecenterButton() {
        requireBinding().moreActions.btnMoreActions.setOnClickListener {
            viewModel.onAction(MapEvent.FentelinEvent.UserEvent.ShowLegend)
        }
    }

    private fun setUpZoomButtons() {
        requireBinding().zoomButtons.zoomInButton.setOnClickListener {
            viewModel.onAction(MapEvent.FentelinEvent.UserEvent.ClosePanel)
        }

        requireBinding().zoomButtons.zoomOutButton.setOnClickListener {
            viewModel.onAction(MapEvent.FentelinEvent.UserEvent.OpenMoreActions)
        }
    }

    /**
     * Arrow icons and enabled flags come from the selector model, so each new
     * DirectionSegmentSelector state repaints both buttons before listeners are registered.
     */
    private fun showFloorSelector(directionSegmentSelector: FloorSelectorItem.DirectionSegmentSelector) {
        val floorIndicatorSelectorBinding = requireBinding().floorIndicatorSelector
        floorIndicatorSelectorBinding.root.isVisible = true
        floorIndicatorSelectorBinding.floorLabel.run {
            text = directionSegmentSelector.currentSegmentName
            background = AppCompatResources.getDrawable(
                requireContext(),
                directionSegmentSelector.selectorIcon
            )
        }
        floorIndicatorSelectorBinding.floorDivider.isVisible = true
        floorIndicatorSelectorBinding.floorUpButton.run {
            setImageResource(directionSegmentSelector.leftArrowIcon)
            isEnabled = directionSegmentSelector.backwardButtonEnabled
        }
        floorIndicatorSelectorBinding.floorDownButton.run {
            setImageResource(directionSegmentSelector.rightArrowIcon)
            isEnabled = directionSegmentSelector.forwardButtonEnabled
        }
        setUpFloorButtons(directionSegmentSelector)
    }

    /**
     * Clears both button listeners first, so no click registered for an earlier
     * DirectionSegmentSelector can still reach the view model while only the floor label is shown.
     */
    private fun showFloorSelectorWithoutButtons(floorIndicator: FloorSelectorItem.FloorIndicator) {
        val floorIndicatorSelectorBinding = requireBinding().floorIndicatorSelector
        floorIndicatorSelectorBinding.root.isVisible = true
        clearFloorSelectorListeners()

        floorIndicatorSelectorBinding.floorLabel.run {
            text = floorIndicator.currentFloorName
            background = AppCompatResources.getDrawable(
                requireContext(),
                floorIndicator.iconRes
            )
        }

        // The divider is hidden here but shown in showFloorSelector, which is how the two
        // label-only and button layouts differ.
        floorIndicatorSelectorBinding.floorDivider.isVisible = false
    }

    private fun hideFloorSelector(hiddenSegment: FloorSelectorItem.HiddenSegment) {
        requireBinding().floorIndicatorSelector.root.isVisible = false
    }

    /**
     * Removes any one-shot listeners that setUpFloorButtons left in place.
     */
    private fun clearFloorSelectorListeners() {
        val floorIndicatorSelectorBinding = requireBinding().floorIndicatorSelector
        floorIndicatorSelectorBinding.floorUpButton.setOnClickListener(null)
        floorIndicatorSelectorBinding.floorDownButton.setOnClickListener(null)
    }

    // Each listener handles a single click and removes itself; a new selector state registers it again.
    private fun setUpFloorButtons(directionSegmentSelector: FloorSelectorItem.DirectionSegmentSelector) {
        val floorIndicatorSelectorBinding = requireBinding().floorIndicatorSelector

        // A listener is registered only for an enabled direction. For example, with
        // backwardButtonEnabled false and forwardButtonEnabled true, only the down button gets a
        // listener, and that click sends ZoomOut.
        if (directionSegmentSelector.backwardButtonEnabled) {
            floorIndicatorSelectorBinding.floorUpButton.setOnClickListener {
                viewModel.onAction(
                    MapEvent.FentelinEvent.UserEvent.ZoomIn
                )
                floorIndicatorSelectorBinding.floorUpButton.setOnClickListener(null)
            }
        }

        if (directionSegmentSelector.forwardButtonEnabled) {
            floorIndicatorSelectorBinding.floorDownButton.setOnClickListener {
                viewModel.onAction(
                    MapEvent.FentelinEvent.UserEvent.ZoomOut
                )
                floorIndicatorSelectorBinding.floorDownButton.setOnClickListener(null)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so any later requireBinding call throws instead of
        // touching views that are being destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onAttach(context: Context) {
        // super.onAttach must come first, because DaggerFragment performs injection there and
        // viewModelFactory is read on the next line.
        super.onAttach(context)

        // The view model is scoped to this fragment, so it is kept across configuration changes
        // while the view and binding are rebuilt.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(IndoorMapFentelinViewModel::class.java)

        indoorMapFragmentLifecycleEventHandler.handleEvent(
            IndoorMapFragmentLifecycleEvent.Attached(requireActivity())
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Reports detachment to the same lifecycle handler that received Attached in onAttach.
        indoorMapFragmentLifecycleEventHandler.handleEvent(
            IndoorMapFragmentLifecycleEvent.Detached(requireActivity())
        )
    }

    private fun announceRouteState(state: MapEvent.DirectionState.Content2) {
        // getOrThrow rethrows any failure from the voice-over setup inside handleReadyState's
        // coroutine. Default sets the traversal order. StartLocationSelected sets a content
        // description from the travel-time template string and the bottom sheet's navigation time
        // text.
        when (state) {
            is MapEvent.DirectionState.Content2.Default ->
                indoorMapAccessibilityVoiceOver.setFentelinTraversalOrder(requireBinding()).getOrThrow()
            is MapEvent.DirectionState.Content2.StartLocationSelected ->
                indoorMapAccessibilityVoiceOver.setFentelinDescriptions(
                    binding = requireBinding(),
                    contentDescriptionRes = R.string.indoor_map_content_description_estimated_travel_time_template,
                    estimatedTravelTime = state.bottomSheetUiState.navigationTimeText
                ).getOrThrow()
        }
    }
}
