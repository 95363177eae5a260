package app.parametermap

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.content.CustomMapRepository
import app.content.ReferenceListItem
import app.custommap.CustomMapAppseeTracker
import app.custommap.MapZoomController
import app.databinding.CustomMapBinding
import app.databinding.CustomMapBindingBase
import app.di.ParameterViewModel
import app.livedata.SingleLiveEvent
import logging.Logger
import app.parametermap.ParameterMapListenerFactory as MapViewListenerFactory
import app.parametermap.MapViewFactory as CustomMapViewManagerFactory
import app.upload.UploadViewModel
import app.util.LogDispatcher
import app.viewmodel.CustomMapPerformanceTracker
import app.viewmodel.LoadState
import com.google.gson.JsonElement
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * View model for [CustomMapDialogController] and [ParameterCustomMapManager]
 *
 */
class CustomMapViewModel(
    application: Application,
    private val customMapRepository: CustomMapRepository,
    private val customMapPerformanceTracker: CustomMapPerformanceTracker,
    private val parameterCustomMapManagerFactory: ParameterCustomMapManagerFactory,
    private val parameterCustomMapCarouselAdapter: CarouselAdapter,
    private val selectedItemsAdapter: SelectedItemsAdapter,
    private val floorSwitcherAdapter: FloorSwitcherAdapter,
    private val customMapZoom: MapZoomController,
    private val customMapAppseeEventTracker: CustomMapAppseeTracker
) : UploadViewModel(application) {

    // State for download of custom map bundle
    private val mapStatusSource = SingleLiveEvent<LoadState>()
    /**
     * Posting the same state twice in a row notifies observers only once.
     */
    val mapStatusLiveData: LiveData<LoadState> = mapStatusSource.distinctUntilChanged()

    // These values are managed internally, should be set when the fullscreen map is attached
    private val venueResponseSource = SingleLiveEvent<MPIVenueResponse?>()
    val venueResponseLiveData: LiveData<MPIVenueResponse?> = venueResponseSource

    // These values are managed internally, should be set when map is attached
    private var mapData: MPIData? = null
    private var viewHolder: CustomMapDialogController? = null
    private var selectedPolygon: MPIPolygon? = null
    private var initialized: Boolean = false

    private val customMapTemplateSource = MutableLiveData<CustomMapTemplateModel?>()
    private val customMapTemplateLiveData: LiveData<CustomMapTemplateModel?> = customMapTemplateSource

    private val carouselItemsSource = MutableLiveData<List<CustomMapCarouselItem>>()
    private val selectedItemsLiveData: LiveData<List<CustomMapCarouselItem>> = carouselItemsSource

    // Carousel state - this MLD contains all items
    private val carouselItemsAll = MutableLiveData<List<CustomMapCarouselItem>>(emptyList())
    private val carouselItemsLiveData: LiveData<List<CustomMapCarouselItem>> = carouselItemsAll

    // Text of the selected button, containing the number of carousel items
    val selectedButtonTextLiveData: LiveData<String?> = carouselItemsLiveData.map { items ->
        val resources = viewHolder?.primaryButton?.resources ?: return@map null
        // The text is null until the view holder has a select button. The count is the number of
        // carousel items, so 3 items fill the format with 3.
        String.format(resources.getString(R.string.parameter_custom_map_selected_button_text), items.size)
    }

    // Share state of carousel
    private val carouselVisibleSource = MutableLiveData<Boolean>()
    private val carouselVisibleLiveData = carouselVisibleSource.distinctUntilChanged()

    private val floorSwitcherItemsSource = MutableLiveData<List<FloorSwitcherItem>>()
    /**
     * The floor switcher is visible exactly when the last list built is non-empty.
     */
    private val floorSwitcherVisibleLiveData = floorSwitcherItemsSource.map { it.isNotEmpty() }

    // Share state of locations list
    private val selectorListVisibleSource = MutableLiveData<Boolean>(false)
    private val selectorListVisibleLiveData = selectorListVisibleSource.distinctUntilChanged()

    // Floor name shown in the selector
    private val floorNameSource = MutableLiveData<String>()
    val floorNameLiveData = floorNameSource.distinctUntilChanged()

    private val floorSelectorVisibleSource = MutableLiveData<Boolean>(false)
    private val floorSelectorVisibleLiveData: LiveData<Boolean> = floorSelectorVisibleSource

    fun getFloorSwitcherVisibleLive() = floorSwitcherVisibleLiveData

    fun getCarouselVisible() = carouselVisibleLiveData

    fun getFloorSelectorVisible() = floorSelectorVisibleLiveData

    fun getSelectorListVisible() = selectorListVisibleLiveData

    /**
     * Determine if parameter definition has exactly one visible input that is of type [InputType.CUSTOM_MAP]
     *
     * @param section the section to evaluate the paramters of
     * @return true if there is exactly one visible custom map parameter
     */
    fun hasSingleCustomMapInput(section: Section?): Boolean {
        // Null and hidden inputs are ignored. A visible custom map input next to a hidden text
        // input gives true. Adding a visible text input gives false. A null input list also gives
        // false.
        if (section == null) return false
        val inputs = section.getInputs()
        var visibleParams = 0
        var customMapParams = 0
        inputs?.forEach { input ->
            if (input != null && !input.getHidden()) {
                visibleParams++
                if (input.getType() == InputType.CUSTOM_MAP) customMapParams++
            }
        }
        return (customMapParams == 1) && (visibleParams == 1)
    }

    /**
     * Called when fullscreen map is attached
     */
    fun setViewHolder(viewHolder: CustomMapDialogController?) {
        this.viewHolder = viewHolder
    }

    /**
     * Called when fullscreen map view is detached
     */
    fun resetMapData() {
        // With mapData cleared, every polygon and map id lookup returns null until a venue loads
        // again. The status returns to LOADING for the next attach.
        mapData = null
        venueResponseSource.postValue(null)
        mapStatusSource.postValue(LoadState.LOADING)
    }

    fun showError() {
        mapStatusSource.postValue(LoadState.ERROR)
    }

    fun showLoading() {
        mapStatusSource.postValue(LoadState.LOADING)
    }

    fun showNoSpacesAvailable() {
        mapStatusSource.postValue(LoadState.NO_SPACES_AVAILABLE)
    }

    fun showSuccess() {
        mapStatusSource.postValue(LoadState.SUCCESS)
    }

    fun setFloorName(name: String?) {
        floorNameSource.postValue(name)
    }

    // -----------
    // Logger and Analytics
    // -----------
    /**
     * Notify the view model that a custom map input is being attached
     */
    fun onInputAttached(input: Input?) {
        if (input == null) return
        // The first attach since creation or since the last onInputChanged is tracked as attached,
        // and later ones as reattached. A null input is not tracked and does not set the flag.
        if (!initialized) {
            customMapAppseeEventTracker.trackInputAttached(input, currentFloor())
            initialized = true
            return
        }

        customMapAppseeEventTracker.trackInputReattached(input, currentFloor())
    }

    fun onInputSelected(input: Input?) {
        customMapAppseeEventTracker.trackInputSelected(input, currentFloor())
    }

    fun onInputReset(input: Input?) {
        customMapAppseeEventTracker.trackInputReset(input, currentFloor())
    }

    fun onInputCleared(input: Input?) {
        customMapAppseeEventTracker.trackInputCleared(input, currentFloor())
    }

    fun onInputRemoved(input: Input?) {
        customMapAppseeEventTracker.trackInputRemoved(input, currentFloor())
    }

    /**
     * Notify the view model that a custom map input has been edited - also resets the attached state
     *
     */
    fun onInputChanged(input: Input?) {
        // The update is tracked before the flag resets, so the next attach is reported as a first
        // attach.
        this.notifyInputUpdated(input)
        resetAttachedState()
    }

    /**
     * Uses the title of the template's first group, or "" when there is no template, group or
     * title. It reads the current value, so a template that was posted but not yet applied is not
     * seen.
     */
    private fun currentFloor(): String {
        // model is the template
        customMapTemplateSource.value?.let { model ->
            // first group is floor selector
            model.groups?.firstOrNull()?.let {
                return it.title ?: ""
            }
        }
        return ""
    }


    fun notifyInputUpdated(input: Input?) = customMapAppseeEventTracker.trackInputUpdated(input, currentFloor())


    /**
     * Reset the attached state of custom map input in view model.
     */
    private fun resetAttachedState() {
        initialized = false
    }

    /**
     * Drop the current selection (the selected polygon and the selected items it shows) when the
     * parameter screen moves to another page.
     */
    fun clearSelection() {
        selectedPolygon = null
        carouselItemsSource.postValue(emptyList())
    }

    // -----------
    // Dialog Event
    // -----------
    /**
     * Show the dialog from [CustomMapDialogController]
     */
    fun showDialog() {
        val dialog = viewHolder?.dialog ?: return
        if (dialog.isShowing) return
        dialog.show()
    }

    // -----------
    // Map Event
    // -----------
    /**
     * Show venue with the given options
     *
     * @param showVenueOptions The showVenue options passed to the map
     */
    fun showVenue(
        venueResponse: MPIVenueResponse,
        showVenueOptions: MPIOptions.ShowVenue,
        completion: ((MPIError?) -> Unit)?
    ) {
        // Without a view holder or map controller nothing is shown and completion is never called.
        val mapController = viewHolder?.mapController ?: return
        mapController.showVenue(venueResponse, showVenueOptions, completion)
    }

    /**
     * Create the mapview based on input and parameter listener and attach to the controller
     *
     * @param input the input to attach to map view
     * @param mapViewListenerFactory factory of the map view listener
     * @param customMapViewManagerFactory factory of the custom map view manager
     */
    fun createViewManagerFromBinding(
        binding: CustomMapBindingBase,
        parameterViewModel: ParameterViewModel,
        input: Input,
        mapViewListenerFactory: MapViewListenerFactory,
        customMapViewManagerFactory: CustomMapViewManagerFactory
    ) = parameterCustomMapManagerFactory.create(
        binding = null,
        bindingBase = binding,
        parameterCustomMapViewModel = this,
        parameterViewModel = parameterViewModel,
        carouselAdapter = parameterCustomMapCarouselAdapter,
        selectedItemsAdapter = selectedItemsAdapter,
        floorSwitcherAdapter = floorSwitcherAdapter,
        input = input,
        owner = binding.getLifecycleOwner(),
        mapViewListenerFactory = mapViewListenerFactory,
        customMapViewManagerFactory = customMapViewManagerFactory
    )

    /**
     * Create the mapview based on input and parameter listener and attach to the controller
     *
     * @param input the input to attach to map view
     * @param mapViewListenerFactory factory of the map view listener
     * @param customMapViewManagerFactory factory of the custom map view manager
     */
    fun createViewManagerFromDataBinding(
        binding: CustomMapBinding,
        parameterViewModel: ParameterViewModel,
        input: Input,
        owner: LifecycleOwner?,
        mapViewListenerFactory: MapViewListenerFactory,
        customMapViewManagerFactory: CustomMapViewManagerFactory
    ) = parameterCustomMapManagerFactory.create(
        binding = binding,
        bindingBase = null,
        parameterCustomMapViewModel = this,
        parameterViewModel = parameterViewModel,
        carouselAdapter = parameterCustomMapCarouselAdapter,
        selectedItemsAdapter = selectedItemsAdapter,
        floorSwitcherAdapter = floorSwitcherAdapter,
        input = input,
        owner = owner,
        mapViewListenerFactory = mapViewListenerFactory,
        customMapViewManagerFactory = customMapViewManagerFactory
    )

    /**
     * Set highlight color for available spaces
     *
     * @param mpiPolygon  MPIPolygon containing one location - which is the polygon to update highlight color
     */
    fun highlightAvailable(mpiPolygon: MPIPolygon) {
        // Nothing is painted before a view holder with a context is attached. The colour is passed
        // to the map as a hex string.
        val context = viewHolder?.context ?: return
        val color = ColorUtils.toHexString(CustomMapColor.getColor(context, CustomMapColor.Available))
        viewHolder?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    /**
     * Set highlight color for unselected spaces
     *
     * @param mpiPolygon  MPIPolygon containing one location - which is the polygon to update highlight color
     */
    fun highlightUnselected(mpiPolygon: MPIPolygon) {
        val context = viewHolder?.context ?: return
        val color = ColorUtils.toHexString(CustomMapColor.getColor(context, CustomMapColor.Unselected))
        viewHolder?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    /**
     * Set highlight color for focused space
     *
     * @param mpiPolygon  MPIPolygon containing one location - which is the polygon to update highlight color
     */
    fun highlightFocused(mpiPolygon: MPIPolygon) {
        val context = viewHolder?.context ?: return
        val color = ColorUtils.toHexString(CustomMapColor.getColor(context, CustomMapColor.Focused))
        viewHolder?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    /**
     * Set highlight color for selected space
     *
     * @param mpiPolygon MPIPolygon containing one location - which is the polygon to update highlight color
     */
    fun highlightSelected(mpiPolygon: MPIPolygon) {
        val context = viewHolder?.context ?: return
        val color = ColorUtils.toHexString(CustomMapColor.getColor(context, CustomMapColor.Selected))
        viewHolder?.mapController?.highlightPolygon(mpiPolygon, color, 1.0)
    }

    /**
     * Find polygon for coordinateId, containing one locations item
     *
     * @param coordinateId coordinate item: see [MPILocation.externalId]
     * @return An MPIPolygon or null if not found
     */
    fun findPolygonByCoordinateId(coordinateId: String?) = mapData
        ?.locations
        ?.firstOrNull { it.externalId == coordinateId }
        ?.polygons
        ?.firstOrNull()


    // -----------
    // Carousel Events
    // -----------
    fun showCarousel() {
        carouselVisibleSource.postValue(true)
        // hideSelectedItems posts false to the locations list, so showing the carousel closes the
        // list. showSelectorList hides the carousel in turn.
        hideSelectedItems()
    }

    fun showSelectorList() {
        selectorListVisibleSource.postValue(true)
        hideCarousel()
    }

    fun hideSelectedItems() {
        selectorListVisibleSource.postValue(false)
    }

    /**
     * Opening the floor selector closes both the carousel and the locations list.
     */
    fun showFloorSelector() {
        floorSelectorVisibleSource.postValue(true)
        hideCarousel()
        hideSelectedItems()
    }

    fun hideCarousel() {
        carouselVisibleSource.postValue(false)
    }

    fun hideSelectorList() {
        // This closes the floor selector. The locations list is closed by hideSelectedItems.
        floorSelectorVisibleSource.postValue(false)
    }

    /**
     * Show carousel + set focused on the first selected item
     * @see focusFirstItem
     */
    fun showCarouselAndFocus() {
        showCarousel()
        focusFirstItem()
    }

    /**
     * Set focused on the first selected item, if available
     */
    fun focusFirstItem() {
        val items = selectedItemsLiveData.value
        if (items.isNullOrEmpty()) return

        val polygon = findPolygonByCoordinateId(items[0].customMapTemplateItem?.coordinateId)
        val mapController = viewHolder?.mapController ?: return
        val floorId = viewHolder?.mapController?.getCurrentMapId()
        customMapZoom.zoomToPolygon(mapController, polygon, floorId)
        // The previously focused polygon is restyled before the new one is remembered, otherwise
        // it would keep the focused colour. Zooming happens even when polygon is null.
        applySelectedPolygon()
        if (polygon != null) {
            setSelectedPolygon(polygon)
            highlightFocused(polygon)
        }
    }

    fun highlightItemInMap(item: CustomMapCarouselItem) {
        val polygon = findPolygonByCoordinateId(item.customMapTemplateItem?.coordinateId)
        val mapController = viewHolder?.mapController ?: return
        val floorId = viewHolder?.mapController?.getCurrentMapId()
        customMapZoom.zoomToPolygon(mapController, polygon, floorId)
    }

    /**
     * Show the carousel and scroll it to the selected item matching the polygon, if any
     */
    fun scrollCarouselToPolygon(mpiPolygon: MPIPolygon) {
        val items = selectedItemsLiveData.value ?: return
        val matchingItem = selectedItemsLiveData.value?.firstOrNull {
            it.customMapTemplateItem?.coordinateId == mpiPolygon.locations.firstOrNull()?.externalId
        }
        // Items are matched on the polygon's first location external id. With no match the index
        // is -1 and the carousel is not shown.
        val index = items.indexOf(matchingItem)
        if (index > -1) {
            showCarousel()
            val recyclerView = viewHolder?.list ?: return
            // The delay lets the visibility posted by showCarousel be applied before scrolling.
            // The 1 px smoothScrollBy follows the jump.
            recyclerView.postDelayed({
                recyclerView.scrollToPosition(index)
                // nudge the list so the scrolled position is settled
                recyclerView.smoothScrollBy(1, 0)
            }, 300L)
        }
    }


    private fun onDownloadStarted() {
        customMapPerformanceTracker.onDownloadFromCDNStarted()
    }

    private fun onDownloadError(error: Throwable) {
        showError()
        // Timing is ended on failure too, so the measurement is not left open.
        customMapPerformanceTracker.onDownloadFromCDNFinished()
        LogDispatcher.logError(error, "Error downloading Map File")
    }

    /**
     * Returns an empty list when no value is set.
     */
    fun getCarouselItems() = this.carouselItemsLiveData.value ?: emptyList()

    fun getCarouselItemsLive() = this.carouselItemsLiveData

    /**
     * Load custom map after relevant input is evaluated. This step occurs in the following sequence of events,
     * subscribed on a background io thread:
     * - Query parameter input for custom map data
     * - Query bundle url
     * - Download map file
     * - Post the venue response
     */
    fun loadMapFile(
        input: Input?,
        contextDetail: String?,
        values: ParameterData?,
        model: JsonElement?,
        referenceLists: List<Input>?
    ) {
        // A failure at any step, including the template query, ends in onDownloadError, which
        // posts ERROR.
        customMapRepository
            .getCustomMap(input, contextDetail, values, model, referenceLists)
            .subscribeOn(Schedulers.io())
            .flatMap { template -> onTemplateLoaded(input, values, template) }
            .subscribe({ venue -> onVenueLoaded(input, venue) }, { error -> onDownloadError(error) })
    }

    private fun downloadMapFile(customMapId: String?, providerId: String?, documentId: String?): Single<MPIVenueResponse> {
        // All three ids must be non-empty. Otherwise no bundle request is made and
        // onDownloadStarted is not reported.
        if (!customMapId.isNullOrEmpty() && !providerId.isNullOrEmpty() && !documentId.isNullOrEmpty()) {
            return customMapRepository.getMapBundleUrl(customMapId, providerId, documentId)
                .subscribeOn(Schedulers.io())
                .flatMap { tokenResponse -> customMapRepository.getMapBundle(tokenResponse?.result, documentId, customMapId) }
                .doOnSubscribe { onDownloadStarted() }
        }
        Logger.debug("Missing customMapId, providerId, or documentId - cannot download map file")
        return Single.just(null)
    }

    private fun onTemplateLoaded(input: Input?, values: ParameterData?, template: CustomMapTemplateModel?): Single<MPIVenueResponse> {
        // The template and the item list are posted before the bundle download, so the carousel
        // items and the floor title do not depend on the download succeeding.
        customMapTemplateSource.postValue(template)
        this.carouselItemsSource.postValue(setItems(input, values, template))
        // once customMapTemplateModel loaded, perform the validated custom map details required to perform getBundleUrl and subsequent getBundle
        val customMapDetails =
            ParameterBundleUrlRequestInfo(values, template)
        // chain the 2 requests and return the data for the venue response
        return downloadMapFile(customMapDetails.customMapId, customMapDetails.providerId, customMapDetails.documentId)
    }

    private fun onVenueLoaded(input: Input?, venue: MPIVenueResponse?) {
        // The download timing is closed on success here and on failure in onDownloadError.
        customMapPerformanceTracker.onDownloadFromCDNFinished()
        Logger.debug("Parsing MPIData from VenueResponse")
        // mapData is set before the venue is posted, so observers reacting to the venue can
        // already resolve polygons. A null venue clears mapData, and polygon lookups then return
        // null.
        mapData = venue?.let { MPIData.fromVenueResponse(it) }
        venueResponseSource.postValue(venue)
        onInputAttached(input)
    }

    /**
     * Reset carousel items to empty state
     */
    private fun clearCarousel() {
        this.carouselItemsAll.postValue(emptyList())
    }

    /**
     * Set the previously selected polygon
     */
    fun setSelectedPolygon(polygon: MPIPolygon?) {
        this.selectedPolygon = polygon
    }

    /**
     * Gets the previously selected polygon
     */
    fun getSelectedPolygon(): MPIPolygon? {
        return this.selectedPolygon
    }

    /**
     * Restores the remembered polygon to its resting colour: selected if a carousel item owns it,
     * available otherwise. Clearing it afterwards means each focus is undone only once.
     */
    fun applySelectedPolygon() {
        selectedPolygon?.let { polygon ->
            when {
                isPolygonSelected() -> highlightSelected(polygon)
                else -> highlightAvailable(polygon)
            }
            // remove it from being 'highlighted' because we applied the state change.
            setSelectedPolygon(null)
        }
    }

    /**
     * Carousel items are matched by external id against the first location of the remembered
     * polygon.
     */
    private fun isPolygonSelected() =
        this.carouselItemsLiveData.value?.firstOrNull {
            it.customMapTemplateItem?.coordinateId ==
                    getSelectedPolygon()?.locations?.firstOrNull()?.externalId
        } != null

    /**
     * Set items to available state - matches between carousel items + selected items, and highlights in map
     */
    fun highlightAvailableItems(items: List<CustomMapCarouselItem>) {

        items.forEach { item ->
            val polygon = findPolygonByCoordinateId(item.customMapTemplateItem?.coordinateId)
            if (polygon == null) {
                Logger.debug("Cannot find polygon from coordinateId to highlight on MapView - skipping")
                return@forEach
            }

            highlightAvailable(polygon)
        }
    }

    /**
     * Set items to selected state - matches between carousel items + selected items, and highlights in map
     */
    fun highlightSelectedItems(items: List<CustomMapCarouselItem>) {

        items.forEach { item ->
            val polygon = findPolygonByCoordinateId(item.customMapTemplateItem?.coordinateId)
            if (polygon == null) {
                Logger.debug("Cannot find polygon from coordinateId to highlight on MapView - skipping")
                return@forEach
            }

            highlightSelected(polygon)
        }
    }


    /**
     * Called from view/binding on selection
     */
    fun selectItem(item: CustomMapCarouselItem, input: Input): List<CustomMapCarouselItem> {
        // Multi-select is assumed when the input has no attributes or no flag.
        val multiSelectEnabled = input.getAttributes()?.getMultiSelect() ?: true

        val updatedSelectedItem = item.copy(isSelected = !item.isSelected)

        val selectedItems = selectedItemsLiveData.value

        if (selectedItems.isNullOrEmpty()) {
            Logger.debug("Returning empty list because there are no carousel items")
            return emptyList()
        }

        val collection = selectedItems
            .map { carouselItem ->
                when {
                    // if multi-select is disabled, remove previous selection
                    multiSelectEnabled.not() && carouselItem != item -> carouselItem.copy(isSelected = false)
                    carouselItem == item -> updatedSelectedItem

                    else -> carouselItem.copy()
                }
            }

        this.carouselItemsSource.postValue(collection)
        val updatedCollection = updateCarouselSelection(updatedSelectedItem, multiSelectEnabled)

        // When the carousel becomes empty while the floor selector is open, the remembered polygon
        // goes back to available and the floor selector closes. The carousel is shown again only
        // if the view holder has a valid context.
        if (updatedCollection.isEmpty() && (floorSelectorVisibleLiveData.value == true) ) {
            this.selectedPolygon?.let {
                highlightAvailable(it)
            }
            hideSelectorList()
            if (viewHolder?.hasValidContext() == true) {
                showCarousel()
            }
        }

        return updatedCollection
    }

    /**
     * Replace items in the current carousel whose ids match [CustomMapTemplateItem.getId] of the given items, and append the given items
     */
    private fun appendToCarousel(items: List<CustomMapCarouselItem>) {
        val collection =  getCarouselItems().toMutableList()
        items.forEach { item ->
            collection.removeAll { toRemove -> item.customMapTemplateItem?.getId() == toRemove.customMapTemplateItem?.getId() }
            collection.add(item)
        }
        carouselItemsAll.postValue(collection)
    }

    private fun updateCarouselSelection(
        selectedItem: CustomMapCarouselItem,
        multiSelectEnabled: Boolean
    ) : List<CustomMapCarouselItem> {

        // Single select restyles first: the remembered polygon becomes focused and every other
        // carousel polygon becomes available. It then starts from an empty list, so only the new
        // item remains.
        val updatedCollection = (if (multiSelectEnabled.not()) {

                // highlight each carousel item based on whether it is the selected polygon or not
                getCarouselItems().forEach { item ->
                    val polygon = findPolygonByCoordinateId(item.customMapTemplateItem?.coordinateId) ?: return@forEach
                    if (getSelectedPolygon() == polygon) {
                        // selected polygon should be focused
                        highlightFocused(polygon)
                    } else {
                        // other polygons are shown as available
                        highlightAvailable(polygon)
                    }
                }

                // single select, so remove all items prior to adding the selected instance
                emptyList<CustomMapCarouselItem>()
            } else {
                getCarouselItems()
            }).toMutableList()

        // A selected item not yet in the carousel is appended. Otherwise every carousel entry with
        // the same template item id is removed. For example, in multi-select with a carousel of
        // [A, B], deselecting B leaves [A].
        if (selectedItem.isSelected && updatedCollection.contains(selectedItem).not()) {
            updatedCollection.add(selectedItem)
        } else if (selectedItem.customMapTemplateItem != null) {
            // remove the items with the same id as the selected item
            updatedCollection.removeAll { toRemove ->
                selectedItem.customMapTemplateItem?.getId() == toRemove.customMapTemplateItem?.getId()
            }
        }

        // The list is both posted and returned because postValue is applied later, and
        // getCarouselItems would still see the old list right after this call.
        carouselItemsAll.postValue(updatedCollection)
        return updatedCollection
    }


    /**
     * Build carousel items from the template, marking those already selected in the input values
     */
    private fun setItems(
        input: Input?,
        values: ParameterData?,
        customMapTemplateModel: CustomMapTemplateModel?
    ): List<CustomMapCarouselItem> {
        if (customMapTemplateModel == null) return emptyList()
        val existingItems = carouselItemsAll.value?.toMutableList() ?: mutableListOf()
        val itemViews = customMapTemplateModel.itemViews

        // The value is looked up by input name. A missing input, value set or entry gives no
        // preselected items.
        val inputValue = values?.getInputValues()?.get(input?.getName())

        // if user has selected previously, need to highlight those with color
        val selectedItemReferences = parseReferenceSelections(inputValue)

        // map items to expected types
        val customMapTemplateItems = customMapTemplateModel.getItems()

        return customMapTemplateItems.map { customMapTemplateItem ->
            val itemView = if (itemViews.isNotEmpty()) itemViews[0] else null

            // An item counts as preselected when its template id equals a selection's value.
            val selectionItemReference = selectedItemReferences.firstOrNull { customMapTemplateItem?.getId() == it.value }
            val isSelected = selectionItemReference != null
            val carouselItem = CustomMapCarouselItem(customMapTemplateItem, itemView, isSelected)

            // Preselected items are added to the carousel only when no carousel item with the same
            // coordinate id exists, so reloading the template does not duplicate them.
            val existingItem = existingItems.firstOrNull { carouselItem.customMapTemplateItem?.coordinateId == it.customMapTemplateItem?.coordinateId }
            if (isSelected && (existingItem == null)) {
                existingItems.add(carouselItem)
            }

            return@map carouselItem
        }.also {
            // carouselItemsAll gets the carousel plus the preselected items, while the returned
            // list holds every template item with its selected flag.
            carouselItemsAll.postValue(existingItems)
        }
    }

    /**
     * Parse reference list selections. When the value holds no reference entries, it is parsed as a list of
     * strings or as comma separated values, and each non-empty item id is used as both name and value.
     *
     * @param value the input value
     * @return the list of parsed references
     */
    fun parseReferenceSelections(value: Any?): List<ReferenceListSelection> {
        // Parse with list of objects serialization
        val references = value?.asReferenceListSelectionList()

        // if no reference entries, parse as list of strings and add a default selection on the fly.
        return if (references.isNullOrEmpty()) {
            // Parse with list serialization, else with comma separated serialization
            val itemIds = value?.toStringList() ?: value?.parseCommaSeparated()
            // For example, "a,,b" gives the selections (a, a) and (b, b). A List value is never
            // comma-parsed, even when it holds no strings. A value that is neither a List nor a
            // String gives an empty list.
            itemIds?.filter { it.isNotEmpty() }?.map { ReferenceListSelection(it, it) }?.toMutableList() ?: mutableListOf()
        } else {
            // Parse with 'displayvalue' / 'value' serialization, one object per selected item
            references
        }
    }

    fun findMapIdForFloor(): String? {
        val maps = mapData?.maps ?: return null
        val model = this.customMapTemplateLiveData.value
        // The floor id of the first item of the first group is matched against map names, and that
        // map's id is returned. The result is null when any step is missing.
        val item = model?.groups?.getOrNull(0)?.getItems()?.getOrNull(0) as CustomMapTemplateItem? ?: return null
        val floorId = item.getCustomMapDetails()?.getFloorId() ?: return null
        return maps.firstOrNull { it.name == floorId }?.id
    }

    fun findMapIdByName(floorName: String?):String? {
        var mapId: String? = null
        mapData?.apply {
            maps?.let { maps ->
                val floor = maps.filter { it.name == floorName }
                if (floor.isNotEmpty()) {
                    // With duplicate floor names the first map wins.
                    if (floor.size != 1) Logger.debug("More than one matching floor name - using first matched map id")
                    mapId = floor[0].id
                }
            }
        }

        return mapId
    }

    /**
     * For input types with list reference data - keeps the string entries
     */
    private fun Any.toStringList() = (this as? List<*>)?.filterIsInstance<String>()

    /**
     * For input types with comma separated reference data
     */
    private fun  Any.parseCommaSeparated() = (this as? String)?.split(",") ?: emptyList()

    // Key: template item id Value: the selected carousel item mapped by id
    private fun selectedItemsById(): HashMap<String, CustomMapCarouselItem> {
        // Items without a template id are skipped. With duplicate ids the last item wins.
        return HashMap<String, CustomMapCarouselItem>().apply {
            selectedItemsLiveData.value?.forEach { item ->
                val id = item.customMapTemplateItem?.getId() ?: return@forEach
                this[id] = item
            }
        }
    }

    // Key: template item id Value: the custom map carousel item mapped by id
    private fun carouselItemsById(): HashMap<String, CustomMapCarouselItem> {
        // Items without a template id are skipped. With duplicate ids the last item wins.
        return HashMap<String, CustomMapCarouselItem>().apply {
            carouselItemsLiveData.value?.forEach { item ->
                val id = item.customMapTemplateItem?.getId() ?: return@forEach
                this[id] = item
            }
        }
    }

    /**
     * Checks for any additional or removed items in the current selection
     */
    fun onSelectionsChanged(selections: List<ReferenceListSelection>) {
        // An empty selection list leaves the carousel as it is, so clearing all selections does
        // not clear the carousel here.
        if (selections.isEmpty()) return

        var itemAdded = false

        // the map of the carousel items that we indexed by the 'customMapTemplateItem.id' value
        // the map of the currently selected items
        val carouselItemsById = carouselItemsById()
        val selectedItemsById = selectedItemsById()


        // On a floor change the carousel is emptied and nothing is added or highlighted in this
        // call.
        if (hasSelectionChanged(selections, carouselItemsById)) {
            clearCarousel()
            return
        }

        val newItems = mutableListOf<CustomMapCarouselItem>()
        selections.forEach { selection ->
            val carouselItem = selectedItemsById[selection.value]

            if (carouselItem != null) {
                // item exists already
                return@forEach
            }

            // Any selection missing from selectedItemsById counts as added, even when no carousel
            // item is found for it below, so the dialog still opens.
            itemAdded = true
            // Clearing the remembered polygon leaves a later applySelectedPolygon nothing to
            // restyle.
            setSelectedPolygon(null)

            // find the item to add to carousel
            val newCarouselItem = carouselItemsById[selection.value] ?: return@forEach
            newItems.add(newCarouselItem)
        }

        newItems.forEach { newItem ->
            val polygon = findPolygonByCoordinateId(newItem.customMapTemplateItem?.coordinateId)

            if (polygon != null) {
                highlightUnselected(polygon)
            }
        }

        appendToCarousel(newItems)


        // showDialog does nothing when there is no view holder or the dialog is already showing.
        if (itemAdded) showDialog()
    }

    /**
     * Reports a floor change when any selection maps to a carousel item whose custom map id
     * differs from that of the first selected item. An empty carousel never counts as a change.
     */
    private fun hasSelectionChanged(
        selections: List<ReferenceListSelection>,
        carouselItemsById: HashMap<String, CustomMapCarouselItem>
    ): Boolean {

        if (carouselItemsById.isEmpty()) return false

        val selectedItems = selectedItemsLiveData.value
        // custom map id of the first selected item
        val currentFloorId = if (selectedItems.isNullOrEmpty().not()) selectedItems?.get(0)?.customMapTemplateItem?.getCustomMapId() ?: "" else ""

        selections.forEach { selection ->
            val selectedCarouselItem = carouselItemsById[selection.value]
            val selectedCarouselItemFloorId = selectedCarouselItem?.customMapTemplateItem?.getCustomMapId()
            // floor has changed, so should clear and mark unselected all carousel items.
            if (currentFloorId != selectedCarouselItemFloorId) {
                // A selection with no carousel item gives a null id, which never equals
                // currentFloorId because that is always a string, so it also counts as a change.
                // For example, a first item on "F1" and a selection on "F2" gives true.
                return true
            }
        }

        return false
    }


    fun buildFloorSwitcherItems(selectedFloor: ReferenceListSelection?, items: List<ReferenceListItem>): List<FloorSwitcherItem> {
        val floorSwitcherItems = mutableListOf<FloorSwitcherItem>()

        items.forEach { referenceItem ->
            val isSelected = (selectedFloor?.displayValue == referenceItem.item.displayValue) || (floorNameLiveData.value == referenceItem.item.displayValue)
            floorSwitcherItems.add(FloorSwitcherItem(referenceItem, isSelected))
        }

        // Posting a non-empty list makes the floor switcher visible.
        floorSwitcherItemsSource.postValue(floorSwitcherItems)

        return floorSwitcherItems
    }

    fun getSelectedItems() = selectedItemsLiveData

    fun toReferenceSelections(items: List<CustomMapTemplateItem>): MutableList<ReferenceListSelection> {
        val selections = mutableListOf<ReferenceListSelection>()
        items.forEach { carouselItem ->
            val displayValue = carouselItem.getId()
            val value = carouselItem.coordinateId

            selections.add(ReferenceListSelection(displayValue, value))
        }
        return selections
    }
}
