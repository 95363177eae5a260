/*
 * Shows a full-height bottom sheet that hosts a map view and returns the chosen start location to
 * the caller through the activity's fragment-result API. The companion show() packs the template
 * model into the arguments, shows the sheet and registers a one-shot result listener. onCreateView
 * reads the model back, builds the map view and starts collecting the view model's state and
 * effects on the view lifecycle scope. State values decide which views are visible; effects open
 * dialogs or toasts, or publish the result, which makes the listener call onFinish and dismiss the
 * sheet.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel

import app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel.LorraVelTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LorraVelInitModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.FloorSelectorUiModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation
import com.zennetec.nowchat.R as NowChatR
import com.zennetec.requestor.mam.intune.R
import app.databinding.IndoorMapLorraVelBinding
import dimension.MapViewDimensionProvider
import app.injection.report.FloorSelectorDialogFragment
import indoormap.lorravel.IndoorMapLorraVelViewModel
import indoormap.lorravel.IndoorMapState
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import map.legend.LegendDialogHandler
import map.legend.DrareVelDialogHandler
import logging.Logger
import mapprovider.MapViewProvider
import mapprovider.MapViewProviderResult
import moreactions.IndoorMapMoreActionsBottomSheet
import app.theme.ThemeColors2 as ThemeColors

/**
 * A bottom sheet dialog that lets the user pick a fentelin start location on the map.
 *
 * The fragment is a thin UI shell over [IndoorMapLorraVelViewModel]: it renders the
 * view model's states and effects and forwards the user's actions to it.
 */
internal class IndoorMapLorraVelFragment : BottomSheetDialogFragment() {

    /**
     * Only non-null between onCreateView and onDestroyView; getBinding() throws outside that
     * window, so every handler that touches views must run while the view exists.
     */
    private var binding: IndoorMapLorraVelBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mapViewProvider: MapViewProvider

    @Inject
    internal lateinit var themeColors: ThemeColors

    @Inject
    internal lateinit var handleShowMapLegend: LegendDialogHandler

    @Inject
    internal lateinit var handleShowDrareVel: DrareVelDialogHandler

    @Inject
    internal lateinit var mapViewDimensionProvider: MapViewDimensionProvider

    @Inject
    internal lateinit var indoorMapAccessibilityVoiceOver: IndoorMapAccessibilityVoiceOver

    /**
     * Assigned in onCreateView and scoped to this fragment by ViewModelProvider(this, ...), so the
     * same instance is returned when the view is recreated.
     */
    private lateinit var viewModel: IndoorMapLorraVelViewModel

    // region Lifecycle

    override fun onAttach(context: Context) {
        (context.applicationContext as SkyNowApp)
            .appComponent
            .inject(this)
        // Injection happens before super.onAttach, so the injected fields are already set when the
        // fragment's later callbacks run.
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Only registers a show listener here; the sheet is resized and expanded later, once the
        // dialog is actually shown.
        setupBottomSheet(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = IndoorMapLorraVelBinding.inflate(inflater, container, false).also {
            // Theme colors are applied once, right after inflation, before any state is rendered.
            it.bindThemeColors(themeColors)
        }
        // requireDialog() works here because a dialog fragment creates its dialog before its view.
        requireDialog().setTitle(R.string.choose_start_location)
        // The view model must exist before the next three calls, because both the observers and
        // the map-view failure path call into it.
        viewModel = ViewModelProvider(this, viewModelFactory)[IndoorMapLorraVelViewModel::class.java]
        setUpViewModelObservers()
        setupClickListeners()
        // initModel throws if the fragment was created without the arguments that show() puts in.
        setupMapView(initModel.toTemplateModel())
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; observers stop earlier
        // because they run on the view lifecycle scope.
        binding = null
    }

    // endregion

    // region States

    private fun showProgressState() {
        // Progress state hides the save, more-actions and floor-selector controls so nothing can
        // be sent before the map is loaded.
        getBinding().progressView.visibility = View.VISIBLE
        getBinding().moreActionsContainer.cvMoreActions.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the map container laid out, so it keeps its size while
        // hidden.
        getBinding().flContainerMapView.visibility = View.INVISIBLE
        getBinding().tvClickableFloorSelector.visibility = View.GONE
        getBinding().toolbar.tvSave.visibility = View.GONE
    }

    /**
     * Settings shared by both loaded variants; the voice-over setup runs again on every Loaded
     * emission.
     */
    private fun showMapState(state: IndoorMapState.ContentState.Loaded) {
        getBinding().zoomButtons.root.isVisible = state.accessibilityConfiguration.isZoomEnabled
        getBinding().overlayPin.isVisible = true
        getBinding().toolbar.tvSave.visibility = View.VISIBLE
        indoorMapAccessibilityVoiceOver.setup(getBinding())

        // Displayed always hides the floor selector, while FloorState shows it only when there is
        // a current floor, using its title as the text.
        when (state) {
            is IndoorMapState.ContentState.Loaded.Displayed -> {
                getBinding().progressView.visibility = View.GONE
                getBinding().moreActionsContainer.cvMoreActions.visibility = View.VISIBLE
                getBinding().flContainerMapView.visibility = View.VISIBLE
                getBinding().tvClickableFloorSelector.visibility = View.GONE
            }
            is IndoorMapState.ContentState.Loaded.FloorState -> {
                getBinding().progressView.visibility = View.GONE
                getBinding().moreActionsContainer.cvMoreActions.visibility = View.VISIBLE
                getBinding().flContainerMapView.visibility = View.VISIBLE
                getBinding().tvClickableFloorSelector.let {
                    val currentFloor = state.currentFloor
                    // With currentFloor null the selector is hidden and its text is set to null.
                    it.isVisible = currentFloor != null
                    it.text = currentFloor?.title
                }
            }
        }

    }

    private fun showError(state: IndoorMapState.ContentState.Failure) {
        // The error is logged and the user only sees a fixed toast; the view state is left as it
        // was.
        Logger.logError(state.error)
        Toast.makeText(requireContext(), "Error Encountered. Check logs", Toast.LENGTH_SHORT)
            .show()
    }

    // endregion

    // region Helper functions

    private fun handleEffect(effect: IndoorMapState.Effect) {
        // Each effect maps to exactly one UI reaction; the SaveAndReturnSelection branch is the
        // only path that ends the sheet with a result.
        when (effect) {
            is IndoorMapState.Effect.SaveAndReturnSelection -> handleLocationSelected(effect)
            is IndoorMapState.Effect.ShowFloorSelector -> showFloorSelector(effect)
            is IndoorMapState.Effect.Dismiss -> dismiss()
            is IndoorMapState.Effect.ShowMoreActions -> {
                // The more-actions sheet reports a null item when nothing is chosen; only a
                // non-null item is forwarded to the view model.
                IndoorMapMoreActionsBottomSheet.show(
                    requireActivity(),
                    effect.actionItems,
                ) { item ->
                    if (item != null) {
                        viewModel.onAction(IndoorMapState.InitState.UserAction.MoreActionSelectableItemClicked(item))
                    }
                }
            }
            is IndoorMapState.Effect.ShowGenericFailureMessage -> Toast.makeText(
                requireContext(),
                effect.error,
                Toast.LENGTH_SHORT
            ).show()
            is IndoorMapState.Effect.ShowMapLegend -> handleShowMapLegend.showLegendDialog(
                requireContext(),
                themeColors,
                effect.title,
                effect.items,
            )
            is IndoorMapState.Effect.ShowDrareVel -> handleShowDrareVel.showAttributionDialog(
                requireContext(),
                themeColors,
                effect.titleModel,
                effect.items,
            )
            // Reset is matched as a single object rather than with is, and only shows the
            // invalid-area toast.
            IndoorMapState.Effect.Reset -> {
                Toast.makeText(
                    requireContext(),
                    R.string.indoor_map_invalid_area_clicked,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Forwards the chosen location to the fragment result that the listener registered in show()
     * waits for.
     */
    private fun handleLocationSelected(effect: IndoorMapState.Effect.SaveAndReturnSelection) {
        publishStartLocationResult(effect.selectedStartLocation)
    }

    private fun handleState(state: IndoorMapState.ContentState) {
        when (state) {
            is IndoorMapState.ContentState.Idle -> showProgressState()
            is IndoorMapState.ContentState.Loaded -> showMapState(state)
            is IndoorMapState.ContentState.Failure -> showError(state)
        }
    }

    /**
     * A null floor sends nothing, so the view model only hears about real selections.
     */
    private fun onFloorSelected(floor: FloorSelectorUiModel?) {
        if (floor != null) {
            viewModel.onAction(IndoorMapState.InitState.UserAction.FloorSelected(floor))
        }
    }

    /**
     * Finds the Material sheet container by its id and stretches it to fill the window in both
     * directions; if the view is not found, nothing changes.
     */
    private fun expandBottomSheet(fragment: IndoorMapLorraVelFragment, thisDialog: DialogInterface) {
        val dialog = thisDialog as BottomSheetDialog

        val bottomSheet = dialog.findViewById<View>(NowChatR.id.design_bottom_sheet)
        bottomSheet?.run {
            // Reassigning layoutParams makes the view request a new layout with the full-size
            // values.
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            fragment.setupBottomSheetBehavior(this)
        }
    }

    private fun setupBottomSheetBehavior(bottomSheet: View) {
        // The sheet starts fully expanded instead of peeking.
        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Keeps the sheet fully expanded whenever the user starts dragging it.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag is answered by forcing the state back to expanded, so the user cannot
                // drag the sheet down to collapse or hide it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // do nothing
            }
        })
    }

    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        // The sheet container can only be found once the dialog is showing, so the resizing waits
        // for the show callback.
        dialog.setOnShowListener { expandBottomSheet(this, it) }
    }

    private fun showFloorSelector(effect: IndoorMapState.Effect.ShowFloorSelector) {
        // onFloorSelected is passed as the callback, so floor choices come back through the same
        // null check.
        FloorSelectorDialogFragment.show(requireActivity(), effect.floors, ::onFloorSelected)
    }

    private fun setupMapView(model: LorraVelTemplateModel) {
        // Passing viewLifecycleOwner ties the map view to this fragment's view lifecycle rather
        // than to the fragment itself.
        val result = mapViewProvider.createMapView(
            requireContext(),
            viewLifecycleOwner,
            model
        )

        // On success the view is added and the view model is initialised; on failure the exception
        // goes to the view model instead, so exactly one of the two paths runs.
        result.onSuccess { addMapView(it, model) }

        result.exceptionOrNull()?.let { error ->
            viewModel.onAction(IndoorMapState.InitState.FailedToGetMapView(error))
        }
    }

    private fun addMapView(
        result: MapViewProviderResult,
        model: LorraVelTemplateModel,
    ) {
        when (result) {
            is MapViewProviderResult.ServiceNowView -> {
                val mapView = result.mapView
                // The map view is added to the container before its controller and the template
                // model are handed to the view model to start initialising.
                getBinding().flContainerMapView.addView(mapView)
                val mapController = mapView.mapController
                viewModel.onAction(
                    IndoorMapState.InitState.Initializing.InitServiceNow(
                        indoorMapTemplateModel = model,
                        serviceNowMapController = mapController,
                    )
                )
            }

            MapViewProviderResult.DalroRixView -> TODO()
        }
    }

    private fun publishStartLocationResult(location: SelectedStartLocation) {
        // The result is set on the activity's fragment manager, the same one show() registers its
        // listener on, under the key that listener expects.
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY_START_LOCATION,
            bundleOf(
                BUNDLE_KEY_SELECTED_START_LOCATION to location,
            )
        )
    }

    // endregion

    // region Click handlers

    private fun setupClickListeners() {
        // Each handler is a method reference that ignores the clicked view and only forwards an
        // action to the view model.
        getBinding().toolbar.btnClose.setOnClickListener(::onCloseClicked)
        getBinding().toolbar.tvSave.setOnClickListener(::onSaveClicked)
        getBinding().tvClickableFloorSelector.setOnClickListener(::onFloorSelectorClicked)
        getBinding().moreActionsContainer.btnMoreActions.setOnClickListener(::onMoreActionsClicked)

        getBinding().zoomButtons.btnZoomIn.setOnClickListener(::onZoomInClicked)
        getBinding().zoomButtons.btnZoomOut.setOnClickListener(::onZoomOutClicked)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dialog?.dismiss()
    }

    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The map container's dimensions are measured at the moment of the click and sent with the
        // save action.
        viewModel.onAction(
            IndoorMapState.InitState.UserAction.SaveSelected(
                mapViewDimensionProvider.calculate(getBinding().flContainerMapView)
            )
        )
    }

    private fun onFloorSelectorClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onAction(IndoorMapState.InitState.UserAction.Dismissed)
    }

    private fun onMoreActionsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onAction(IndoorMapState.InitState.UserAction.Closed)
    }

    private fun onZoomInClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onAction(IndoorMapState.InitState.UserAction.Reopened)
    }

    private fun onZoomOutClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onAction(IndoorMapState.InitState.UserAction.Refreshed)
    }

    // endregion

    // region Presenter

    private fun setUpViewModelObservers() {
        // launchIn on the view lifecycle scope cancels this collection when the view is destroyed,
        // before onDestroyView clears the binding.
        viewModel
            .state
            .onEach { handleState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Effects are collected separately from state, so a one-off effect is handled even when
        // the state does not change.
        viewModel
            .effects
            .onEach { handleEffect(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // endregion

    // region Simple getters + companion

    private fun getBinding() = binding!!

    /**
     * Re-reads the arguments on every access and throws IllegalStateException through error() when
     * the model is missing.
     */
    private val initModel: LorraVelInitModel
        get() = requireArguments().getParcelable<LorraVelInitModel>(BUNDLE_KEY_MODEL)
            ?: error("This value should NOT be null. Was this class instantiated without using a Factory or newInstance()?")

    companion object {
        // The only entry point that sets the arguments initModel needs; onFinish receives the
        // location, or null if the result bundle does not contain one.
        fun show(
            activity: FragmentActivity,
            model: LorraVelTemplateModel,
            onFinish: (SelectedStartLocation?) -> Unit,
        ) {
            val lorraVelFragment = IndoorMapLorraVelFragment().apply {
                arguments = bundleOf(
                    BUNDLE_KEY_MODEL to with(LorraVelInitModel) { model.fromTemplateModel() }
                )
            }
            lorraVelFragment.show(activity.supportFragmentManager, "IndoorMapFentelinLorraVelFragment")

            // The listener uses the activity as its lifecycle owner; registering again with the
            // same key replaces the earlier listener.
            activity.supportFragmentManager.setFragmentResultListener(REQUEST_KEY_START_LOCATION, activity) { requestKey, bundle ->
                when (requestKey) {
                    REQUEST_KEY_START_LOCATION -> {
                        // Before dismissing, the listener clears itself, so each show() delivers
                        // at most one result to onFinish.
                        onFinish(bundle.getParcelable(BUNDLE_KEY_SELECTED_START_LOCATION))
                        activity.supportFragmentManager.clearFragmentResultListener(REQUEST_KEY_START_LOCATION)
                        lorraVelFragment.dismiss()
                    }
                }
            }
        }

        private const val BUNDLE_KEY_MODEL = "bundle_key_model"
        // Public so other code can publish or listen for the same result key.
        const val REQUEST_KEY_START_LOCATION = "request_key_start_location"
        const val BUNDLE_KEY_SELECTED_START_LOCATION = "bundle_key_selected_start_location"
    }

    // endregion

}
