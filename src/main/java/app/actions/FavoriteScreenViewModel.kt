/*
 * Tracks whether the document on screen is saved as a favorite, and lets the user add or remove
 * it. State is kept in currentFavorite, documentId3 and favoriteFlag. refreshFavoriteState
 * reconciles them, either from an already known favorite or by a lookup in FavoriteStore keyed on
 * the document id plus a FavoriteContext built from the current filter and server params. Adding
 * and removing set favoriteFlag optimistically and roll it back on error, while a forever-observer
 * on the favorites list clears the flag once the known favorite disappears. applyFavoriteParams
 * runs before loading so that serverParams and currentFavorite are already in place.
 */
package app.actions

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.content.ChartReportViewModel
import app.content.EmptyStateHandler
import app.content.FavoriteStore
import app.core2.OfflineModeManager
import app.data2.SdkManager
import app.document.DocumentViewModel
import app.offline3.OfflineRepository
import app.util.NetworkSecurityUtil
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.toAnalyticsSource
import com.zennetec.mobilesky.utils.AppType
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.general.IconModel
import errors.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import app.livedata.BooleanState
import app.livedata.SingleLiveEvent
import logging.Logger
import app.config.AppConfig
import session.SessionSource

/**
 * Manages favorite screen state, including checking, adding, and removing favorites.
 */
abstract class FavoriteScreenViewModel(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: SdkManager,
    offlineModeTracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    appseeAnalyticsTracker: Provider<AnalyticsTracker>,
    serverPropertiesRepo: Provider<DurationLabels>,
    chartReportRepository: ChartReportViewModel,
    private val favoritesRepository: FavoriteStore,
    private val documentRequestUtils: AppConfig,
    emptyStateRepositoryProvider: Provider<EmptyStateHandler>,
    clientRefreshManager: SessionSource): DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepo,
    chartReportRepository,
    favoritesRepository,
    emptyStateRepositoryProvider,
    clientRefreshManager) {

    /**
     * Read once at construction; when false, refreshFavoriteState never performs the favorite
     * lookup.
     */
    private val canFavorite: Boolean = favoritesRepository.isFavoriteSupported()

    /**
     * Key for saving and finding favorites, set by refreshFavoriteState from documentId2, the
     * template id or the known favorite's own documentId.
     */
    private var documentId3: String? = null
    /**
     * Set by applyFavoriteParams or setScreenId; while it is null, loadFavoriteDocument does
     * nothing.
     */
    private var screenId: String? = null
    /**
     * Comes from template.shouldShowFavorite() in onTemplateApplied or from setFavoriteEnabled,
     * and gates the lookup in refreshFavoriteState.
     */
    private var favoriteEnabled = false
    /**
     * When non-null, refreshFavoriteState trusts it and skips the lookup, so the backend filter
     * callbacks clear it to force a fresh check.
     */
    private var currentFavorite: FavoriteModel? = null

    private val isLoading = BooleanState()
    val loadingState2: BooleanState get() = isLoading

    /**
     * Fed by the offline-state source, but addScreenToFavorites also forces it false while a save
     * is in flight.
     */
    private val onlineState = MediatorLiveData<Boolean>()
    val isOnline: MediatorLiveData<Boolean> get() = onlineState

    /**
     * Single events, so an error message or prompt is delivered once rather than replayed to a new
     * observer.
     */
    private val errorResId = SingleLiveEvent<Int>()
    fun getErrorResId(): SingleLiveEvent<Int> {
        return errorResId
    }

    private val pendingTitle = SingleLiveEvent<String>()
    fun getPendingTitle(): SingleLiveEvent<String> {
        return pendingTitle
    }

    private val pendingName = SingleLiveEvent<String>()
    fun getPendingName(): SingleLiveEvent<String> {
        return pendingName
    }

    private val favoriteFlag = BooleanState()
    val favoriteLiveData: BooleanState get() = favoriteFlag

    /**
     * Suppresses only the lookup branch of refreshFavoriteState; a known favorite still sets the
     * flag.
     */
    private var skipAutoCheck = false

    /**
     * Taken from the favorite's uiParams or built from the banner params; buildFavoriteContext
     * wraps it into a SubmittedForm when non-empty.
     */
    private var serverParams: List<ServerParamValue<*>>? = null

    /**
     * Runs on every favorites-list emission but acts only when a favorite is known; a failed
     * findById clears both the flag and currentFavorite.
     */
    private val favoritesObserver = Observer<List<FavoriteModel>> {
        currentFavorite?.let { fm ->
            // sync state on any changes of favorites
            val newFm = favoritesRepository.findById(fm.favoriteId)
            favoriteFlag.value = newFm != null
            if (newFm == null) {
                currentFavorite = null
            }
        }
    }

    /**
     * Registration happens during base construction, before any subclass initializers run.
     */
    init {
        observeFavorites()
    }

    /**
     * The result goes through constructServerParams in buildFavoriteContext, and only the first
     * built param is used.
     */
    abstract fun getFilterParams(): List<@JvmWildcard ParamValue<*>?>?

    fun observeFavorites() {
        //observe offline state to update the UI
        onlineState.addSource(settings.observeOfflineState()) { isOffline ->
            if (isOffline != null) {
                Logger.info("Favorites Flow: isOffline? $isOffline")
                // A null offline value is ignored; otherwise online is simply the negation, so
                // true offline gives false.
                onlineState.value = !isOffline
            }
        }
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        favoritesRepository.getFavoritesLive().observeForever(favoritesObserver)
    }

    override fun restoreDocument(templateId: String?, filterParams: List<ParamValue<*>>?, selectedDocumentId: String?, selectedReportId: String?) {
        // The super call comes first so documentId2 and template are restored before
        // refreshFavoriteState reads them.
        super.restoreDocument(templateId, filterParams, selectedDocumentId, selectedReportId)
        //restore favorite state
        refreshFavoriteState()
    }

    fun setSkipAutoCheck(skipAutoCheck: Boolean) {
        this.skipAutoCheck = skipAutoCheck
    }

    /**
     * Called when backend filters are applied.
     */
    fun onBackendFiltersApplied() {
        Logger.info("Favorites Flow: onBackendFiltersApplied was called.")
        currentFavorite = null
        refreshFavoriteState()
    }

    /**
     * Called when backend filters are reset; the favorite state is refreshed only when [skipRefresh] is true.
     */
    fun onBackendFiltersReset(skipRefresh: Boolean) {
        Logger.info("Favorites Flow: onBackendFiltersReset was called.")
        if (skipRefresh) {
            currentFavorite = null
            refreshFavoriteState()
        }
    }

    /**
     * Removes the screen from favorites, or asks for a favorite name to add it.
     */
    fun toggleFavorite() {
        // The decision reads favoriteFlag, which may already hold an optimistic value from a
        // pending add or remove.
        if (isFavorite()) {
            removeScreenFromFavorites()
        } else {
            // Does not save anything; it asks the UI for a name, offering the template title, and
            // the UI later calls addScreenToFavorites.
            pendingName.value = getTemplateTitle()
        }
    }

    /**
     * Refreshes the favorite state.
     */
    fun onFavoriteRefresh() {
        refreshFavoriteState()
    }

    fun setFavoriteEnabled(enabled: Boolean?) {
        // A null argument leaves the previous setting unchanged.
        if (enabled != null) {
            this.favoriteEnabled = enabled
        }
    }

    fun setParamsAndLoad(templateId: String?,
                         banner: List<ParamValue<*>>?,
                         scopeId: String?,
                         templateOfflineId: String?,
                         loadFromOfflineCache: Boolean,
                         screenId: String?) {
        //First apply favorite params and then load document
        applyFavoriteParams(banner, screenId)
        // The banner is passed on unchanged; serverParams was derived from it separately.
        super.loadDocument(templateId, banner, scopeId, templateOfflineId, loadFromOfflineCache)
    }

    @SuppressLint("CheckResult")
    fun loadFavoriteDocument() {
        // Offline reloads the current document; online additionally requires
        // NetworkSecurityUtil.isEnabledDefault(), otherwise only a no-network message is shown.
        screenId?.let { currentScreenId ->
            setAutoRefresh(true)
            if (settings.isOffline()) {
                super.reloadDocument()
            } else if (NetworkSecurityUtil.isEnabledDefault()) {
                // Built from the screen id, documentId2, params and documentContext; the work runs
                // on the io scheduler and the result is delivered on the main thread.
                documentRepository.createFavoriteDocument(currentScreenId, documentId2, params, documentContext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ doc -> onFavoriteDocumentLoaded(doc) }, {
                        ErrorConsumer.accept(it)
                        showErrorMessage(R.string.error_loading_content)
                    })
            } else {
                snackbarHelper.showNoNetworkMessage()
            }
        }
    }

    /**
     * Called when the favorite document is loaded.
     */
    open fun onFavoriteDocumentLoaded(favoriteDocumentModel: FullDocumentNetworkModel) {
        val template = favoriteDocumentModel.template
        // A response without a template leaves the current template in place.
        if (template != null) {
            setTemplate(template)
        }
    }

    protected fun setScreenId(screenId: String?) {
        this.screenId = screenId
    }

    protected fun getScreenId() = screenId

    protected fun getServerParams(): List<ServerParamValue<*>>? = serverParams

    /**
     * Call, when need to add screen to Favorite.
     *
     * @param favoriteName - name of the favorite.
     */
    @SuppressLint("CheckResult")
    fun addScreenToFavorites(favoriteName: String) {
        favoriteFlag.value = true //optimistic UI update
        // Reports offline while the save runs; doFinally recomputes the real state from settings
        // after success or error.
        onlineState.value = false
        // A null documentId3 is sent as an empty string.
        favoritesRepository.saveFavorite(documentId3 ?: "", favoriteName, buildFavoriteContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onlineState.value = !settings.isOffline() }
                .subscribe({
                    // Storing the saved model lets a later remove use it and lets
                    // favoritesObserver track it.
                    currentFavorite = it
                    logFavoriteSaveEvent(it)
                    onFavoriteAddedToBackend(favoriteName)
                }, {
                    ErrorConsumer.accept(it)
                    // postValue rolls back the optimistic true set before the request.
                    favoriteFlag.postValue(false)
                    showErrorMessage(R.string.error_adding_screen_to_favorites)
                })
    }

    /**
     * Call, when need to remove screen from Favorite.
     */
    @SuppressLint("CheckResult")
    private fun removeScreenFromFavorites() {
        favoriteFlag.value = false //optimistic UI update
        val favoriteModel = currentFavorite
        // With no known favorite the flag is still switched to false, but only a warning is logged
        // and nothing is removed.
        favoriteModel?.let {
            favoritesRepository.removeFavorite(favoriteModel).subscribe({ currentFavorite = null },
                    { throwable ->
                        ErrorConsumer.accept(throwable)
                        // OFFLINE_NOT_SYNCED failures keep the flag false with no message; any
                        // other error restores true and shows an error.
                        if (!OfflineRepository.OFFLINE_NOT_SYNCED.test(throwable)) {
                            favoriteFlag.postValue(true)
                            showErrorMessage(R.string.error_removing_screen_from_favorites)
                        }
                    })
        } ?: Logger.warn("Favorites Flow: removeScreenFromFavorites: favoriteModel is null !!")
    }

    @SuppressLint("CheckResult")
    private fun checkIfScreenFavorite() {
        Logger.info("Favorites Flow: checkIfScreenFavorite was called.")
        val query = buildFavoriteContext()
        // A synchronous lookup; a miss sets currentFavorite to null and the flag to false.
        currentFavorite = favoritesRepository.findFavorite(documentId3 ?: "", query)
        favoriteFlag.value = currentFavorite != null
    }

    private fun buildFavoriteContext(): FavoriteContext {
        // first() throws on an empty list, so constructServerParams must return at least one
        // element.
        val currentParam = documentRequestUtils.constructServerParams(getFilterParams()).first()
        // Null or empty serverParams yields a null form rather than an empty SubmittedForm.
        val uiForm = serverParams?.takeIf { it.isNotEmpty() }?.let { SubmittedForm(it) }
        return FavoriteContext(currentParam, uiForm, getRecordInfo(), getAnalyticsSource())
    }

    /**
     * Null by default; subclasses supply record details for the favorite context.
     */
    protected open fun getRecordInfo(): RecordInfo? = null

    private fun onFavoriteAddedToBackend(favoriteName: String) { //called on success
        Logger.info("Favorites Flow : onFavoriteAddedToBE: was called.")
        // currentFavorite and analytics are already recorded; only the title event and the list
        // refresh depend on canAddFavorite.
        if (isFavoriteAddAllowed()) {
            notifyFavoriteAdded(favoriteName)
        }
    }

    private fun isFavorite(): Boolean {
        return favoriteFlag.isTrue()
    }

    //show error message to user
    private fun showErrorMessage(errorResId: Int) {
        this.errorResId.value = errorResId
    }

    private fun notifyFavoriteAdded(title: String) {
        pendingTitle.value = title
        // Reloading the list makes favoritesObserver re-check currentFavorite.
        favoritesRepository.refreshFavorites()
    }

    private fun isFavoriteAddAllowed(): Boolean {
        return favoritesRepository.canAddFavorite()
    }

    private fun refreshFavoriteState() {
        if (currentFavorite == null) {
            // documentId2 wins; the template id is the fallback, and both null leaves documentId3
            // null so the check is skipped.
            documentId3 = documentId2 ?: template?.id
            // All three conditions must hold; for example, favoriteEnabled false means no lookup
            // and favoriteFlag keeps its old value.
            if (canFavorite && favoriteEnabled && documentId3 != null) {
                if (!skipAutoCheck) {
                    isLoading.value = true
                    checkIfScreenFavorite()
                }
            }
        } else {
            // Known favorite: its own documentId is used, and online and favorite are forced true
            // with no lookup.
            documentId3 = currentFavorite?.documentId
            isLoading.value = true
            onlineState.value = true
            //Favorite already set
            favoriteFlag.value = true
        }
    }

    override fun onCleared() {
        Logger.info("Favorites Flow: onCleared was called.")
        // Removing the forever-observer stops the store from calling into this cleared view model.
        favoritesRepository.getFavoritesLive().removeObserver(favoritesObserver)
        onlineState.removeSource(settings.observeOfflineState())
        super.onCleared()
    }

    override fun onTemplateApplied(template: TemplateModel) {
        // Applying a template resets favoriteEnabled, so a template that hides favorites disables
        // the lookup.
        favoriteEnabled = template.shouldShowFavorite()
        refreshFavoriteState()
    }

    private fun logFavoriteSaveEvent(favoriteModel: FavoriteModel?) {
        val appseeAnalyticsTracker = analyticsProvider.get()
        val hashMap = HashMap<String, String>()
        hashMap[AnalyticsTracker.PropertyKey.APPLICATION_NAME.keyName] = AppType.fromRequestorDefault().toAnalyticsSource().value
        // A null model produces the text "null" for the id and the type is looked up from a null
        // icon value.
        hashMap[AnalyticsTracker.PropertyKey.APPLET_ID.keyName] = favoriteModel?.favoriteId.toString()
        hashMap[AnalyticsTracker.PropertyKey.APPLET_TYPE.keyName] = IconModel.getFavoriteType(favoriteModel?.icon?.value).toString()
        hashMap[AnalyticsTracker.PropertyKey.INSTANCE_ID.keyName] = appseeAnalyticsTracker.getInstanceAndUserIds().toString()
        appseeAnalyticsTracker.addEvent(AnalyticsTracker.EventName.FAVORITE_SCREEN_SAVE.eventName, hashMap)
    }

    /**
     * Defaults to documentContext and becomes the analytics source inside FavoriteContext.
     */
    protected open fun getAnalyticsSource() = documentContext

    /** Hooks of a web document screen; its view model (app.upload.DocumentViewModel) answers them. */
    open fun onBackPressed() {}

    /**
     * No-op by default.
     */
    protected open fun onFileDownloaded(fileName: String?, contentDisposition: String?, url: com.zennetec.sdk.rest.models.general.UrlModel?) {}

    fun applyFavoriteParams(banner: List<ParamValue<*>>?, screenId: String?) {
        // The screen id doubles as a favorite id; if no favorite matches, currentFavorite becomes
        // null, and a null screenId keeps the previous favorite.
        screenId?.let { currentFavorite = favoritesRepository.findById(it) }
        this.screenId = screenId
        // Example: a known favorite supplies its stored uiParams and the banner is ignored; with
        // no favorite, the banner values are converted into server params.
        serverParams = currentFavorite.let { if (it == null) documentRequestUtils.constructServerParams(banner) else it.uiParams }
        refreshFavoriteState()
    }
}
