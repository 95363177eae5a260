/*
 * Connects a custom map session to one parameter input and keeps the map, three lists and the
 * parameter view model in step. The constructor creates the map controller and registers it with
 * the map view model. Only when the search text equals the input's page id does it attach
 * observers, start the map file load, configure the lists and attach the click and touch handlers.
 * The carousel and selected-items adapters call back into inject, which recolours the item's
 * polygon, writes the chosen template items to the parameter view model and refreshes both lists.
 * Settled carousel scrolls focus the item at the first fully visible position.
 */
package app.parametermap

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.ReferenceListItem
import app.databinding.CustomMapBinding
import app.databinding.CustomMapBindingBase
import app.di.ParameterViewModel
import app.util.LogDispatcher
import logging.Logger
import app.viewmodel.LoadState
import carousel.CarouselItemSnapHelper
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

class ParameterCustomMapManager(
    binding: CustomMapBinding?,
    bindingBase: CustomMapBindingBase?,
    private val parameterCustomMapViewModel: CustomMapViewModel,
    private val parameterViewModel: ParameterViewModel,
    private val carouselAdapter: CarouselAdapter,
    private val selectedItemsAdapter: SelectedItemsAdapter,
    private val floorSwitcherAdapter: FloorSwitcherAdapter,
    private val input: Input?,
    private val owner: LifecycleOwner?,
    mapViewListenerFactory: ParameterMapListenerFactory,
    customMapViewManagerFactory: MapViewFactory,
) : RecyclerView.OnScrollListener(), Injector, FloorSwitcherAdapter.Listener {

    /**
     * Assigned once in init, before any setup method reads it; every later access goes through
     * safe calls, so a null holder turns the handlers and setup steps into no-ops.
     */
    private var mapViewHolder: CustomMapDialogController? = null
    /**
     * Starts at -1 so the first settled position always counts as new; only onScrollStateChanged
     * updates it, so a scroll that settles on the same item is not handled twice.
     */
    private var lastFirstVisiblePosition: Int = -1
    /**
     * Null until setupListeners runs; the map touch listener reaches it through a safe call.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Error callback passed to showVenue; a null error logs a null message.
     */
    object ErrorLogger : (MPIError?) -> Unit {
        override operator fun invoke(error: MPIError?) {
            Logger.error(error?.errorMessage)
        }
    }

    init {
        Logger.info("Init ParameterCustomMapManager")

        // The listener is built from the map view model, so map events are routed to it.
        mapViewHolder = customMapViewManagerFactory.createMapSession(
            binding,
            bindingBase,
            mapViewListenerFactory.createListener(parameterCustomMapViewModel)
        )

        // set viewholder to viewmodel
        parameterCustomMapViewModel.setViewHolder(mapViewHolder)

        // Reads the current LiveData value without observing it; if the template or input is
        // missing, page is null and the check below compares the search text with null.
        val templateModel: ParameterTemplateModel? = parameterViewModel.getPageTemplateLive().value
        val page = input?.let { templateModel?.getPageFromInput(it) }

        // When this check fails, nothing past the map session is set up: no observers, no map load
        // and no listeners.
        if (parameterViewModel.getSearchText() == page?.id) {
            // Force save stays on until the map status observer sees a status other than LOADING.
            parameterViewModel.enableForceSave()
            observeViewModel()
            initParameterData()
            setupCarousel()
            setupSelectedItemsList()
            setupFloorSwitcher()
            setupListeners()
        }

    }

    /**
     * Draws the venue on the map, but only when the response has data and both the map controller
     * and a context are present.
     */
    private fun showVenue(response: MPIVenueResponse) {
        if (response.data.isEmpty()) {
            LogDispatcher.log("MPIVenueResponse data is empty - cannot show venue")
            return
        }
        if (mapViewHolder?.mapController != null) {
            val context = mapViewHolder?.context
            if (context != null) {
                val canvasColor =
                    ColorUtils.normalizeColor(context.resources?.getString(R.color.bg_gray_light))
                val initialDisplayText = getInitialDisplayText()
                // A map id taken from the template's stored selection wins; the view model's floor
                // lookup is the fallback.
                val mapId = initialDisplayText ?: parameterCustomMapViewModel.findMapIdForFloor()
                parameterCustomMapViewModel.showVenue(
                    response, MPIOptions.ShowVenue(
                        mapId,
                        true,
                        canvasColor
                    ),
                    ErrorLogger
                )
                // Returning here skips the failure log below, which covers a missing controller or
                // context.
                return
            }
        }
        LogDispatcher.log("Cannot retrieve MapView or Context - cannot show venue")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // The detector reacts only to scrolls. If the carousel is showing and the holder reports
        // no valid context, a map drag commits the selected polygon and hides the carousel.
        gestureDetector = GestureDetector(mapViewHolder?.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent,
                distanceX: Float, distanceY: Float
            ): Boolean {
                val hasValidContext = mapViewHolder?.hasValidContext() ?: false

                if (parameterCustomMapViewModel.getCarouselVisible().value == true && !hasValidContext) {
                    parameterCustomMapViewModel.applySelectedPolygon()
                    parameterCustomMapViewModel.hideCarousel()
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })

        mapViewHolder?.mapController?.setTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event != null) {
                    gestureDetector?.onTouchEvent(event)
                }
                // Every event is passed to the detector, and returning false reports it as not
                // consumed.
                return false
            }
        })

        mapViewHolder?.closeButton?.setOnClickListener {
            parameterCustomMapViewModel.showSelectorList()
        }

        // The overlay always hides the selected items, but it brings back the carousel only when
        // the holder has a valid context; the primary button below follows the same rule.
        mapViewHolder?.overlay?.setOnClickListener {
            parameterCustomMapViewModel.hideSelectedItems()
            if (mapViewHolder?.hasValidContext() == true) {
                parameterCustomMapViewModel.showCarousel()
            }
        }

        mapViewHolder?.primaryButton?.setOnClickListener {
            parameterCustomMapViewModel.applySelectedPolygon()
            parameterCustomMapViewModel.hideSelectorList()
            if (mapViewHolder?.hasValidContext() == true) {
                parameterCustomMapViewModel.showCarousel()
            }
        }

        // Opens the floor selector and resets this input's value through the map view model.
        mapViewHolder?.secondaryButton?.setOnClickListener {
            parameterCustomMapViewModel.showFloorSelector()
            parameterCustomMapViewModel.onInputReset(input)
        }
    }

    /**
     * A true value maps to onInputCleared and false to onInputRemoved; inject is the only caller.
     */
    private fun updateSelectionState(isSelection: Boolean) {
        if (isSelection) {
            parameterCustomMapViewModel.onInputCleared(input)
        } else {
            parameterCustomMapViewModel.onInputRemoved(input)
        }
    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) when there is no list, the layout manager is not
     * linear, or no item is fully visible. For example, a raw result of -1 stays -1, and inject's
     * getOrNull(-1) then yields null.
     */
    private fun getFirstVisiblePosition(): Int {
        return (mapViewHolder?.list?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            .let { if (it == null || it < 0) RecyclerView.NO_POSITION else it }
    }

    private fun initParameterData() {
        // Any parse exception is logged and the load continues with a null request context.
        val requestContextJson: JsonElement? = try {
            JsonParser.parseString(parameterViewModel.getRedirection()?.requestContext)
        } catch (e: Exception) {
            LogDispatcher.logError(e, "Error parsing requestContext")
            null
        }
        // The loading state is shown before the load starts.
        parameterCustomMapViewModel.showLoading()
        val templateModel: ParameterTemplateModel? = parameterViewModel.getPageTemplateLive().value
        parameterCustomMapViewModel.loadMapFile(
            input,
            parameterViewModel.getSearchQuery(),
            templateModel?.parameterData,
            requestContextJson,
            parameterViewModel.getInputs()
        )
    }

    /**
     * Only the first entry of customMapInputs is used; the result is null when input is null, the
     * list is empty, or no parameter input has that id.
     */
    private fun findCustomMapInput(): Input? {
        val mapInputId = input?.attributes?.customMapInputs?.firstOrNull()?.id
        val referenceInput = parameterViewModel.getInputs()?.firstOrNull { it.id == mapInputId }
        return referenceInput
    }

    /**
     * Reads the reference input's current value; a value that is not a ReferenceListSelection
     * gives null.
     */
    private fun getSelectedDisplayValue(): String? {
        val referenceInput = findCustomMapInput() ?: return null
        val selection =
            parameterViewModel.getInputValue(referenceInput) as? ReferenceListSelection
        return selection?.displayValue
    }

    /**
     * Reads the value stored in the template's inputValues under the input's name, not the live
     * value, and returns the map id that the view model finds for that display value.
     */
    private fun getInitialDisplayText(): String? {
        val referenceInput = findCustomMapInput() ?: return null
        val selectionObj =
            parameterViewModel.getPageTemplateLive().value?.parameterData?.inputValues?.get(referenceInput.name)
        val displayText = (selectionObj as? ReferenceListSelection)?.displayValue
        return parameterCustomMapViewModel.findMapIdByName(displayText)
    }

    /**
     * The holder's carousel view hosts the vertical floor switcher. The floor name is seeded from
     * the current selection so that onItemSelected can tell when the same floor is picked again.
     */
    private fun setupFloorSwitcher() {
        mapViewHolder?.carousel?.apply {
            layoutManager = LinearLayoutManager(mapViewHolder?.context)
            adapter = floorSwitcherAdapter
        }
        floorSwitcherAdapter.setListener(this)
        parameterCustomMapViewModel.hideSelectedItems()
        parameterCustomMapViewModel.setFloorName(getSelectedDisplayValue())
    }

    /**
     * The list view becomes the horizontal snapping carousel. This manager is the adapter
     * listener, which drives inject, and the scroll listener, which drives onScrollStateChanged.
     * The carousel starts hidden until the map load succeeds.
     */
    private fun setupCarousel() {
        mapViewHolder?.list?.apply {
            val snapHelper = CarouselItemSnapHelper(1)
            snapHelper.attachToRecyclerView(this)
            layoutManager =
                LinearLayoutManager(mapViewHolder?.context, LinearLayoutManager.HORIZONTAL, false)
            carouselAdapter.setListener(this@ParameterCustomMapManager)
            adapter = carouselAdapter
            addOnScrollListener(this@ParameterCustomMapManager)
        }
        parameterCustomMapViewModel.hideCarousel()
    }

    /**
     * The preview list uses the same inject callback as the carousel, and the selector list starts
     * hidden.
     */
    private fun setupSelectedItemsList() {
        mapViewHolder?.previewList?.apply {
            layoutManager = LinearLayoutManager(mapViewHolder?.context)
            selectedItemsAdapter.setListener(this@ParameterCustomMapManager)
            adapter = selectedItemsAdapter
        }
        parameterCustomMapViewModel.hideSelectorList()
    }

    /**
     * Each adapter is notified at the item's index in the list it is fed in observeViewModel.
     * indexOf uses equals, and an item absent from a list gives -1, so that adapter is skipped.
     */
    private fun refreshItemViews(item: CustomMapCarouselItem) {
        parameterCustomMapViewModel.getSelectedItems().value?.let { items ->
            val index = items.indexOf(item)
            if (index > -1) {
                carouselAdapter.notifyItemChanged(index)
            }
        }

        parameterCustomMapViewModel.getCarouselItemsLive().value?.let { items ->
            val index = items.indexOf(item)
            if (index > -1) {
                selectedItemsAdapter.notifyItemChanged(index)
            }
        }
    }

    private fun observeViewModel() {
        // Without an owner, no LiveData is observed, so the venue is never drawn and the lists are
        // never filled.
        if (owner == null) return

        parameterCustomMapViewModel.venueResponseLiveData.observe(owner) { response ->
            if (response != null) {
                showVenue(response)
            }
        }

        // An empty list shows the no-spaces state and does not reach the carousel adapter, which
        // keeps its previous items.
        parameterCustomMapViewModel.getSelectedItems().observe(owner) { items ->
            if (items.isEmpty()) {
                parameterCustomMapViewModel.showNoSpacesAvailable()
            } else {
                carouselAdapter.submitList(items)
            }
        }

        // Every update sends the non-null template items to the parameter view model along with
        // this input; a null list sends an empty one.
        parameterCustomMapViewModel.getCarouselItemsLive().observe(owner) { items ->
            selectedItemsAdapter.submitList(items)

            input?.let {
                val selectedCustomMapTemplateItems: List<CustomMapTemplateItem> =
                    items?.mapNotNull { it.customMapTemplateItem } ?: emptyList()
                parameterViewModel.setCustomMapData(Pair(it, selectedCustomMapTemplateItems))
                parameterViewModel.clearReloadRequest()
            }
        }

        // SUCCESS shows the carousel after 500 ms on the main thread, if the holder has a valid
        // context, and restores the saved selections. Any status other than LOADING, SUCCESS
        // included, ends force save and loads the floor switcher data.
        parameterCustomMapViewModel.mapStatusLiveData.observe(owner) { status ->
            if (status == LoadState.SUCCESS) {
                if (mapViewHolder?.hasValidContext() == true) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        parameterCustomMapViewModel.showCarouselAndFocus()
                    }, 500L)
                }
                input?.let {
                    val value = parameterViewModel.getInputValue(it)
                    val selections: List<ReferenceListSelection> =
                        parameterCustomMapViewModel.parseReferenceSelections(value)
                    parameterCustomMapViewModel.onSelectionsChanged(selections)
                }
            }
            if (status != LoadState.LOADING) {
                parameterViewModel.disableForceSave()
                // A missing map input skips only the floor switcher; force save has already been
                // turned off.
                val referenceInput = findCustomMapInput() ?: return@observe
                val referenceListLive = parameterViewModel.getReferenceListSources(
                    referenceInput,
                    null,
                    false,
                    null
                )
                if (referenceListLive != null) {
                    // This is an object rather than a lambda so that onChanged can remove itself
                    // through this. Each non-LOADING status attaches a new one-shot observer.
                    referenceListLive.observe(owner, object : Observer<PagedList<ReferenceListItem>?> {
                        override fun onChanged(pagedList: PagedList<ReferenceListItem>?) {
                            // A null or empty page leaves the observer attached until a non-empty
                            // emission arrives.
                            if (pagedList == null || pagedList.isEmpty()) return

                            val currentSelection = parameterViewModel.getInputValue(referenceInput)
                                as? ReferenceListSelection
                            floorSwitcherAdapter.submitList(
                                parameterCustomMapViewModel.buildFloorSwitcherItems(
                                    currentSelection,
                                    pagedList.toList()
                                )
                            )

                            // Detached after the first non-empty list, so later page updates do
                            // not rebuild the floor switcher.
                            referenceListLive.removeObserver(this)
                        }
                    })
                }
            }
        }

        // The floor-selector visibility value is passed unchanged to setAccessibilityHidden.
        parameterCustomMapViewModel.getFloorSelectorVisible().observe(owner) { isHidden ->
            mapViewHolder?.setAccessibilityHidden(isHidden)
        }
    }

    /**
     * Picking the floor whose display value equals the current floor name does nothing, not even
     * hiding the selected items.
     */
    override fun onItemSelected(item: FloorSwitcherItem, currentPosition: Int) {
        val floorName = parameterCustomMapViewModel.floorNameLiveData.value
        val itemDisplayValue = item.getReferenceListItem()?.item?.displayValue
        if (floorName == itemDisplayValue) {
            return
        }

        // When a map input exists, the map data is reset, a save is requested and the input is set
        // to the picked item's id and display value; otherwise only the selected items are hidden.
        findCustomMapInput()?.let {
            parameterCustomMapViewModel.resetMapData()
            parameterViewModel.requestSave()
            val itemId = item.getReferenceListItem()?.item?.id
            parameterViewModel.setInputValue(it, ReferenceListSelection(itemId, itemDisplayValue))
        }
        parameterCustomMapViewModel.hideSelectedItems()
    }

    /**
     * Polygon highlighting runs only when a polygon matches the item's coordinateId, but the input
     * update and list refresh below always run.
     */
    override fun inject(item: CustomMapCarouselItem) {
        val polygonName = item.customMapTemplateItem?.coordinateId
        val polygon = parameterCustomMapViewModel.findPolygonByCoordinateId(polygonName)

        if (polygon != null) {
            val first = this.getFirstVisiblePosition()
            val items = parameterCustomMapViewModel.getSelectedItems().value
            val showFloorSelectorDialog =
                parameterCustomMapViewModel.getFloorSelectorVisible().value == true

            // The order of cases matters. An open floor selector overrides the rest, then a
            // selected item at the first fully visible carousel position is focused. For example,
            // a selected item at index 2 while index 0 is fully visible falls to the last case.
            when {
                showFloorSelectorDialog -> {
                    parameterCustomMapViewModel.highlightSelected(polygon)
                }
                // selected and currently shown in the carousel
                item.isSelected && items?.getOrNull(first) == item ->
                    parameterCustomMapViewModel.highlightFocused(polygon)
                !item.isSelected -> {
                    parameterCustomMapViewModel.highlightAvailable(polygon)
                }
                // selected but not the one shown in the carousel
                else -> {
                    parameterCustomMapViewModel.highlightSelected(polygon)
                }
            }

            // True whenever the floor selector is open, even for an unselected item.
            updateSelectionState(isSelection = showFloorSelectorDialog || item.isSelected)
        }

        // Update the Input Selections
        input?.let {
            // selectItem returns the current selection; items without a template item are dropped
            // before the list is saved with this input.
            val carouselItems = parameterCustomMapViewModel.selectItem(item, it)
                .mapNotNull { it.customMapTemplateItem }
            parameterViewModel.setCustomMapData(Pair(it, carouselItems))
            parameterViewModel.clearReloadRequest()
        }

        // Update all views tied to the item
        refreshItemViews(item)
    }

    /**
     * Only idle states are handled. This listener is added only to the list in setupCarousel,
     * which installs a LinearLayoutManager, so the hard cast holds there.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val firstCompletelyVisiblePosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()

            // Example: settling on position 3 after 3 was last handled is ignored, while settling
            // on 4 proceeds; -1 (no fully visible item) is always ignored.
            if (firstCompletelyVisiblePosition >= 0 && firstCompletelyVisiblePosition != lastFirstVisiblePosition) {
                // Recorded before the item lookup, so a position with no item still counts as
                // handled.
                lastFirstVisiblePosition = firstCompletelyVisiblePosition

                val items = parameterCustomMapViewModel.getSelectedItems().value
                val centerItem = items?.getOrNull(firstCompletelyVisiblePosition) ?: return

                parameterCustomMapViewModel.highlightItemInMap(centerItem)
                // Runs before setSelectedPolygon, so it acts on whatever polygon was selected
                // beforehand.
                parameterCustomMapViewModel.applySelectedPolygon()
                // Plain let rather than ?.let, so a null coordinateId still reaches
                // findPolygonByCoordinateId.
                val polygon = centerItem.customMapTemplateItem?.coordinateId.let {
                    parameterCustomMapViewModel.findPolygonByCoordinateId(it)
                }

                if (polygon != null) {
                    parameterCustomMapViewModel.setSelectedPolygon(polygon)
                    parameterCustomMapViewModel.highlightFocused(polygon)
                } else {
                    // With no polygon, onInputSelected is skipped, although the item has already
                    // been highlighted.
                    return
                }

                parameterCustomMapViewModel.onInputSelected(input)
            }
        }
    }

}
