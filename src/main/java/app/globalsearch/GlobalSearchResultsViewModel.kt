package app.globalsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import app.content.GlobalSearchRepository
import app.data2.ReleaseFamily
import app.debugdrawer2.PerformanceTraceDispatcher
import app.rules.DocumentUiRulesProcessor
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.ElapsedTimer
import com.zennetec.sdk.analytics.EventTracker
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SearchGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.TypoHandler
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import logging.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import javax.inject.Provider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class GlobalSearchResultsViewModel(
    private val globalSearchRepository: GlobalSearchRepository,
    private val appseeAnalyticsTracker: Provider<AnalyticsTracker>,
    private val stopwatchProvider: Provider<ElapsedTimer>,
    private val performanceTraceRepository: PerformanceTraceDispatcher,
    private val analyticsRepository: EventTracker?,
    private val apiVersion: ReleaseFamily,
    private val uiRulesRepository: DocumentUiRulesProcessor?
) : ViewModel() {

    var currentQuery: GlobalSearchResultsQuery? = null
        set(newQuery) {
            // Every assignment, including the copy() calls during paging and state updates,
            // rebuilds analyticsComponents from the contextApplicationId stored at that moment. In
            // search() contextApplicationId is assigned before this runs.
            field = newQuery
            val searchTerm = newQuery?.globalSearchTerm
            analyticsComponents = SearchAnalyticsComponents(searchTerm, contextApplicationId)
        }

    var analyticsComponents: SearchAnalyticsComponents? = null
        private set

    private val resultsLiveData = MutableLiveData<GlobalSearchResults>()

    private val viewStateLiveData = MutableLiveData(ViewState.LOADING)

    private val filtersLiveData = MutableLiveData<List<GlobalSearchSource>>()

    private val hasVisibleResultsData = MutableLiveData(true)

    private val typoHandlerLiveData = MutableLiveData<TypoHandler>()

    private val emptyStateLiveData = MutableLiveData<EmptyStateModel>()

    private var contextApplicationId: String? = null

    private var configAppId: String? = null

    private var currentTemplate: GlobalSearchResultsTemplateModel? = null

    private var queryStarted = false

    private var appendResults: CompositeDisposable = CompositeDisposable()

    private var executeSearch = false

    private var hasSelectedSources = false

    fun getEmptyState(): LiveData<EmptyStateModel> = emptyStateLiveData

    fun getResults(): LiveData<GlobalSearchResults> = resultsLiveData

    fun getViewState(): LiveData<ViewState> = viewStateLiveData

    fun getFilters(): LiveData<List<GlobalSearchSource>> = filtersLiveData

    fun hasVisibleResults(): LiveData<Boolean> = hasVisibleResultsData

    fun getTypoHandler(): LiveData<TypoHandler> = typoHandlerLiveData

    fun getSelectedGlobalSearchSource(): String? {
        return currentQuery?.selectedGlobalSearchSource
    }

    // --------------------------------------------------------------------
    // ERROR HANDLING
    // --------------------------------------------------------------------

    private fun onSearchError(t: Throwable) {
        Logger.e(t)
        // Results and template are left as they were, only the view state changes.
        viewStateLiveData.value = ViewState.ERROR
    }

    // --------------------------------------------------------------------
    // PAGINATION
    // --------------------------------------------------------------------

    /**
     * Requests the next page when exactly one group has results, that group is not the last page
     * and its next page token has not been requested yet.
     */
    fun loadNextPage() {
        val group = getGroup()

        if (group == null) {
            return
        }

        if (group.isLast) {
            return
        }

        // Stops a second request for the same token. If a merged page carries no new token, the
        // first group keeps the old one and paging stops here.
        if (currentQuery?.pagingToken == group.nextPageToken) {
            return
        }

        currentQuery = currentQuery?.copy(
            pagingToken = group.nextPageToken
        )

        runSearch()
    }

    private fun shouldLoadNextPage(globalSearchResults: GlobalSearchResultsTemplateModel?) {
        val groupSize = globalSearchResults?.groups?.firstOrNull()?.items?.size ?: 0

        val existingResultsSize =
            currentTemplate?.groups?.firstOrNull()?.items?.size ?: 0

        // A short page while fewer than 20 results are shown pulls in the next page right away.
        if (groupSize in 1..10 && existingResultsSize < 20) {
            loadNextPage()
        }
    }

    /**
     * Entry point for search. Only the first call starts a query; later calls are ignored.
     *
     * @param globalSearchTerm The search term that should be used for the search request
     * @param selectedGlobalSearchSource The id of the [GlobalSearchSource] that is selected.
     * @param allGlobalSearchSources List containing all [GlobalSearchSource]s that are valid. This will
     * be used to expose filters to the fragment.
     * @param configAppId The global search config app id used for the request.
     * @param contextApplicationId The context application id used for analytics.
     * @param executeSearch When `true`, the filter and visibility state is not updated after results arrive.
     */
    fun search(
        globalSearchTerm: String?,
        selectedGlobalSearchSource: String?,
        allGlobalSearchSources: List<GlobalSearchSource>?,
        configAppId: String?,
        contextApplicationId: String?,
        executeSearch: Boolean
    ) {

        if (queryStarted) {
            return
        }

        this.contextApplicationId = contextApplicationId
        currentQuery = GlobalSearchResultsQuery(
            globalSearchTerm,
            selectedGlobalSearchSource,
            allGlobalSearchSources,
            configAppId,
            null
        )

        // When no sources are passed, updateSearchState replaces the query's source list with the
        // filters from the response.
        hasSelectedSources = allGlobalSearchSources != null
        this.configAppId = configAppId
        this.executeSearch = executeSearch
        runSearch()
        // This is set even when runSearch returned early for missing parameters, so every later
        // call to search() is ignored.
        queryStarted = true
    }

    /**
     * A user request to repeat the last search term with another selected source.
     *
     * @param selectedGlobalSearchSource The id of the [GlobalSearchSource] to search in.
     */
    fun refineSearch(selectedGlobalSearchSource: String?) {
        val oldTerm = currentQuery?.globalSearchTerm
        // When search() has never run, currentQuery stays null and runSearch below does nothing.
        resetAndSearch(oldTerm, selectedGlobalSearchSource, false)

        val appId = contextApplicationId
        if (appId != null) {
            // The event records the term being refined, which resetAndSearch leaves unchanged.
            analyticsRepository?.recordEvent(
                appId,
                configAppId,
                oldTerm
            )
        }

        typoHandlerLiveData.value = null

        runSearch()
    }

    fun searchFor(globalSearchQueryTerm: String, disableSpellCheck: Boolean) {
        resetAndSearch(globalSearchQueryTerm, null, disableSpellCheck)
        // postValue is delivered later on the main thread, after the synchronous setValue calls in
        // resetAndSearch.
        emptyStateLiveData.postValue(null)
        runSearch()
    }

    override fun onCleared() {
        appendResults.dispose()
    }

    /**
     * Resets the query and clears the typo handler and the filters.
     */
    fun clearSearch() {
        // No request is started, and the view state stays LOADING until the next search.
        resetAndSearch(null, null, false)
        typoHandlerLiveData.value = null
        // Setting this to null lets the next updateSearchState post a fresh filter list.
        filtersLiveData.value = null
    }

    /**
     * The results screen was hidden: the typo suggestion it showed is dropped, so it does not come
     * back stale when the screen is shown again.
     */
    fun onHidden() {
        typoHandlerLiveData.value = null
    }

    private fun runSearch() {
        val query: GlobalSearchResultsQuery = currentQuery ?: return

        // This is required to show an older template model when the load next page request
        // is in progress. This distinction can be used by the fragment to show loading indicators.
        if (query.pagingToken != null) {
            updateGroups(true)
        }

        val selectedGlobalSearchSource: String? = query.selectedGlobalSearchSource

        var universalIds: Iterable<String?>? = null

        if (selectedGlobalSearchSource != null) {
            universalIds = setOf(selectedGlobalSearchSource)
        }

        // A selected source narrows the request to that single id. Otherwise every known source id
        // is sent, and null stays null when there is no list.
        universalIds = universalIds ?: query.allGlobalSearchSources?.map { it.id }

        val globalSearchTerm = query.globalSearchTerm
        val configAppId = query.globalSearchConfigAppId
        val pagingToken = query.pagingToken
        val disableSpellCheck = query.disableSpellCheck

        // && binds tighter than ||, so missing ids only block the request when
        // apiVersion.isParisOrLater. On earlier releases the request goes out with null ids.
        if (globalSearchTerm == null || configAppId == null || universalIds == null && apiVersion.isParisOrLater) {
            currentTemplate = null
            Logger.d("Missing required parameters in global search API request.")
            return
        }

        val stopwatch = stopwatchProvider.get()

        // The stopwatch only starts when a tracker is available. logSearchComplete still reads it
        // on success and on failure.
        fun onRequestStarted(disposable: Disposable) {
            if (appseeAnalyticsTracker.get() != null) {
                logSearchStart(globalSearchTerm)
                stopwatch.start()
            }

            // A null token marks the first page, and any other value marks a follow-up page. The
            // same split decides which trace completes in onRequestFinished.
            if (pagingToken == null) {
                performanceTraceRepository.recordTraceBundle(
                    TraceEventFactory.createShowSearchResults(globalSearchTerm)
                )
            } else {
                performanceTraceRepository.recordTraceBundle(
                    TraceEventFactory.createShowNextPageSearchResults(globalSearchTerm)
                )
            }
        }

        fun onResultsLogged(globalSearchResultsTemplateModel: GlobalSearchResultsTemplateModel) {
            logSearchComplete(stopwatch)
        }

        fun onRequestFailed(e: Throwable) {
            logSearchComplete(stopwatch)
        }

        fun onRequestFinished() {
            if (pagingToken == null) {
                performanceTraceRepository.completeTrace(TraceEvent.ShowSearchResults)
            } else {
                performanceTraceRepository.completeTrace(TraceEvent.ShowNextPageSearchResults)
            }
        }

        fun mergeNextPageResults(globalSearchResults: GlobalSearchResultsTemplateModel?) {
            val groups = globalSearchResults?.groups ?: return
            // A reset clears currentTemplate, so a page that arrives after a reset is dropped.
            val template = currentTemplate ?: return

            // The token is copied from the response's first group onto the template's first group
            // so that loadNextPage sees it on the next call.
            val nextPageToken = groups.firstOrNull()?.nextPageToken
            if (nextPageToken != null)
                setNextPageToken(template.groups, nextPageToken)

            template.mergeItems(groups)
        }

        fun onSuggestionSuccess(globalSearchResults: GlobalSearchResultsTemplateModel) {
            Logger.i(
                "Global search suggestion globalSearchTerm success. Query: %s",
                globalSearchTerm
            )

            // This checks the query captured when the request was built, not currentQuery, so a
            // page response is merged even if a newer query was set in between.
            if (query.pagingToken != null) {
                mergeNextPageResults(globalSearchResults)
            } else {
                currentTemplate = globalSearchResults
            }

            updateSearchState()
            updateGroups(false)
            shouldLoadNextPage(globalSearchResults)
        }

        val subscription = globalSearchRepository
            .searchResultsTemplate(
                globalSearchTerm,
                configAppId,
                universalIds,
                pagingToken,
                disableSpellCheck
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(::onRequestStarted)
            .doOnSuccess(::onResultsLogged)
            .doOnError(::onRequestFailed)
            .doFinally(::onRequestFinished)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(::processUiRules)
            .subscribe(::onSuggestionSuccess,::onSearchError)

        // Earlier requests are not cancelled when a new search starts. All of them are disposed
        // together only in onCleared.
        appendResults.add(subscription)
    }

    private fun processUiRules(templateModel: GlobalSearchResultsTemplateModel): Single<GlobalSearchResultsTemplateModel> {

        if (uiRulesRepository == null) {
            return Single.just(templateModel)
        }

        // Responses without itemViews fall back to the views of the current template, or to an
        // empty list.
        val itemViews = if(templateModel.itemViews.isNullOrEmpty()) {
            currentTemplate?.itemViews ?: emptyList()
        } else {
            templateModel.itemViews
        }

        val uiRulesResults = uiRulesRepository.processSearchGroups(
            itemViews,
            templateModel.groups
        )
        return uiRulesResults.map { applyUiRules(templateModel, it) }
    }

    private fun applyUiRules(
        newSearchResultsTemplate: GlobalSearchResultsTemplateModel,
        groups: List<SearchGroup<ListTemplateItem>>
    ): GlobalSearchResultsTemplateModel {
        // The response object is changed in place and then returned.
        newSearchResultsTemplate.groups = groups
        return newSearchResultsTemplate
    }

    private fun logSearchStart(searchTerm: String?) {
        appseeAnalyticsTracker.get()?.addEvent(
            AnalyticsTracker.EventName.SEARCH_START.eventString,
            mapOf(AnalyticsTracker.PropertyKey.SEARCH_QUERY.keyString to searchTerm.orEmpty())
        )
    }

    private fun logSearchComplete(stopwatch: ElapsedTimer) {
        val searchResponseTime: Long = stopwatch.getElapsedMillis()
        Logger.log("Search network call took %dms", searchResponseTime)
        appseeAnalyticsTracker.get()?.addEvent(
            AnalyticsTracker.EventName.SEARCH_COMPLETE.eventString,
            mapOf(
                AnalyticsTracker.PropertyKey.RESPONSE_TIME.keyString to searchResponseTime.toString()
            )
        )
    }

    private fun showNoResults() {
        resultsLiveData.value = null
        viewStateLiveData.value = ViewState.NO_RESULTS
        typoHandlerLiveData.value = null
        emptyStateLiveData.postValue(currentTemplate?.emptyState)
    }

    private fun updateSearchState() {
        // Don't update state if "executeSearch" is true.
        if (executeSearch) {
            return
        }

        val filters: List<GlobalSearchSource>? = currentTemplate?.filters

        if (!hasSelectedSources && filters != null) {
            currentQuery = currentQuery?.copy(allGlobalSearchSources = filters)
        }

        // Filters are posted only while the LiveData is empty. Later filter changes are not posted
        // until clearSearch sets it back to null.
        if (filtersLiveData.value == null) {
            filtersLiveData.postValue(currentQuery?.allGlobalSearchSources)
        }

        val hasMultipleFilters = currentQuery?.selectedGlobalSearchSource != null
        // A missing template counts as empty.
        val noResultsFound: Boolean = currentTemplate?.isEmpty ?: true

        // Results stay visible whenever a source is selected, even when nothing was found.
        hasVisibleResultsData.postValue(hasMultipleFilters || !noResultsFound)
    }

    private fun updateGroups(isLoadingNextPage: Boolean) {
        val oldTemplate: GlobalSearchResultsTemplateModel? = currentTemplate

        if (oldTemplate == null) {
            showNoResults()
            return
        }

        val groups = oldTemplate.groups
        val itemViews = oldTemplate.itemViews

        if (groups == null || itemViews == null) {
            showNoResults()
            return
        }

        val populatedGroups = groups.filter {
            it.items?.isNotEmpty() == true
        }

        val grouped: MutableList<GlobalSearchResultsGroupWrapper> = ArrayList()

        // One populated group shows all of its items with the title hidden. With several groups
        // each one shows at most 3 items. For example, groups of 5, 2 and 0 items give two
        // wrappers showing 3 and 2 items, grouped. A single group of 12 items shows all 12,
        // ungrouped.
        populatedGroups.forEach { group ->
            val isLastRemaining = populatedGroups.size == 1
            val hideTitle: Boolean
            val numberOfVisibleItems = if (isLastRemaining) {
                hideTitle = true
                group.items.size
            } else {
                hideTitle = false
                if (group.items.size > 3) {
                    3
                } else {
                    group.items.size
                }
            }

            grouped.add(
                GlobalSearchResultsGroupWrapper(
                    group.id,
                    group.clone(),
                    hideTitle,
                    numberOfVisibleItems,
                    isLoadingNextPage
                )
            )
        }

        // This is reached when every group in the template has no items.
        if (grouped.isEmpty()) {
            showNoResults()
            return
        }

        val isGrouped = grouped.size > 1

        val newResults = GlobalSearchResults(
            groupWrapper = grouped,
            isGrouped = isGrouped,
            itemViews = itemViews
        )

        resultsLiveData.value = newResults
        viewStateLiveData.value = if (isGrouped) ViewState.SHOW_GROUPED_RESULTS else ViewState.SHOW_NON_GROUPED_RESULTS
        typoHandlerLiveData.value = currentTemplate?.typoHandler
    }

    /**
     * Sets the given token as the next page token of the first [SearchGroup], if there is one.
     */
    private fun setNextPageToken(groups: List<SearchGroup<ListTemplateItem?>>, newPageToken: String?) {
        groups.firstOrNull()?.apply {
            nextPageToken = newPageToken
        }
    }

    private fun resetAndSearch(globalSearchTerm: String?, selectedGlobalSearchSource: String?, disableSpellCheck: Boolean) {
        // State is set synchronously. The caller decides whether to run the search afterwards.
        viewStateLiveData.value = ViewState.LOADING
        resultsLiveData.value = null
        // Reset template
        currentTemplate = null
        // paging is reset so the next request fetches the first page. Without an existing query
        // nothing is created.
        currentQuery = currentQuery?.copy(
                globalSearchTerm = globalSearchTerm,
                selectedGlobalSearchSource = selectedGlobalSearchSource,
                pagingToken = null,
                disableSpellCheck = disableSpellCheck
            )
    }

    private fun getGroup(): SearchGroup<ListTemplateItem?>? {
        val populatedGroups = currentTemplate?.groups?.filter {
            it.items?.isNotEmpty() == true
        }

        // A null list also fails this check, so pagination only applies when exactly one group has
        // items.
        if (populatedGroups?.size != 1) {
            return null
        }

        return populatedGroups.firstOrNull()
    }

    fun onResultClicked(index:Int,searchTerm:String,item: SGVItem,actionModel:ActionModel?){
        // Clicks without a signal send no event. Missing fields are sent as empty strings.
        val clickedSignal = item.clickedSignal ?: return
        val id = clickedSignal.sysId ?: ""
        val title = clickedSignal.description ?: ""
        val dataSourceName = clickedSignal.table ?: ""
        val eventType = clickedSignal.signalEvent ?: ""
        // Event types other than these two are ignored.
        when {
            //Analytics for Global Search - Search Results - Default search result
            eventType == "SEARCH_RESULT_EVENT" ->{
                appseeAnalyticsTracker.get()?.addEvent(
                    AnalyticsTracker.EventName.SEARCH_RESULT_CLICK.eventString,
                    mapOf(
                        AnalyticsTracker.PropertyKey.CLICK_POSITION.keyString to index,
                        AnalyticsTracker.PropertyKey.DOCUMENT_ID.keyString to id,
                        AnalyticsTracker.PropertyKey.DOCUMENT_TITLE.keyString to title,
                        AnalyticsTracker.PropertyKey.DATA_SOURCE_NAME.keyString to dataSourceName,
                        AnalyticsTracker.PropertyKey.SEARCH_QUERY.keyString to searchTerm
                    )
                )
            }
            //Analytics for Global Search - Search Results - Answer card
            eventType == "GENIUS_RESULT_EVENT" -> {
                val answerType = clickedSignal.cardType ?: ""
                // The label comes from the first button whose actionModel equals the given one. A
                // null actionModel matches buttons whose action model is also null.
                var actionItem = item.buttons.filter{
                    it.actionModel == actionModel
                }
                var actionLabel = ""
                if(!actionItem.isNullOrEmpty())
                   actionLabel = actionItem[0].title ?: ""
                appseeAnalyticsTracker.get()?.addEvent(
                    AnalyticsTracker.EventName.GENIUS_RESULT_CLICK.eventString,
                    mapOf(
                        AnalyticsTracker.PropertyKey.GENIUS_TYPE.keyString to answerType,
                        AnalyticsTracker.PropertyKey.GENIUS_RESULT_DOCUMENT_ID.keyString to id,
                        AnalyticsTracker.PropertyKey.GENIUS_RESULT_TITLE.keyString to title,
                        AnalyticsTracker.PropertyKey.SEARCH_QUERY.keyString to searchTerm,
                        AnalyticsTracker.PropertyKey.CLICKED_ACTION_LABEL.keyString to actionLabel
                    )
                )
            }
        }
    }

    companion object {}

    // --------------------------------------------------------------------
    // INNER DATA OBJECTS
    // --------------------------------------------------------------------
    enum class ViewState {
        LOADING,
        NO_RESULTS,
        SHOW_GROUPED_RESULTS,
        SHOW_NON_GROUPED_RESULTS,
        ERROR
    }

    data class GlobalSearchResultsQuery (
        val globalSearchTerm: String?,
        val selectedGlobalSearchSource: String?,
        val allGlobalSearchSources: List<GlobalSearchSource>?,
        val globalSearchConfigAppId: String?,
        val pagingToken: String?,
        var disableSpellCheck: Boolean = false
    )

    /**
     * Data class representing results.
     *
     * @property groupWrapper List of [GlobalSearchResultsGroupWrapper] objects that wrap the groups
     * that have results.
     * @property isGrouped Boolean indicating whether more than one group has results.
     * @property itemViews List of ItemViews corresponding to the current search results
     */
    data class GlobalSearchResults(
        val groupWrapper: List<GlobalSearchResultsGroupWrapper>,
        val isGrouped: Boolean,
        val itemViews: List<ItemView>
    )

    /**
     * Data class representing a group of results.
     *
     * @property id Common identifier for the group.
     * @property globalSearchResultsGroup The [SearchGroup] that is wrapped.
     * @property shouldHideTitle A boolean that indicates whether title should
     * be shown in view layer or not. If there is only one group, this is `true`.
     * @property numVisibleItems Number of items in the [SearchGroup] that should be visible.
     * @property isLoadingNextPage Flag indicating whether the group is loading its next page or not.
     */
    data class GlobalSearchResultsGroupWrapper(
        val id: String?,
        val globalSearchResultsGroup: SearchGroup<ListTemplateItem>,
        val shouldHideTitle: Boolean,
        val numVisibleItems: Int,
        val isLoadingNextPage: Boolean
    )

    /**
     * Model class for holding the essence of [GlobalSearchResultsQuery] for analytics purposes.
     *
     * @property searchTerm The search term.
     * @property contextApplicationId The context application id.
     */
    data class SearchAnalyticsComponents(
        val searchTerm: String?,
        val contextApplicationId: String?
    )
}
