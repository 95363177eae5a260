/*
 * Drives a custom map screen from a report template. Each new, distinct custom map template model
 * runs one sequence: set the empty state from the first group, register location providers,
 * download and parse the map bundle, then re-emit the model for analytics. The bundle download is
 * an Rx chain on the IO scheduler, and its results reach the UI only through LiveData (venue
 * response, state, selected node, map, loading, location, permission). Location updates come from
 * a controller resolved during provider registration, so startLocationUpdates and
 * stopLocationUpdates do nothing until that has happened. A replay subject keeps the last two blue
 * dot updates it receives, for the stationary check.
 */
package app.custommap

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import app.config.AppConfig
import app.document.ReportFilterViewModel
import app.content.ChartReportViewModel
import app.content.CustomMapRepository
import app.content.EmptyStateHandler
import app.content.FavoriteStore
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.livedata.SingleLiveEvent
import logging.Logger
import app.util.LogDispatcher
import app.viewmodel.CustomLocation
import app.viewmodel.CustomMapPerformanceTracker
import app.viewmodel.LifecycleCallbacks
import app.viewmodel.LocationProviderManager
import app.viewmodel.ResultListener
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import session.SessionSource
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import javax.inject.Provider

/**
 * As ResultListener it receives positions through onResult. Most constructor arguments go straight
 * to ReportFilterViewModel.
 */
class CustomMapViewModel constructor(
    application: Application,
    repository: DocumentRepository,
    serviceNowManager: SdkManager,
    tracker: OfflineModeManager,
    urlLinkHandler: UrlLinkHandler,
    durationLabels: Provider<DurationLabels>,
    chartReportViewModel: ChartReportViewModel,
    favoriteStore: FavoriteStore,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    emptyStateProvider: Provider<EmptyStateHandler>,
    appConfig: AppConfig,
    private val customLocationProviderFactory: LocationProviderManager,
    private val customMapZoom: MapZoomController,
    private val customMapRepository: CustomMapRepository,
    private val customMapAppseeEventTracker: CustomMapAppseeTracker,
    private val customMapPerformanceTracker: CustomMapPerformanceTracker,
    clientRefreshManager: SessionSource
) :
        ReportFilterViewModel<ListTemplateItem>(
                application,
                repository,
                serviceNowManager,
                tracker,
                urlLinkHandler,
                appseeAnalyticsTracker,
                chartReportViewModel,
                favoriteStore,
                durationLabels,
                appConfig,
                false,
                emptyStateProvider,
                clientRefreshManager
        ),
        ResultListener {

    /**
     * Assigned only when the template has providers. While it is null, starting and stopping
     * location updates has no effect.
     */
    private var locationController: LifecycleCallbacks? = null
    /**
     * Set from the last successful bundle download; getSelectedPolygon returns null until then.
     */
    private var mpiData: MPIData? = null
    /**
     * Replays at most the two newest updates, which is exactly what isBlueDotStationary compares.
     */
    private val blueDotUpdates: ReplaySubject<MPIBlueDotPositionUpdate> =
        ReplaySubject.createWithSize(2)
    /**
     * Starts as NodeSelected with no node, not Idle.
     */
    private val mutableCustomMapState = MutableLiveData<CustomMapState>(CustomMapState.NodeSelected())
    private val customMapState: LiveData<CustomMapState> = mutableCustomMapState
    private val mutableSelectedNode =
        MutableLiveData<MPINavigatable.MPINode?>(null)
    private val selectedNode: LiveData<MPINavigatable.MPINode?> =
        mutableSelectedNode
    private val mutableMap = MutableLiveData<MPIMap>()
    private val map: LiveData<MPIMap> = mutableMap
    private val mutableLoading = MutableLiveData(false)
    private val loading: LiveData<Boolean> = mutableLoading

    /**
     * Has no initial value, so observers receive nothing until setPermissionDenied is called.
     */
    private val mutablePermissionDenied = MutableLiveData<Boolean>()
    private val permissionDenied: LiveData<Boolean> = mutablePermissionDenied
    private val mutableLocation = MutableLiveData<CustomLocation>()
    private val location: LiveData<CustomLocation> = mutableLocation

    private val mutableTemplateModel = MutableLiveData<CustomMapTemplateModel>()
    /**
     * distinctUntilChanged keeps templateModelObserver from running again, and downloading again,
     * when a model equal to the last one is posted.
     */
    private val templateModel: LiveData<CustomMapTemplateModel> =
            mutableTemplateModel.distinctUntilChanged()

    private val mutableVenueResponse = MutableLiveData<MPIVenueResponse>()
    private val venueResponse: LiveData<MPIVenueResponse> =
        mutableVenueResponse.distinctUntilChanged()

    /**
     * Carries each distinct model on to trackCustomMapModel once loading for it has been started.
     */
    private val templateModelEvent = SingleLiveEvent<CustomMapTemplateModel>()

    /**
     * The order matters: the empty state is chosen and the download started before the model is
     * passed on for tracking.
     */
    private val templateModelObserver = Observer<CustomMapTemplateModel> { templateModel ->
        selectTemplateGroup(templateModel)
        loadCustomMap(templateModel)
        postTemplateModel(templateModel)
    }

    private val templateModelEventObserver = Observer<CustomMapTemplateModel> {
        trackCustomMapModel(it)
    }

    /**
     * observeForever has no lifecycle owner, so these observers stay attached until onCleared
     * removes them.
     */
    init {
        templateModel.observeForever(templateModelObserver)
        templateModelEvent.observeForever(templateModelEventObserver)
    }

    /**
     * Only the first item of the first group is used. The provider id is read after
     * registerProviders has run and prefers the manager's current provider info over the template
     * default. For example, a providerInfo that is null with defaultProviderId "p1" gives "p1".
     */
    private fun loadCustomMap(templateModel: CustomMapTemplateModel) {
        val selectedItem = templateModel.groups.getOrNull(0)?.items?.getOrNull(0)
        registerProviders(templateModel, selectedItem)

        val customMapId = selectedItem?.customMapId
        val selectedProviderInfo = customLocationProviderFactory.providerInfo
        val providerId = selectedProviderInfo?.id ?: templateModel.defaultProviderId

        // documentId comes from the base view model. If any of the three ids is null or empty, the
        // download is skipped and the state becomes Error.
        downloadMapFile(customMapId, providerId, documentId)
    }

    /**
     * A null first group leaves the empty state unchanged.
     */
    private fun selectTemplateGroup(templateModel: CustomMapTemplateModel) {
        if (templateModel.groups.isEmpty()) return
        val group = templateModel.groups[0] ?: return
        updateEmptyState(group.id)
    }

    /**
     * If the template has no providers it returns early, and locationController keeps whatever
     * value it had before.
     */
    private fun registerProviders(
        templateModel: CustomMapTemplateModel,
        selectedItem: CustomMapTemplateItem?
    ) {
        val providerInfos = templateModel.providers ?: return
        val providerIdentifier =
            ProviderIdentifier(templateModel.defaultProviderId, selectedItem?.providerKey)

        // Listener, selection and provider infos are set on the manager before resolveProvider
        // runs.
        customLocationProviderFactory.atlasListener = this
        customLocationProviderFactory.selectedInfo = providerIdentifier
        customLocationProviderFactory.providerInfos = providerInfos

        locationController = customLocationProviderFactory.resolveProvider()

        // Loading is switched on only when a controller was resolved.
        locationController?.let { mutableLoading.value = true }
    }

    /**
     * Fails fast, with no network call, when any id is null or empty.
     */
    private fun downloadMapFile(customMapId: String?, providerId: String?, documentId: String?) {
        if (customMapId.isNullOrEmpty() || providerId.isNullOrEmpty() || documentId.isNullOrEmpty()) {
            Logger.log("Missing customMapId, providerId, or documentId - cannot download map file")
            setCustomMapState(
                    CustomMapState.Error
            )
            return
        }
        // Gets the bundle URL and then the bundle itself, subscribed on the IO scheduler.
        // Performance timing starts at subscription and stops on both success and error. On
        // success mpiData is set before the venue response is posted, so its observers can already
        // use getSelectedPolygon. postValue is used because these callbacks run off the main
        // thread. Keeping the subscription in disposables lets onCleared cancel it.
        disposables.add(
                customMapRepository.getMapBundleUrl(
                    customMapId = customMapId,
                    providerId = providerId,
                    documentId = documentId
                )
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // it.result is the bundle URL returned by the first call.
                        customMapRepository.getMapBundle(it.result, documentId, customMapId)
                    }
                    .doOnSubscribe { customMapPerformanceTracker.startTracking() }
                    .subscribeBy(
                onError = {
                    LogDispatcher.logError(it, "Error downloading Map File")
                    setCustomMapState(
                        CustomMapState.Error
                    )
                    customMapPerformanceTracker.stopTracking()
                },
                onSuccess = {
                    Logger.log("Parsing MPIData from VenueResponse")
                    mpiData = MPIData.fromVenueResponse(it)
                    Logger.log("Posting the MpiVenueResponseLiveData")
                    mutableVenueResponse.postValue(it)
                    customMapPerformanceTracker.stopTracking()
                })
        )
    }

    private fun postTemplateModel(templateModel: CustomMapTemplateModel) {
        templateModelEvent.postValue(templateModel)
    }

    private fun trackCustomMapModel(templateModel: CustomMapTemplateModel) {
        customMapAppseeEventTracker.trackCustomMapModel(templateModel)
    }

    /**
     * The nullable cast returns null when there is no template. It throws if a template of another
     * type was stored.
     */
    override fun getTypedTemplate(): CustomMapTemplateModel? {
        return super.getTypedTemplate() as CustomMapTemplateModel?
    }

    companion object {
        /**
         * Request code passed along when the permission dialog opens app settings.
         */
        private const val PERMISSION_REQUEST_CODE = 5925
    }

    /**
     * Only NodeSelected also updates the selected node; every state, Idle and Error included, is
     * posted to the state LiveData. Because it uses postValue, it can be called off the main
     * thread, as the download error path does.
     */
    fun setCustomMapState(customMapState: CustomMapState) {
        if (customMapState is CustomMapState.NodeSelected) {
            mutableSelectedNode.postValue(customMapState.node)
        } else if (customMapState is CustomMapState.Idle) {
            // Do nothing
        } else if (customMapState is CustomMapState.Error) {
            // Do nothing
        }
        mutableCustomMapState.postValue(customMapState)
    }

    /**
     * Returns without doing anything when there is no update or no nearest node. Otherwise it
     * zooms on the controller's current map, handing postZoomAction to the zoom controller.
     */
    fun showNodeOnMap(
        mapViewController: MapController,
        update: MPIBlueDotPositionUpdate?,
        polygon: MPINavigatable.MPIPolygon?,
        postZoomAction: () -> Unit = {}
    ) {
        val result = update?.nearestNode ?: return
        customMapZoom.zoomToNode(
            mapViewController,
            result,
            mapViewController.getCurrentMapId(),
            polygon,
            postZoomAction
        )
        // Set right after zoomToNode returns.
        mapViewController.setMapState(MPIState.FOLLOW)
    }

    /**
     * Only logs; this view model keeps no item list.
     */
    override fun refreshItems() {
        Logger.log("updateItemsLiveData called")
    }

    /**
     * Passes the current model, which is null before any template has been applied. The same holds
     * for the two tracking methods below.
     */
    fun trackMapSelected() {
        customMapAppseeEventTracker.trackMapSelected(templateModel.value)
    }

    fun trackMapRefresh() {
        customMapAppseeEventTracker.trackMapRefresh(templateModel.value)
    }

    fun trackMapInteraction() {
        customMapAppseeEventTracker.trackMapInteraction(templateModel.value)
    }

    /**
     * With fewer than two replayed updates it reports false. Otherwise it compares the older
     * update (index 0) with the newer one (index 1) using equals.
     */
    fun isBlueDotStationary(): Boolean {
        if (blueDotUpdates.values.size < 2) return false
        return blueDotUpdates.values[1] == blueDotUpdates.values[0]
    }

    fun getBlueDotUpdates(): ReplaySubject<MPIBlueDotPositionUpdate> {
        return blueDotUpdates
    }

    /**
     * Returns the newest replayed update, or null if none has arrived.
     */
    fun getLatestBlueDotUpdate(): MPIBlueDotPositionUpdate? {
        return blueDotUpdates.value
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    override fun onResult(location: CustomLocation) {
        mutableLocation.value = location
    }

    override fun validateTemplate(template: TemplateModel): Boolean {
        return template is CustomMapTemplateModel
    }

    fun getMapLiveData(): LiveData<MPIMap> {
        return map
    }

    /**
     * Uses the same first-group, first-item choice as loadCustomMap.
     */
    fun getSelectedItem(): CustomMapTemplateItem? {
        return templateModel.value?.groups?.getOrNull(0)?.items?.getOrNull(0)
    }

    /**
     * Turns auto refresh back on before the base reload.
     */
    override fun reloadDocument() {
        setAutoRefresh(true)
        super.reloadDocument()
    }

    fun getTemplateModelLiveData(): LiveData<CustomMapTemplateModel> {
        return templateModel
    }

    /**
     * Finds the location whose externalId equals the selected item's coordinateId and returns its
     * first polygon. The result is null if there is no data yet, no location matches, or the match
     * has no polygons. A null coordinateId matches a location whose externalId is null.
     */
    fun getSelectedPolygon(): MPINavigatable.MPIPolygon? {
        val coordinateId = getSelectedItem()?.coordinateId
        return mpiData?.locations?.firstOrNull { it.externalId == coordinateId }?.polygons?.firstOrNull()
    }

    fun getMapName(): String? {
        return map.value?.name
    }

    fun getCustomMapStateLiveData(): LiveData<CustomMapState> {
        return customMapState
    }

    fun getLocationLiveData(): LiveData<CustomLocation> {
        return location
    }

    fun getSelectedNodeLiveData(): LiveData<MPINavigatable.MPINode?> {
        return selectedNode
    }

    fun getVenueResponseLiveData(): LiveData<MPIVenueResponse> {
        return venueResponse
    }

    /**
     * name is passed as scopeId and sourceId as screenId, and the offline cache is skipped.
     */
    fun loadTemplate(
        documentId: String,
        params: List<ParamValue<*>>,
        name: String,
        sourceId: String?
    ) {
        // Auto refresh is off while the parameters are set; reloadDocument below turns it back on.
        setAutoRefresh(false)

        // Parameters are applied without a refresh; the reload below loads once.
        super.setParamsAndLoad(
            templateId = documentId,
            banner = params,
            scopeId = name,
            templateOfflineId = sourceTable,
            loadFromOfflineCache = false,
            screenId = sourceId
        )

        reloadDocument()
    }

    /**
     * The forever observers are removed first. Disposing after super.onCleared still ends any
     * download in progress.
     */
    override fun onCleared() {
        templateModel.removeObserver(templateModelObserver)
        templateModelEvent.removeObserver(templateModelEventObserver)
        super.onCleared()
        disposables.dispose()
    }

    fun getPermissionDeniedLiveData(): LiveData<Boolean> {
        return permissionDenied
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loading
    }

    /**
     * Uses postValue, so getMapLiveData and getMapName may briefly lag a call to this method.
     */
    fun setMap(map: MPIMap) {
        mutableMap.postValue(map)
    }

    /**
     * Builds the dialog but does not show it. Cancel dismisses it and then runs
     * negativeButtonAction. Settings dismisses it and opens this app's details screen through the
     * fragment, so the result comes back to that fragment under PERMISSION_REQUEST_CODE.
     */
    fun createPermissionDialog(
        fragment: Fragment,
        context: Context,
        negativeButtonAction: () -> Unit = {}
    ): androidx.appcompat.app.AlertDialog {
        return androidx.appcompat.app.AlertDialog.Builder(
            context,
            R.style.LocationDialog
        ).create().apply {
            setMessage(context.getString(R.string.location_permission_permanently_denied_dialog))
            setButton(
                androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE,
                context.getString(com.zennetec.nowchat.R.string.cancel)
            ) {
                    dialog, _ ->
                dialog.dismiss()
                negativeButtonAction()
            }
            setButton(
                androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE,
                context.getString(R.string.action_settings)
            ) { dialog, _ ->
                dialog.dismiss()
                val intent =
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package scheme with this app's package name points the settings
                        // screen at this app.
                        val uri = Uri.fromParts("package", context.packageName, null)
                        data = uri
                    }
                fragment.startActivityForResult(intent, PERMISSION_REQUEST_CODE)
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setPermissionDenied(isDenied: Boolean) {
        mutablePermissionDenied.value = isDenied
    }

    /**
     * Casts without a check, so any other template type throws. The post here is what triggers
     * templateModelObserver, after the distinct filter.
     */
    override fun onTemplateApplied(templateModel: TemplateModel) {
        val customMapTemplateModel = templateModel as CustomMapTemplateModel
        mutableTemplateModel.postValue(customMapTemplateModel)
    }

    /**
     * Does nothing until registerProviders has resolved a controller.
     */
    fun startLocationUpdates() {
        locationController?.onStart()
    }

    fun stopLocationUpdates() {
        locationController?.onStop()
    }
}
