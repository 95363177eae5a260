/*
 * Keeps the session's documents in memory and routes their loading. Each load reads the offline
 * mode and the active session when its Rx source is built, not when it is subscribed. It then goes
 * to the offline repository or the REST client, and the result is stored under a DocumentKey built
 * from id, params and request context. Storing a document posts its template to the LiveData a
 * screen got from observeTemplate, and also to the form screen LiveData when it is a form. Group
 * pages, section batches, write-back actions and refreshed records follow the same load, cache and
 * post path. Template and refreshed-item holders are created on first observe, and publishing
 * posts only to holders that already exist.
 */
package com.zennetec.mobilesky.repository

import android.content.res.Resources
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.content.EmptyStateHandler
import app.content.FavoriteStore
import app.content.ParameterDocumentViewModel
import app.core2.OfflineModeManager
import app.data2.RestClient
import app.data2.SdkManager
import app.debugdrawer2.PerformanceTraceDispatcher
import app.livedata.LazyRequest
import app.offline3.OfflineRepository
import app.offline3.OfflineWriteBackManager
import app.rules.DocumentUiRulesProcessor
import app.rules.RuleTrigger
import app.selrevan.SectionItemsCache
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentFactory
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.responces.SGFilterResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import session.SessionSource
import timber.log.Timber
import javax.inject.Provider

/**
 * Holds the documents of the signed-in session: it loads them (from the server, or from the
 * offline cache while offline), keeps the last loaded copy per [DocumentKey] and publishes the
 * templates, messages and loading flags the screens observe. The metadata of documents and
 * actions that came with the user client or the applications is kept here as well.
 */
class DocumentRepository(
    private val sdkManager: SdkManager,
    private val offlineModeManager: OfflineModeManager,
    private val offlineRepository: Provider<OfflineRepository>,
    private val alpRepository: Provider<AlpRepository>,
    private val offlineWriteBackManager: Provider<OfflineWriteBackManager>,
    private val emptyStateHandler: Provider<EmptyStateHandler>,
    private val performanceTraceDispatcher: PerformanceTraceDispatcher,
    private val favoriteStore: FavoriteStore,
    private val resources: Resources,
    private val uiRulesProcessor: Provider<DocumentUiRulesProcessor>,
    private val documentFactory: DocumentFactory,
    private val parameterDocumentViewModel: ParameterDocumentViewModel,
    private val sessionSource: SessionSource
) {

    /**
     * Last loaded copy per key. Both cacheDocument and mergeGroup write here, and templateLiveData
     * seeds new observers from it.
     */
    private val documents = mutableMapOf<DocumentKey, FullDocumentNetworkModel>()
    /**
     * Keys whose requestDocument is between subscribe and finally. It is synchronized because
     * doOnSubscribe and doFinally run on whichever threads subscribe and terminate.
     */
    private val loading = java.util.Collections.synchronizedSet(mutableSetOf<DocumentKey>())
    /**
     * One holder per key, created by templateLiveData. publishTemplate only posts to holders
     * already present.
     */
    private val templates = mutableMapOf<DocumentKey, MutableLiveData<TemplateModel>>()
    /**
     * Name and description per key, with null inputs stored as empty strings.
     */
    private val itemDefaults = mutableMapOf<DocumentKey, Pair<String, String>>()
    /**
     * Message holders keyed by document id. A null id shares the empty-string entry.
     */
    private val messages = mutableMapOf<String, MutableLiveData<String>>()
    private val documentMetadata = mutableMapOf<String, DocumentMetadata>()
    private val actionMetadata = mutableMapOf<String, ActionMetadataModel>()
    /**
     * Dedup depends on UrlModel equality, because this is a set.
     */
    private val urlModels = mutableSetOf<UrlModel>()
    /**
     * Keyed by item id. Success and error both post to the entry, but only when an observer
     * created it first.
     */
    private val refreshedItems = mutableMapOf<String, MutableLiveData<RefreshedItem>>()
    private val sections = mutableMapOf<String, MutableLiveData<SectionItemsCache>>()
    /**
     * Cache keys of section batches in flight. startSectionFetch uses add's return value as an
     * atomic check-and-mark.
     */
    private val runningSectionFetches = java.util.Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Holds subscriptions started inside this class. clearAllCaches calls clear(), which disposes
     * them but keeps the container usable for later adds.
     */
    private val disposables = CompositeDisposable()

    /**
     * True while a requestDocument runs, or as set by setLoadingState. It starts false.
     */
    private val loadingState = MutableLiveData<Boolean>(false)
    /**
     * Set to true after any requestDocument finishes (success or error) and after metadata is
     * cached. Nothing here sets it back to false.
     */
    private val loadedState = MutableLiveData<Boolean>(false)
    /**
     * Last form-screen template published, or null after clearAllCaches or clearFormScreen.
     */
    private val formScreen = MutableLiveData<FormScreenTemplateModel>()
    /**
     * Each post is a new Any, so observers see every signal as a distinct value.
     */
    private val favoriteFormSignal = MutableLiveData<Any>()

    /** Set while a form screen is being refreshed after an action. */
    var refreshing: Boolean = false

    /**
     * Re-read on every access, so a session change is picked up. It is null without an active
     * session, and callers turn that into an error or an early return.
     */
    private val restClient: RestClient?
        get() = sdkManager.activeSession

    /**
     * Every key-based lookup goes through this method, so a cached document is found again only
     * when the same id, params and context give an equal key. A null id is passed as "".
     */
    private fun keyOf(documentId: String?, params: List<ParamValue<*>>?, requestContext: String?): DocumentKey =
        documentFactory.createDocument(documentId.orEmpty(), params, requestContext)

    // ---------------------------------------------------------------------------------------------
    // Templates

    fun observeTemplate(documentId: String?, params: List<ParamValue<*>>?, requestContext: String?): LiveData<TemplateModel> =
        templateLiveData(keyOf(documentId, params, requestContext))

    /**
     * Rebuilds the key from the same arguments given to observeTemplate. If no holder exists for
     * that key, nothing happens.
     */
    fun removeTemplateObserver(
        documentId: String?,
        params: List<ParamValue<*>>?,
        requestContext: String?,
        observer: Observer<TemplateModel>
    ) {
        // The holder itself stays in templates. Only the observer is detached.
        templates[keyOf(documentId, params, requestContext)]?.removeObserver(observer)
    }

    /**
     * getOrPut creates the holder once per key. Later calls return that same instance, so all
     * screens on one key share it.
     */
    private fun templateLiveData(key: DocumentKey): MutableLiveData<TemplateModel> =
        templates.getOrPut(key) {
            // Seeds a new holder with the cached template via setValue, which LiveData requires on
            // the main thread. A screen opened on an already loaded document therefore gets the
            // template without a reload.
            MutableLiveData<TemplateModel>().also { liveData ->
                documents[key]?.template?.let { liveData.value = it }
            }
        }

    /**
     * A document without a template publishes nothing.
     */
    private fun publishTemplate(key: DocumentKey, document: FullDocumentNetworkModel) {
        val template = document.template ?: return
        // postValue is used so the caller can be on a background thread, as in Rx doOnSuccess.
        templates[key]?.postValue(template)
        // Form templates also feed the single formScreen holder, so its observers get the newest
        // form whatever its key.
        if (template is FormScreenTemplateModel) {
            formScreen.postValue(template)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Loading documents

    /** Loads the document and caches it, so the template observers get the new copy. */
    fun requestDocument(documentId: String?, params: List<ParamValue<*>>?, requestContext: String?): Single<FullDocumentNetworkModel> =
        requestDocumentOnly(documentId, params, requestContext)
            .doOnSubscribe {
                // The key is rebuilt with the same arguments so the later remove in doFinally
                // drops exactly this entry, and isRefreshDue sees it meanwhile.
                loading.add(keyOf(documentId, params, requestContext))
                loadingState.postValue(true)
            }
            .doOnSuccess { cacheDocument(it, params, requestContext) }
            .doFinally {
                // doFinally also runs on error and dispose, so a failed or cancelled load does not
                // leave the key marked as loading.
                loading.remove(keyOf(documentId, params, requestContext))
                loadingState.postValue(false)
                loadedState.postValue(true)
            }

    /** Loads the document without touching the cache. */
    fun requestDocumentOnly(documentId: String?, params: List<ParamValue<*>>?, requestContext: String?): Single<FullDocumentNetworkModel> {
        // The offline branch is chosen when the Single is built. A Single created online keeps its
        // REST source even if offline mode starts before it is subscribed.
        if (offlineModeManager.isOffline) {
            // The offline source may complete empty. switchIfEmpty turns that into an error, so
            // subscribers always get either a document or an error.
            return offlineRepository.get().fetchDocumentWithParams(documentId, params, requestContext)
                .switchIfEmpty(Single.error(IllegalStateException("Document $documentId is not available offline")))
        }
        // Without a session the Single fails at once, and no request is made.
        val client = restClient ?: return Single.error(IllegalStateException("No active session"))
        return client.getDocuments(documentId, params, requestContext)
    }

    /** True unless a load of the document is still running: a refresh the user asks for goes out. */
    fun isRefreshDue(documentId: String?, params: List<ParamValue<*>>?, requestContext: String?): Boolean =
        keyOf(documentId, params, requestContext) !in loading

    /**
     * The lambda calls requestDocument, so loads run through it also mark loading state and cache
     * their result.
     */
    fun createDocumentLoader(documentId: String?, params: List<ParamValue<*>>?, requestContext: String?): LazyRequest<FullDocumentNetworkModel> =
        LazyRequest { requestDocument(documentId, params, requestContext) }

    /**
     * The session is read inside the lambda, that is, each time the request is built, not when the
     * loader is created.
     */
    fun createFilterLoader(documentId: String?): LazyRequest<SGFilterResponse> =
        LazyRequest {
            restClient?.getFilter(documentId)
                ?: Single.error(IllegalStateException("No active session"))
        }

    /** Returns the embedded document itself when it carries its template, otherwise loads it. */
    fun resolveDocument(document: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> =
        if (document.template != null) {
            // Nothing is loaded or cached on this path.
            Single.just(document)
        } else {
            // Passes null params and context, so the loaded copy is cached under the key of the id
            // alone, not the key the embedded document came with.
            requestDocument(document.id, null, null)
        }

    /**
     * Does not touch loading or loadingState. The favorite copy is cached under the key of its own
     * document id with no params.
     */
    fun requestFavoriteDocument(documentId: String?, favoriteId: String?): Single<FullDocumentNetworkModel> {
        val client = restClient ?: return Single.error(IllegalStateException("No active session"))
        return client.getFavoriteDocument(favoriteId)
            .doOnSuccess { cacheDocument(it, null, null) }
            .doOnSubscribe { Timber.d("Favorite %s of document %s requested", favoriteId, documentId) }
    }

    fun createFavoriteDocument(
        screenId: String?,
        documentId: String?,
        params: List<ParamValue<*>>?,
        requestContext: String?
    ): Single<FullDocumentNetworkModel> {
        // On success the new favorite is cached under the params and context passed in, not under
        // the favorite's own id.
        val client = restClient ?: return Single.error(IllegalStateException("No active session"))
        return client.createFavoriteDocument(screenId, documentId, params, requestContext)
            .doOnSuccess { cacheDocument(it, params, requestContext) }
    }

    /**
     * The server call runs on the IO scheduler, and results arrive on the main thread, so callers
     * may touch views directly.
     */
    fun requestScreenAlert(redirection: ScreenAlertRedirectionModel): Single<ScreenAlertResponseModel> {
        val client = restClient ?: return Single.error(IllegalStateException("No active session"))
        return client.getScreenAlert(redirection)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Loads the record of a form screen; the result goes to [observeRefreshedItems]. */
    fun loadDocumentRecord(requestContext: String?, recordId: String?) {
        // Without a session nothing is loaded, and neither success nor null is posted.
        val client = restClient ?: return
        disposables.add(
            client.getRefreshedItem(requestContext, recordId)
                .subscribeOn(Schedulers.io())
                .subscribe({ publishRefreshedItem(it) }, { error ->
                    Timber.e(error, "Unable to load record %s", recordId)
                    // Posts null only if someone has already called observeRefreshedItems for this
                    // id. Observers must therefore handle a null value as a failed load.
                    refreshedItems[recordId.orEmpty()]?.postValue(null)
                })
        )
    }

    // ---------------------------------------------------------------------------------------------
    // Groups of list documents

    fun loadGroupPage(
        group: SGVGroup<ListTemplateItem>?,
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        isSelectedItemInFirstPage: Boolean,
        itemViews: List<ItemView>?,
        documentKey: DocumentKey?,
        document: FullDocumentNetworkModel?
    ): Maybe<SGVGroup<ListTemplateItem>> {
        // A null group passes a null id to both sources.
        val groupId = group?.id
        // Offline, the filter params, server params and context are not used; only the document
        // and group ids reach the offline repository.
        val source: Single<SGVGroup<ListTemplateItem>> = if (offlineModeManager.isOffline) {
            offlineRepository.get().loadDocumentGroup(documentId, groupId, null)
                .switchIfEmpty(Single.error(IllegalStateException("Group $groupId is not available offline")))
        } else {
            // paramValuesForFilter takes precedence over paramValues whenever it is not null.
            restClient?.getGroup(documentId, groupId, paramValuesForFilter ?: paramValues, serverParamValues, requestContext)
                ?: Single.error(IllegalStateException("No active session"))
        }
        // UI rules run only when item views are given and the selected item is not in the first
        // page. Otherwise the loaded group is returned as is.
        val processed = if (itemViews != null && !isSelectedItemInFirstPage) {
            // A rules error or an empty result falls back to the unprocessed group, so rule
            // problems never fail the load.
            source.flatMap { loaded ->
                uiRulesProcessor.get().processListGroups(itemViews, listOf(loaded))
                    .map { it.firstOrNull() ?: loaded }
                    .onErrorReturnItem(loaded)
            }
        } else {
            source
        }
        // On success the document passed in is stored under the key passed in. The loaded group
        // itself is not merged into the cache here.
        return processed
            .doOnSuccess { if (documentKey != null && document != null) documents[documentKey] = document }
            .toMaybe()
    }

    /**
     * Loads a group of a list document and puts its items into the cached document, so the
     * template observers get the document with the new items.
     */
    fun loadSgvGroup(
        groupId: String?,
        documentId: String?,
        params: List<ParamValue<*>>?,
        serverParams: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValues: List<ParamValue<*>>?,
        replaceItems: Boolean
    ): Completable {
        // The same key as requestDocument, so the merge finds the document loaded with these
        // arguments.
        val key = keyOf(documentId, params, requestContext)
        val source: Single<SGVGroup<ListTemplateItem>> = if (offlineModeManager.isOffline) {
            offlineRepository.get().loadDocumentGroup(documentId, groupId, null)
                .switchIfEmpty(Single.error(IllegalStateException("Group $groupId is not available offline")))
        } else {
            // The next page is asked for by the PaginationContext of the group's last page.
            val nextPage = if (replaceItems) null else (documents[key]?.template as? SGVTemplateModel<*, *>)
                ?.groups?.firstOrNull { it.id == groupId }?.paginationContext?.toString()
            // paramValues takes precedence over params when not null. nextPage is null when
            // replaceItems is set, or when the document, group or context is not cached.
            restClient?.getGroup(documentId, groupId, paramValues ?: params, serverParams, requestContext, nextPage)
                ?: Single.error(IllegalStateException("No active session"))
        }
        // The merge runs in doOnSuccess, so it runs on the thread that delivers the group, before
        // the Completable completes.
        return source.doOnSuccess { loaded -> mergeGroup(key, loaded, replaceItems) }.ignoreElement()
    }

    /**
     * The cast assumes groups of ListTemplateItem. A template of another type fails the as? check
     * and returns early.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mergeGroup(key: DocumentKey, loaded: SGVGroup<ListTemplateItem>, replaceItems: Boolean) {
        // If the document is no longer cached, for example after clearAllCaches, the loaded group
        // is dropped.
        val document = documents[key] ?: return
        val template = document.template as? SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem> ?: return
        val groups = template.groups
        // Groups are matched by id. An unknown id appends the loaded group at the end.
        val index = groups.indexOfFirst { it.id == loaded.id }
        when {
            index < 0 -> groups.add(loaded)
            // On refresh the loaded group replaces the old one, items and pagination included.
            replaceItems -> groups[index] = loaded
            // The loaded page follows the shown items and brings its own IsLast and PaginationContext.
            else -> groups[index] = loaded.also { it.insertItemsAt(0, groups[index].items) }
        }
        // The cached document was changed in place, so publishing reposts the same template
        // instance.
        publishTemplate(key, document)
    }

    // ---------------------------------------------------------------------------------------------
    // Cache

    fun cacheDocument(document: FullDocumentNetworkModel?, params: List<ParamValue<*>>?, requestContext: String?) {
        // A null document, or one without an id, is ignored.
        val documentId = document?.id ?: return
        // The key uses the document's own id, not the id the caller asked for.
        val key = keyOf(documentId, params, requestContext)
        documents[key] = document
        publishTemplate(key, document)
    }

    /**
     * Caches the document. With business rules the document is run through the UI rules first and
     * the processed copy is cached.
     */
    fun cacheDocumentAndRedirects(
        document: FullDocumentNetworkModel?,
        paramValues: List<ParamValue<*>>?,
        requestContext: String?,
        hasDocumentBusinessRules: Boolean
    ) {
        // The unprocessed document is cached first, so observers see it at once, before the rules
        // finish.
        if (document == null) return
        cacheDocument(document, paramValues, requestContext)
        if (hasDocumentBusinessRules) {
            // The rules get a deep copy, so the instance cached just above is not changed by them.
            // The processed copy then replaces it under the same key on the main thread, and a
            // rules error leaves the unprocessed one in place.
            disposables.add(
                uiRulesProcessor.get().processDocumentRules(document.deepCopy(), RuleTrigger.OnLoad, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ cacheDocument(it, paramValues, requestContext) }, { Timber.e(it) })
            )
        }
    }

    /**
     * Returns null when nothing is cached under that key.
     */
    fun getDocumentByKey(key: DocumentKey): FullDocumentNetworkModel? = documents[key]

    fun updateItemDefaults(documentId: String?, params: List<ParamValue<*>>?, requestContext: String?, name: String?, description: String?) {
        itemDefaults[keyOf(documentId, params, requestContext)] = Pair(name.orEmpty(), description.orEmpty())
    }

    /**
     * Templates, messages and refreshedItems are kept, so screens stay attached to their holders.
     * Those holders simply stop getting posts for dropped documents.
     */
    fun clearAllCaches() {
        documents.clear()
        loading.clear()
        itemDefaults.clear()
        documentMetadata.clear()
        actionMetadata.clear()
        urlModels.clear()
        sections.clear()
        runningSectionFetches.clear()
        // Running loads, section batches and record requests started here are disposed. Their
        // doFinally blocks still remove their keys.
        disposables.clear()
        formScreen.postValue(null)
    }

    // ---------------------------------------------------------------------------------------------
    // Metadata

    fun findDocumentMetadata(documentId: String?): DocumentMetadata? =
        documentId?.let { documentMetadata[it] }

    /**
     * For an unknown or null id this returns a new placeholder holding only the id. It is not
     * stored.
     */
    fun getDocumentMetadata(documentId: String?): DocumentMetadata =
        findDocumentMetadata(documentId) ?: DocumentMetadata(documentId, null, null, null, null)

    /**
     * Entries without an id are skipped. A later entry with the same id replaces an earlier one,
     * and loadedState turns true even for a null list.
     */
    fun cacheDocumentMetadata(list: List<DocumentMetadata>?) {
        list?.forEach { metadata -> metadata.id?.let { documentMetadata[it] = metadata } }
        loadedState.postValue(true)
    }

    fun findActionMetadata(actionId: String?): ActionMetadataModel? =
        actionId?.let { actionMetadata[it] }

    /**
     * Metadata without an id is not stored.
     */
    fun cacheActionMetadata(metadata: ActionMetadataModel?) {
        metadata?.id?.let { actionMetadata[it] = metadata }
    }

    fun cacheActionMetadataList(list: List<ActionMetadataModel>?) {
        list?.forEach { cacheActionMetadata(it) }
    }

    // ---------------------------------------------------------------------------------------------
    // Played videos and opened links of cells templates

    fun hasUrlModel(url: UrlModel?): Boolean = url != null && urlModels.contains(url)

    /**
     * Null is ignored, and adding a model already present leaves the set unchanged.
     */
    fun addUrlModel(url: UrlModel?) {
        if (url != null) urlModels.add(url)
    }

    fun clearUrlModels() {
        urlModels.clear()
    }

    // ---------------------------------------------------------------------------------------------
    // State

    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * Uses postValue, so it can be called from any thread.
     */
    fun setLoadingState(loading: Boolean) {
        loadingState.postValue(loading)
    }

    fun getLoadedState(): LiveData<Boolean> = loadedState

    /**
     * The holder is created on first request and then shared. A null id maps to the "" entry.
     */
    fun getMessageLiveData(documentId: String?): MutableLiveData<String> =
        messages.getOrPut(documentId.orEmpty()) { MutableLiveData() }

    /**
     * A later getMessageLiveData creates a new holder, so observers of the removed one get no
     * further messages.
     */
    fun removeMessageLiveData(documentId: String) {
        messages.remove(documentId)
    }

    fun removeMessageObserver(documentId: String?, observer: Observer<String>?) {
        if (observer != null) messages[documentId.orEmpty()]?.removeObserver(observer)
    }

    fun getFormScreenLiveData(): LiveData<FormScreenTemplateModel> = formScreen

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun clearFormScreen() {
        formScreen.value = null
    }

    fun getFavoriteFormSignal(): LiveData<Any> = favoriteFormSignal

    /**
     * Creates the holder that loadDocumentRecord and action responses post to. Without this call,
     * those posts are dropped.
     */
    fun observeRefreshedItems(itemId: String?): LiveData<RefreshedItem> =
        refreshedItems.getOrPut(itemId.orEmpty()) { MutableLiveData() }

    fun removeRefreshObserver(itemId: String?, observer: Observer<RefreshedItem>) {
        refreshedItems[itemId.orEmpty()]?.removeObserver(observer)
    }

    /**
     * The item is routed by its own itemId, not by the id that was requested.
     */
    private fun publishRefreshedItem(item: RefreshedItem?) {
        if (item == null) return
        refreshedItems[item.itemId.orEmpty()]?.postValue(item)
    }

    // ---------------------------------------------------------------------------------------------
    // Actions

    fun executeWriteBack(
        requestContext: String?,
        paramValues: List<ParamValue<*>>?,
        sourceId: String?,
        formMode: Int,
        action: ActionManager.WriteBackAction,
        hasAlert: Boolean
    ): Single<AlertResponse> =
        if (!offlineModeManager.isOffline) {
            // Online, the action goes to the instance; offline, it waits in the outbox.
            val client = restClient ?: return Single.error(IllegalStateException("No active session"))
            // Built per call with a provider, so the network state is read when it is needed
            // rather than fixed at construction.
            val config = app.config.AppConfig(Provider { sdkManager.networkState })
            (if (action.parameterData != null) config.createParameterActionBody(action.previousDocumentId, paramValues.orEmpty(), action.parameterData, action.actionMetadata.id, sourceId)
            else config.createActionBody(null, paramValues.orEmpty(), action.actionMetadata.id, action.params, sourceId))
                .flatMap { body -> client.postWriteBackAction(body, action.actionMetadata.id, action.reAuthToken) }
                .map { response ->
                    onActionResponse(response, requestContext, formMode, hasAlert)
                    // The map returns the response unchanged after the side effects, so the caller
                    // sees the same alert.
                    response
                }
        } else offlineWriteBackManager.get().submitActionWithAlert(
            action.previousDocumentId,
            paramValues.orEmpty(),
            sourceId,
            action.actionMetadata,
            action.params,
            action.parameterData,
            action.redirection,
            action.parameterDocumentProperties
        ).map { result ->
            val response = result.first ?: AlertResponse()
            // Offline, a missing alert becomes an empty AlertResponse, so the same handling runs
            // on both paths.
            onActionResponse(response, requestContext, formMode, hasAlert)
            response
        }

    /**
     * Sends the outbox item of that id again with the values edited on the outbox's parameter
     * screens: the stored item takes them in place of its own and is synced (formResponse is the
     * item's id, as both callers hand it).
     */
    fun requestOfflineAction(formResponse: Int, paramValues: List<ParamValue<*>>?, parameterData: ParameterData?): Single<AlertResponse> =
        offlineWriteBackManager.get().syncPendingActions(formResponse, paramValues.orEmpty(), parameterData)
            .map { result -> AlertResponse(result.alerts, null) }

    /**
     * Runs inside map, so it runs on the thread that delivered the response.
     */
    private fun onActionResponse(response: AlertResponse, requestContext: String?, formMode: Int, hasAlert: Boolean) {
        // A returned document is cached under null params with this context. Observers of that key
        // get its template.
        response.document?.let { cacheDocument(it, null, requestContext) }
        publishRefreshedItem(response.refreshedItem)
        // Example: formMode NO_FORM (-1) never signals, while any other mode signals when hasAlert
        // is true.
        if (hasAlert && formMode != NO_FORM) {
            favoriteFormSignal.postValue(Any())
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Sections of SelreVan templates

    fun getSectionLiveData(key: String): LiveData<SectionItemsCache> =
        getOrCreateSectionLiveData(key, true)!!

    /**
     * With create false this only looks up the holder and may return null. With create true
     * getOrPut returns the existing holder or a new one.
     */
    fun getOrCreateSectionLiveData(key: String, create: Boolean): MutableLiveData<SectionItemsCache>? =
        if (create) sections.getOrPut(key) { MutableLiveData() } else sections[key]

    /**
     * Loads the documents of the sections in one batch. Returns false when a fetch for the same
     * key is still running or there is no session, so no new fetch was started.
     */
    fun startSectionFetch(requestContext: String?, sectionIds: MutableList<String>, cacheKey: String): Boolean {
        // No session returns false before the key is marked, so a later call can still start the
        // fetch.
        val client = restClient ?: return false
        if (!runningSectionFetches.add(cacheKey)) return false
        // Cannot be null, because create is true.
        val liveData = getOrCreateSectionLiveData(cacheKey, true)!!
        // Reuses the cache already shown, so sections from earlier batches stay and new ones are
        // added to it.
        val cache = liveData.value
            ?: SectionItemsCache(mutableMapOf<Pair<String, String>, List<AlpItemModel>>(), parameterDocumentViewModel)
        // Duplicate ids are fetched once: ["a", "b", "a"] gives two requests.
        val requests = sectionIds.distinct().map { sectionId ->
            client.getDocuments(sectionId, null, requestContext)
                .doOnSuccess { document ->
                    cache.addSection(Pair(sectionId, document.id.orEmpty()), document)
                    // Posting after each section lets the screen show partial results while the
                    // others still load.
                    liveData.postValue(cache)
                }
                .ignoreElement()
                .onErrorComplete()
        }
        // onErrorComplete on each request means a failed section is skipped and merge still
        // completes. The final post then delivers whatever was loaded.
        disposables.add(
            Completable.merge(requests)
                .subscribeOn(Schedulers.io())
                .doFinally { runningSectionFetches.remove(cacheKey) }
                .subscribe({ liveData.postValue(cache) }, { Timber.e(it) })
        )
        // Returns as soon as the batch is started, before any section arrives.
        return true
    }

    /**
     * NO_FORM is the formMode value that onActionResponse treats as coming from outside a form.
     */
    companion object {
        /** Form mode of actions that do not come from a form. */
        const val NO_FORM = -1
    }
}
