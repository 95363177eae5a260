/*
 * Holds the screen state for one ALP: it ties the ALP repository, the tab bar, user info,
 * analytics and an ActionManager to the UI. init(alpId, useAlp, fragment) must run first, since it
 * stores the id, builds the lateinit actionManager and subscribes observers to the repository's
 * LiveData for that id. Repository changes then flow through onAlpModelUpdated, onAlpDataUpdated
 * and onRequestStatusChanged. Those callbacks post into the public LiveData and BooleanState
 * fields the view binds to. User actions are forwarded to actionManager and recorded through
 * alpAnalytics and the provided AnalyticsTracker. onCleared removes the same observers by the
 * stored alpId and disposes the Rx subscriptions.
 */
package app.actions2

import android.content.Intent
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.repository.AlpRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.UserClientRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.AppPreferences
import com.zennetec.mobilesky.utils.AppType
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.applyCompletableSchedulers
import com.zennetec.mobilesky.utils.applyFlowableSchedulers
import com.zennetec.mobilesky.utils.createCoroutine
import com.zennetec.mobilesky.utils.launchCoroutine
import com.zennetec.mobilesky.utils.toAnalyticsSource
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.EventTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.properties.UserRepository
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel
import com.zennetec.sdk.rest.models.general.IconType
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.Redirection.RedirectionType
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.responces.AlpData
import com.zennetec.sdk.rest.responces.AppScopeInfo
import app.core2.OfflineModeManager
import app.data2.ReleaseFamily
import app.data2.SdkManager
import app.document.PhoneOptionsDialogFragment
import app.globalsearch.GlobalSearchFragment
import app.state.ClientRefreshEvent
import app.theme.ThemeColors2
import app.upload.UploadViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import app.livedata.BooleanState
import logging.Logger
import status.RequestState
import status.RequestStatus
import session.SessionSource

/**
 * ViewModel class for handling ALP data.
 */
class AlpViewModel(private val application: SkyNowApp, private val alpRepository: AlpRepository, private val mainRepository: UserClientRepository, private val userRepositoryProvider: Provider<UserRepository?>, val documentRepository: DocumentRepository, val offlineModeTracker: OfflineModeManager, private val serverPropertiesRepoProvider: Provider<DurationLabels?>, themeColors: ThemeColors2, private val appPreferenceManager: AppPreferences, private val intentFactory: IntentFactory, val appseeAnalyticsTrackerProvider: Provider<AnalyticsTracker?>, val alpAnalytics: EventTracker?, val apiVersion: ReleaseFamily, val clientRefreshManager: SessionSource, private val serviceNow: SdkManager
) : UploadViewModel(application) {

    /**
     * Set only by init; null before it, which makes the id-keyed getters and reloadAlp, hasAlpId
     * and trackAlpEvent fall back to their no-id paths.
     */
    private var alpId: String? = null
    /**
     * Copy of the id that client refresh events are matched against in isCurrentScreen and that
     * refresh() sends to getDeviceToken.
     */
    private var refreshAlpId: String? = null
    /**
     * Together with the API family it decides in reloadAlp whether to refresh the ALP itself or
     * reload the tabs.
     */
    private var useAlpRepository = true
    /**
     * Scope passed to every alpAnalytics call; overwritten by tabBarObserver on each tab bar
     * emission and by setAppScopeInfo.
     */
    private var appScopeInfo: AppScopeInfo? = null
    /**
     * Built in init from the fragment; calling any forwarding method before init throws because
     * the property is still uninitialized.
     */
    lateinit var actionManager: ActionManager
    /**
     * Receives each non-null model posted from onAlpModelUpdated and is the source for the
     * header-derived getters below.
     */
    val alpModelLiveData = MutableLiveData<AlpModel?>()
    var themeColors: ThemeColors2
        private set
    /**
     * Assigned once in the init block with a fresh AlpState; the same AlpState instance is then
     * mutated and reposted on updates.
     */
    val alpStateLiveData: MutableLiveData<AlpState?>
    val loadingState = BooleanState()
    val emptyState = BooleanState()
    val userIconVisible = BooleanState()
    val searchEnabled = BooleanState()
    val fontIconVisible = BooleanState()
    val visionApiEnabled = BooleanState()
    /**
     * This getter and offlineStatusLiveData both return the tracker's offline stream, so either
     * can be bound.
     */
    val offlineLiveData: LiveData<Boolean>
        get() = offlineModeTracker.observeOfflineState()
    val offlineStatusLiveData: LiveData<Boolean>
        get() = offlineModeTracker.observeOfflineState()
    val isOfflineMode: Boolean
        /**
         * Returns true if the user is in offline mode
         */
        get() = offlineModeTracker.isOffline
    /**
     * Resolved from the repository on every access using the current alpId, so reading it before
     * init asks for the null id.
     */
    val requestStatusLiveData: LiveData<RequestStatus?>
        get() = alpRepository.getRequestStatusLiveData(alpId)
    /**
     * Last value set in loadingState, which onRequestStatusChanged posts asynchronously, so this
     * can briefly lag the repository status.
     */
    val isLoading: Boolean
        get() = loadingState.booleanValue()

    /**
     * Returns the live data of the tab bar models.
     */
    val tabBarLiveData: LiveData<TabBarModel?>
        get() = mainRepository.tabBarLiveData
    /**
     * Only emits while it has an active observer, because MediatorLiveData observes its added
     * sources only when active.
     */
    private val userLiveData = MediatorLiveData<UserModel?>()
    /**
     * Registered with observeForever in init and removed in onCleared, so the three observer
     * fields must stay the same instances.
     */
    private val requestStatusObserver = Observer { requestStatus: RequestStatus? -> onRequestStatusChanged(requestStatus) }
    private val alpModelObserver : Observer<AlpModel> = Observer { alpModel: AlpModel? -> onAlpModelUpdated(alpModel) }
    private val alpDataObserver: Observer<AlpData?> = Observer { alpData: AlpData? -> onAlpDataUpdated(alpData) }

    /**
     * Kotlin callers use getUserLiveData(), while Java code sees this method as getUserLiveData1.
     */
    @JvmName("getUserLiveData1")
    fun getUserLiveData(): MediatorLiveData<UserModel?> {
        return userLiveData
    }

    private fun postUserModel(userModel: UserModel?) {
        userLiveData.postValue(userModel)
    }

    fun hasPreference(): Boolean {
        return appPreferenceManager.isSwipeFromEdgeEnabled
    }

    fun observeClientRefresh() {
        // Only events whose screenId equals refreshAlpId pass; every match leads to reloadAlp, and
        // errors are only logged.
        val clientRefreshFlowable = clientRefreshManager.getState()
            .filter { state: ClientRefreshEvent -> isCurrentScreen(state) }
        disposables.add(clientRefreshFlowable.applyFlowableSchedulers()
            .subscribe({ state: ClientRefreshEvent -> onClientRefresh(state) }
            ) { throwable: Throwable -> logRefreshFailure(throwable) })
    }

    /**
     * Launches an action through the [ActionManager].
     *
     * @param action The action model of the action being executed.
     * @param alpId  The id passed along with the action.
     */
    fun openAction(action: ActionModel?, alpId: String?) {
        // The caller's id is passed as the action id and the ViewModel's own alpId as the context
        // id, so the two may differ.
        actionManager.launchAction(action, alpId, null, this.alpId)
    }

    /**
     * Fires a new redirection.
     */
    fun openRedirection(redirection: Redirection?) {
        actionManager.navigateWithRedirection(redirection, null, alpId)
    }

    /**
     * Bind the fragment to [ActionManager].
     */
    fun bindFragment(fragment: Fragment) {
        actionManager.useFragmentHost(fragment, fragment.tag)
    }

    /**
     * Resumes a previous action.
     */
    fun popBackStack() {
        actionManager.resumePendingAction()
    }

    /**
     * Write the result back the client app using [ActionManager.WriteBackAction].
     */
    fun writeBack(action: ActionManager.WriteBackAction?) {
        actionManager.submitWriteBack(action, true)
    }

    /**
     * Forwards the result from [android.app.Activity.startActivityForResult]
     * to the ViewModel class.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        actionManager.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Adds the tab name and the applet launcher title to the given properties and tracks the event.
     */
    fun trackEvent(trackName: String, analyticsProperties: MutableMap<String, Any>, tabName: String?) {
        // Does nothing without a tracker; otherwise it writes into the caller's map, replacing a
        // null tab with an empty string and adding the current header title or an empty string.
        val analyticsTracker = analyticsTracker ?: return

        analyticsProperties[AnalyticsTracker.PropertyKey.TAB_NAME.keyName] = tabName ?: ""
        analyticsProperties[AnalyticsTracker.PropertyKey.APPLET_LAUNCHER_NAME.keyName] =
            alpModelLiveData.value?.alpHeaderModel?.title ?: ""
        analyticsTracker.addEvent(trackName, analyticsProperties)
    }

    /**
     * Returns the intent for the selected phone option.
     */
    @Throws(IntentFactory.MAMBlockedException::class)
    fun getPhoneIntent(phone: Phone, phoneNumberOption: PhoneOptionsDialogFragment.PhoneOption): Intent? {
        // Any option other than DIAL_NUMBER yields the SMS intent; either factory call may throw
        // MAMBlockedException.
        return if (phoneNumberOption == PhoneOptionsDialogFragment.PhoneOption.DIAL_NUMBER) {
            intentFactory.createPhoneIntent(phone)
        } else {
            intentFactory.createSmsIntentWithPolicy(phone)
        }
    }

    /**
     * Track a new action that has been executed by the user.
     *
     * @param action The action model of the action being executed.
     * @param appletLauncherId The id of the applet launcher which the action is executed for.
     * @param tabName The tab name which the action is executed in.
     */
    fun trackAction(action: ActionModel?, appletLauncherId: String?, tabName: String?) {
        // Only REDIRECTION and TEMPLATE actions are tracked; any other type passes through without
        // logging.
        if (action == null) return
        if (action.type == ActionType.REDIRECTION) {
            val redirectionAction = action as? RedirectionActionModel
            redirectionAction?.redirection?.let { redirection ->
                val effectiveRedirection = if (redirection.hasValidDestination()) redirection else null
                effectiveRedirection?.let {
                    when (it.type) {
                        RedirectionType.TO_ALP -> alpAnalytics?.logOpenApp(alpId, tabName, appScopeInfo)
                        RedirectionType.TO_DOCUMENT -> alpAnalytics?.logOpenApplet(alpId, tabName, it.destinationDocumentId, appletLauncherId, appScopeInfo)
                        else -> {
                            // Nothing to do.
                        }
                    }
                    analyticsTracker?.let { analyticsTracker ->
                        val appletLauncherName =
                            if (!appletLauncherId.isNullOrEmpty()) appletLauncherId else redirection.title
                        analyticsTracker.screenId = redirection.destinationId
                        analyticsTracker.appletName = appletLauncherName

                        val properties = mutableMapOf<String, Any>()
                        properties[AnalyticsTracker.PropertyKey.TAB_NAME.keyName] = tabName ?: ""
                        properties[AnalyticsTracker.PropertyKey.APPLET_NAME.keyName] = (appletLauncherName ?: "")
                        redirection.destination?.documentId?.let {
                            properties[AnalyticsTracker.PropertyKey.SCREEN_ID.keyName] = it
                        }

                        analyticsTracker.addEvent(AnalyticsTracker.EventName.OPEN_APPLET.eventName, properties)
                        // The user identifier is the launcher id itself, which may be null or
                        // empty even when a title was used as the applet name.
                        analyticsTracker.setUserIdentifier(appletLauncherId)
                    }
                }
            }
        } else if (action.type == ActionType.TEMPLATE) {
            analyticsTracker?.let { analyticsTracker ->
                val title = (action as? TemplateActionModel)?.templateModel?.title
                analyticsTracker.onTabOpened(title)
            }
        }
    }

    /**
     * Opens a static destination screen.
     */
    fun openStaticScreen(screen: StaticDestinationScreen?) {
        actionManager.pushDestination(screen)
    }

    /**
     * Forces to reload the current ALP.
     */
    fun reloadAlp() {
        // Without an id nothing is reloaded.
        val alpId = this.alpId ?: return

        // The ALP itself is refreshed only when useAlpRepository is false and the API is outside
        // the NewYork/Madrid group; for example init with useAlp = true always ends in loadTabs.
        if (!useAlpRepository && !apiVersion.isNewYorkMadridGroup) {
            alpRepository.refreshAlp(alpId)
        } else {
            mainRepository.loadTabs(alpId)
        }
    }

    /**
     * Invalidates the current ALP in the repository.
     */
    fun invalidateAlp() {
        alpRepository.invalidateAlp(alpId)
    }

    /**
     * Returns true if an ALP id has been set.
     */
    fun hasAlpId(): Boolean {
        return alpId != null
    }

    /**
     * Tracks the opening of the current ALP with the given launch source.
     *
     * @return false if there is no ALP model or analytics tracker
     */
    fun trackAlpEvent(launchSource: String?): Boolean {
        // Returns false if no id is set, the repository has no model for it, or no tracker is
        // provided; only then is the campaign tab tracked.
        val alpModel = alpRepository.getAlpModel(alpId ?: return false)
            ?: return false
        val analyticsTracker = analyticsTracker ?: return false

        analyticsTracker.trackCampaignTabOpened(
            AppType.fromRequestorDefault().toAnalyticsSource(),
            launchSource,
            alpModel)
        return true
    }

    /**
     * Forwards the selected index to the [ActionManager].
     */
    fun selectTab(index: Int) {
        // The tab index is handed to actionManager.handlePermissionRequest unchanged.
        actionManager.handlePermissionRequest(index)
    }

    /**
     * Forwards the given link to the [ActionManager].
     *
     * @param link external link to be opened or displayed
     */
    fun handleLink(link: String?) {
        // The link goes to actionManager.validateCredentials unchanged, including null.
        actionManager.validateCredentials(link)
    }

    /**
     * forward the permissions results to ActionManager for processing
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        actionManager.onPermissionsResult(requestCode, permissions, grantResults)
    }

    val analyticsTracker: AnalyticsTracker?
        get() {
           // Fetched from the provider on each access, so callers must handle a null tracker every
           // time.
           return  appseeAnalyticsTrackerProvider.get()
        }
    val globalSearchConfig: GlobalSearchConfigModel?
        get() = if (alpModelLiveData.value == null ||
            alpModelLiveData.value!!.alpHeaderModel == null
        ) {
            null
        } else alpModelLiveData.value!!
            .alpHeaderModel?.globalSearchConfigModel
    val actionButton: ActionButtonModel?
        get() = if (alpModelLiveData.value == null ||
            alpModelLiveData.value!!.alpHeaderModel == null
        ) {
            null
        } else alpModelLiveData.value!!
            .alpHeaderModel?.actionButtonModel
    val selectedIndexValue: ObservableField<Int>
        get() = selectedIndex
    /**
     * Starts at 0 and is set from AlpState.selectedIndex after each ALP data update.
     */
    private val selectedIndex = ObservableField(0)

    /**
     * Forwards an entered [ParamValue] to the [ActionManager].
     */
    fun onParamEntered(params: ParamValue<*>?) {
        actionManager.onParamEntered(params)
    }

    fun trackValues(first: String?, second: String?) {
        val analyticsTracker = appseeAnalyticsTrackerProvider.get() ?: return

        analyticsTracker.trackValues(first, second)
    }

    fun trackAlpScreen() {
        val analyticsTracker = appseeAnalyticsTrackerProvider.get() ?: return

        analyticsTracker.trackScreen()
    }

    /**
     * Returns true if vision search is enabled by both the ALP and the server properties.
     */
    fun isVisionSearchAvailable(): Boolean {
        // No server properties means no vision search.
        val properties = serverPropertiesRepoProvider.get() ?: return false

        val visionApiEnabled = alpModelLiveData.value?.alpHeaderModel?.globalSearchConfigModel?.isVisionApiEnabled ?: false
        val serverVisionEnabled = properties.isVisionSearchEnabled
        // Both flags are needed: a header with vision enabled but a server property of false gives
        // false, and a missing config counts as false.
        return visionApiEnabled && serverVisionEnabled
    }

    override fun onCleared() {
        // Removal uses the current alpId, so the observers are only found if they were registered
        // under this same id in init.
        alpRepository.getRequestStatusLiveData(alpId).removeObserver(requestStatusObserver)
        alpRepository.getAlpLiveData(alpId).removeObserver(alpModelObserver)
        alpRepository.getAlpDataLiveData(alpId).removeObserver(alpDataObserver)
        mainRepository.tabBarLiveData.removeObserver(tabBarObserver)
        // Disposes the client refresh subscription added in observeClientRefresh.
        disposables.dispose()
    }

    private fun onClientRefresh(state: ClientRefreshEvent) {
        // The event content is ignored; the filter in observeClientRefresh has already matched the
        // screen.
        reloadAlp()
    }

    private fun isCurrentScreen(state: ClientRefreshEvent): Boolean {
        // check if screenId is equal to this document id
        return (state.screenId == refreshAlpId)
    }

    fun refresh() {
        // Nothing happens before init sets refreshAlpId or when client refresh is disabled; errors
        // from the token call are logged.
        if (refreshAlpId == null) return
        if (clientRefreshManager.isEnabled) {
            val refreshCompletable = clientRefreshManager
                .getDeviceToken(refreshAlpId!!)
            refreshCompletable.applyCompletableSchedulers()
                .subscribe({ onRefreshSuccess() }) { throwable: Throwable -> logError(throwable) }
        }
    }

    private fun onRefreshSuccess() {
        // Nothing to do on success.
    }

    private fun logError(throwable: Throwable) {
        Logger.error(throwable)
    }

    @JvmName("getAppScopeInfo1")
    fun getAppScopeInfo(): AppScopeInfo? {
        return appScopeInfo
    }

    fun setAppScopeInfo(appScopeInfo: AppScopeInfo?) {
        this.appScopeInfo = appScopeInfo
    }

    /**
     * Finds the first ALP tab whose ALP id equals alpId and takes its scope; if no tab matches, or
     * the tab bar is null, appScopeInfo becomes null.
     */
    private val tabBarObserver = Observer { tabBar: TabBarModel? ->
        val activeTab =
            tabBar?.tabs
                ?.filter{it is AlpTabModel}
                ?.firstOrNull { (it as AlpTabModel).alp.id == alpId }
                ?.let { (it as AlpTabModel).appScopeInfo } // to pass right AppScopeInfo to the analytics & tracking module

        this.appScopeInfo = activeTab;
    }

    private fun observeTabBar() {
        // Registered forever and removed in onCleared, so it keeps receiving tab bar updates while
        // the ViewModel lives.
        mainRepository.tabBarLiveData.observeForever(tabBarObserver)
    }

    private fun onAlpDataUpdated(alpData: AlpData?) {
        // Runs on the IO dispatcher: the shared AlpState is updated in place, reposted with
        // postValue, and the selected tab index copied into the ObservableField.
        viewModelScope.createCoroutine(Dispatchers.IO) {
            alpStateLiveData.value?.let { state ->
                state.updateAlpData(alpData)
                alpStateLiveData.postValue(state)

                // Failures in this block are logged as a warning and not rethrown.
                selectedIndexValue.set(state.selectedIndex)
            }
        }.onError { Logger.warn("Failed to update ALP Data") }.build()
    }


    private fun onAlpModelUpdated(alpModel: AlpModel?) {
        if (alpModel == null) {
            return
        }

        // The model is posted before the derived flags, so observers of alpModelLiveData may see
        // it before the flags below update.
        alpModelLiveData.postValue(alpModel)

        // The state update runs on IO while the flags below are computed on the calling thread, so
        // the two are not ordered against each other.
        viewModelScope.launchCoroutine(context = Dispatchers.IO) {

            alpStateLiveData.value?.let { state ->
                state.updateAlpModel(alpModel)
                alpStateLiveData.postValue(state)
            }
        }


        val body = alpModel.alpBodyModel
        // True when the body is missing or empty; the empty view shows only if that holds and no
        // request is loading.
        val isLoaded = body == null || body.isEmpty
        emptyState.postValue(isLoaded && !isLoading)

        val hasIcon = hasUserIcon(alpModel)
        userIconVisible.postValue(hasIcon)

        val hasFontIcon = hasFontIcon(alpModel)
        fontIconVisible.postValue(hasFontIcon)

        // get the search model and enable appropriately
        val searchEnabled = if (apiVersion.isParisOrLater) {
            alpModel.alpHeaderModel?.globalSearchConfigModel?.globalSearchSources?.isNotEmpty() == true
        } else {
            alpModel.alpHeaderModel?.globalSearchConfigModel != null
        }

        this.searchEnabled.postValue(searchEnabled)

        // Reads alpModelLiveData.value, which may still hold the previous model because the
        // postValue above has not been applied yet.
        val visionApiEnabled = isVisionSearchAvailable()
        this.visionApiEnabled.postValue(visionApiEnabled)
    }

    private fun onRequestStatusChanged(requestStatus: RequestStatus?) {
        // Loading only for a non-null status in the LOADING state; null or any other state clears
        // it.
        loadingState.postValue(requestStatus != null && requestStatus.state == RequestState.LOADING)
    }

    private fun hasUserIcon(alpModel: AlpModel?): Boolean {
        val iconModel = alpModel?.alpHeaderModel?.actionButtonModel?.iconModel
        // False when any part of the header, button or icon chain is missing.
        return iconModel?.type === IconType.USER
    }

    private fun hasFontIcon(alpModel: AlpModel?): Boolean {
        val iconModel = alpModel?.alpHeaderModel?.actionButtonModel?.iconModel
        return iconModel?.type === IconType.FONT
    }

    fun isVoiceSearchEnabled(): Boolean {
        val property = alpModelLiveData.value?.alpBodyModel?.properties
        // False when the body, its properties or the flag is missing.
        return property?.voiceSearchEnabled ?: false
    }

    private fun logRefreshFailure(throwable: Throwable) {
        Logger.error("Failed to refresh ALP due to: ${throwable.message}")
    }

    /**
     * Tracks the redirect event
     *
     * @param redirection The redirection to the external route.
     * @param tabName: The tab name which the redirection is executed in.
     */
    fun trackRedirect(redirection: Redirection?, tabName: String?) {
        // A null redirection is ignored.
        redirection ?: return

        // Unlike trackAction, this neither checks hasValidDestination nor reads a launcher id: the
        // title is used as the applet name and the user identifier.
        if (redirection.type === RedirectionType.TO_ALP) {
            alpAnalytics?.logOpenApp(alpId, tabName, appScopeInfo)
        } else if (redirection.type === RedirectionType.TO_DOCUMENT) {
            alpAnalytics?.logOpenApplet(alpId, tabName, redirection.destinationDocumentId, redirection.title, appScopeInfo)
        }

        analyticsTracker?.let { analyticsTracker ->
            analyticsTracker.appletName = redirection.title

            val properties = mutableMapOf<String, Any>()
            properties[AnalyticsTracker.PropertyKey.TAB_NAME.keyName] = tabName ?: ""
            properties[AnalyticsTracker.PropertyKey.APPLET_NAME.keyName] = (redirection.title ?: "")
            // The screen id is added only when the destination carries a document id.
            redirection.destination?.documentId?.let {
                properties[AnalyticsTracker.PropertyKey.SCREEN_ID.keyName] = it
            }
            analyticsTracker.addEvent(AnalyticsTracker.EventName.OPEN_APPLET.eventName, properties)
            analyticsTracker.setUserIdentifier(redirection.title)
        }
    }

    /**
     * Gets the live data from the document repository for the current ALP.
     */
    fun getDocumentTitleLiveData(): LiveData<String?> {
        // The LiveData is fetched before the repository entry is removed, so the caller still gets
        // the current instance when client refresh is enabled.
        val documentTitleLiveData = documentRepository.getMessageLiveData(alpId)

        if (clientRefreshManager.isEnabled && alpId != null) {
            documentRepository.removeMessageLiveData(alpId!!)
        }

        return documentTitleLiveData
    }

    fun startSearch(searchType: GlobalSearchFragment.LaunchSearchType) {
        // log the type of search
        if (searchType === GlobalSearchFragment.LaunchSearchType.VOICE) {
            alpAnalytics?.logSearchVoice()
        } else {
            alpAnalytics?.logSearchText()
        }
    }

    val emptyMessage: String
        get() =// message displayed on ALP with empty list
            serverPropertiesRepoProvider.get()?.emptyMessage
                ?: application.getString(R.string.no_events)

    /**
     * Dismisses the current ALP.
     */
    fun dismissAlp() {
        alpRepository.dismissAlp(alpId)
    }

    init {
        // Runs during construction after the property initializers above, before any init(alpId,
        // ...) call.
        this.themeColors = themeColors
        alpStateLiveData = MutableLiveData(AlpState(documentRepository))
    }

    /**
     * Must be called once per ViewModel before any method that uses actionManager or the id-keyed
     * repository data.
     */
    fun init(alpId: String, useAlp: Boolean, fragment: Fragment) {
        this.alpId = alpId
        useAlpRepository = useAlp
        refreshAlpId = alpId

        // For the Orlando/Paris API group, the ALP is refreshed immediately instead of relying on
        // the observers alone.
        if (apiVersion.isOrlandoParisGroup) {
            alpRepository.refreshAlp(alpId)
        }


        actionManager = ActionManager(fragment, fragment.tag)
        // The ActionManager context holds only the ALP id; the other context values are left null.
        actionManager.setContext(alpId, null, null)

        val requestStatusLiveData = alpRepository.getRequestStatusLiveData(alpId)
        requestStatusLiveData.observeForever(requestStatusObserver)

        // observe the current doc in the alp repository.
        val currentDocumentLiveData = alpRepository.getAlpLiveData(alpId)
        currentDocumentLiveData.observeForever(alpModelObserver)

        val alpDataLiveData = alpRepository.getAlpDataLiveData(alpId)
        alpDataLiveData.observeForever(alpDataObserver)


        // Observe the user information
        val userRepositorySdk = userRepositoryProvider.get()
        // User data is only wired up when both the user repository and its LiveData exist;
        // otherwise userLiveData never emits.
        if (userRepositorySdk != null) {
            val sourceUserLiveData = userRepositorySdk.userLiveData
            if (sourceUserLiveData != null) {
                userLiveData.addSource(sourceUserLiveData) { user: UserModel? ->
                    postUserModel(
                        user
                    )
                }

                // set the analytics user identifiers
                val analyticsTracker = appseeAnalyticsTrackerProvider.get()
                // Analytics receive the user value present right now, which may be null if the
                // source has not loaded yet.
                analyticsTracker?.onUserUpdated(sourceUserLiveData.value)
            }
        }

        // Called last, after refreshAlpId is set, so the refresh filter compares events against
        // the new id.
        observeClientRefresh()
        observeTabBar()
    }
}
