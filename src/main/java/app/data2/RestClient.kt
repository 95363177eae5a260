/*
 * Wraps SuperGlideApi calls in RxJava Single and Completable results, choosing the V1 or V2
 * endpoint on each call from apiVersionProvider. Document answers pass through
 * documentConverter.adaptDocument and then rulesListener.processDocumentJson before callers see a
 * FullDocumentNetworkModel; groups and reference lists go through their own adapters. Downloads
 * subscribe on the io scheduler, stream the body into the file store, post progress and results to
 * the main thread, and stay in the downloads map, keyed by full URL, until they end, so
 * cancelDownload can dispose them. Uploads are handed to uploadManager, and chart JSON uses a
 * separate lazily built Gson.
 */
package app.data2

import android.content.res.Resources
import app.auth.impersonation.ImpersonateUserResponse
import app.config.AppConfig
import app.rest.tracking.AnalyticsLogger
import app.rest.tracking.ApiVersion
import app.rest.tracking.GeolocationUploadHelper
import app.rest.tracking.SuperGlideApi
import app.storage.FileStore
import app.util.CrashReportingLogger
import app.util.UploadManager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal
import com.zennetec.sdk.rest.bodies.BatchRequestBody
import com.zennetec.sdk.rest.bodies.BatchResponseElement
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody
import com.zennetec.sdk.rest.bodies.GetGroupBody
import com.zennetec.sdk.rest.bodies.ParameterCustomMapBody
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody
import com.zennetec.sdk.rest.bodies.PostItemBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody
import com.zennetec.sdk.rest.bodies.PostSearchListBody
import com.zennetec.sdk.rest.bodies.PushActionBody
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody
import com.zennetec.sdk.rest.bodies.SGFilterRequest
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.bodies.UserPreferencesBody
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody
import com.zennetec.sdk.rest.models.TransactionInformation
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.GlobalSearchResultsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.clp.AlpModel
import parcelers.ParcelGson
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue
import com.zennetec.sdk.rest.deserializers.AxisValueDeserializer
import com.zennetec.sdk.rest.deserializers.ChartReportModelDeserializer
import com.zennetec.sdk.rest.deserializers.ChartStyleConfigurationDeserializer
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.responces.ApplicationsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse
import com.zennetec.sdk.rest.models.GlobalSearchSuggestionModel
import com.zennetec.sdk.rest.responces.ListResponse
import com.zennetec.sdk.rest.responces.LocationPostResponse
import com.zennetec.sdk.rest.responces.MentionResponse
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.rest.responces.RedirectionResponse
import com.zennetec.sdk.rest.responces.ReportResponse
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.rest.responces.SGFilterResponse
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse
import download.DownloadCallback
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

/**
 * The client of one environment's REST endpoints. Documents come back through the document
 * converter (which turns V2 answers into V1 JSON) and the rules listener (which parses them and
 * applies the UI rules). Downloads and uploads report through callbacks.
 */
class RestClient(
    private val api: SuperGlideApi,
    private val resources: Resources,
    private val uploadManager: UploadManager,
    private val sdkConfig: SdkConfig,
    private val geolocationUploadHelper: GeolocationUploadHelper,
    private val appConfig: AppConfig,
    private val rulesListener: RulesListener,
    private val documentConverter: RestCallback,
    private val fileStore: FileStore,
    private val crashReportingLogger: CrashReportingLogger,
    private val apiVersionProvider: Provider<ApiVersion>
) {

    /**
     * Parses a document's JSON and applies the UI rules to it.
     */
    interface RulesListener {
        /**
         * Receives the string that adaptDocument produced, so it always sees V1-shaped JSON; its
         * Single is the last step of every document load in this client.
         */
        fun processDocumentJson(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel>
    }

    /**
     * Turns V2 answers into what the V1 parsers read.
     */
    interface RestCallback {
        /**
         * Takes the raw answer as a JSON string; parseDocument feeds its output straight into
         * processDocumentJson.
         */
        fun adaptDocument(jsonElement: String): Single<String>
        fun adaptSectionItems(element: JsonElement?): Single<com.zennetec.sdk.rest.responces.GetSelreVanItemsResponse>
        fun adaptAlpFeeds(element: JsonElement?): Single<com.zennetec.sdk.rest.responces.AlpFeeds>
        /**
         * getGroup passes an empty string when it has no document id and then casts the result to
         * non-null items.
         */
        fun adaptGroups(element: JsonElement?, documentId: String): Single<SGVGroup<ListTemplateItem?>>
        fun adaptReferenceList(element: JsonElement?): Single<ParameterReferenceListResponse>
    }

    /**
     * RequestBuilder, Callback and DocumentConverter add no members of their own, so an
     * implementation of any of them can be passed as the documentConverter.
     */
    interface RequestBuilder : RestCallback

    interface Callback : RequestBuilder

    interface DocumentConverter : Callback

    /**
     * One running download.
     */
    class DownloadRequest internal constructor() {
        /**
         * Stays true after the download ends, so callers can tell a request that ran from one that
         * never started.
         */
        @Volatile
        private var started = false

        /**
         * Volatile because onEnd runs in doFinally, which can be on the main thread or on
         * whichever thread disposes, while readers may be on any thread.
         */
        @Volatile
        private var inProgress = false

        /**
         * Set by startDownload right after subscribing; cancel does nothing to the stream while it
         * is still null.
         */
        internal var disposable: Disposable? = null

        fun isStarted(): Boolean = started

        fun isInProgress(): Boolean = inProgress

        internal fun onStart() {
            started = true
            inProgress = true
        }

        internal fun onEnd() {
            inProgress = false
        }

        /**
         * Disposing stops the download chain, and its doFinally also calls onEnd; calling onEnd
         * here as well clears inProgress even if no disposable was set.
         */
        fun cancel() {
            disposable?.dispose()
            onEnd()
        }
    }

    private var releaseFamily: ReleaseFamily? = null

    /**
     * Reads chart reports, whose payload type is named inside the JSON.
     */
    private val chartGson: Gson by lazy {
        // Built on first use; the three registered deserializers let the chart calls write the
        // configuration and read the report with these adapters.
        GsonBuilder()
            .registerTypeAdapter(ChartReportModel::class.java, ChartReportModelDeserializer())
            .registerTypeAdapter(ChartStyleConfiguration::class.java, ChartStyleConfigurationDeserializer())
            .registerTypeAdapter(AxisValue::class.java, AxisValueDeserializer())
            .create()
    }

    /**
     * Keyed by full URL, so a second download of the same URL replaces the entry and
     * cancelDownload then reaches only the newer request.
     */
    private val downloads = ConcurrentHashMap<String, DownloadRequest>()

    /**
     * Read on every call, so a change of API version applies to the next request without
     * rebuilding the client.
     */
    private val isV2: Boolean
        get() = apiVersionProvider.get() == ApiVersion.V2

    fun setListener(listener: ReleaseFamily?) {
        releaseFamily = listener
    }

    //region documents

    private fun serverParams(params: List<ParamValue<*>?>?): List<ServerParamValue<*>>? =
        params?.filterNotNull()?.let { appConfig.constructServerParams(it) }

    /**
     * Turns the element back into a string for the adapter and chains the rules listener on its
     * output; a failure in either step fails the returned Single.
     */
    private fun parseDocument(json: JsonElement): Single<FullDocumentNetworkModel> =
        documentConverter.adaptDocument(json.toString())
            .flatMap { rulesListener.processDocumentJson(it) }

    /**
     * Null params give null server params, and null entries in the list are dropped before
     * conversion; documentId goes both in the body and as a path argument.
     */
    fun getDocuments(documentId: String?, params: List<ParamValue<*>?>?, requestContext: String?): Single<FullDocumentNetworkModel> {
        val body = PostDocumentBody(documentId, serverParams(params), requestContext)
        val request = if (isV2) api.postDocumentV2(body, documentId) else api.postDocument(body, documentId)
        return request.flatMap { parseDocument(it) }
    }

    /**
     * The favorite id alone selects the document; the answer is parsed like any other document.
     */
    fun getFavoriteDocument(favoriteId: String?): Single<FullDocumentNetworkModel> {
        val request = if (isV2) api.navigateFavoriteV2(favoriteId) else api.navigateFavorite(favoriteId)
        return request.flatMap { parseDocument(it) }
    }

    /**
     * Opens the favorite [screenId] (the id its screen is favorited under): loads its document.
     */
    fun createFavoriteDocument(screenId: String?, documentId: String?, params: List<ParamValue<*>?>?,
                               requestContext: String?): Single<FullDocumentNetworkModel> =
        getFavoriteDocument(screenId)

    /**
     * When the answer is an object with a "Document" member, only that member is parsed, otherwise
     * the whole answer is; "Context" is read from an object answer and is null when absent.
     * Example: {"Document":{...},"Context":{...}} parses the inner document and keeps the context
     * beside it.
     */
    fun getUniversalLinkDocument(url: String): Single<UniversalLinkDocumentResponse> =
        api.getUlinkDocument(url).flatMap { json ->
            val context = if (json.isJsonObject) json.asJsonObject.get("Context") else null
            val document = if (json.isJsonObject && json.asJsonObject.has("Document")) json.asJsonObject.get("Document") else json
            parseDocument(document).map { UniversalLinkDocumentResponse(it, context) }
        }

    /**
     * documentId is sent both in the request body and as a path argument.
     */
    fun getFilter(documentId: String?): Single<SGFilterResponse> =
        api.getFilteredResults(SGFilterRequest(documentId), documentId)

    /**
     * The second argument is always null from this client.
     */
    fun getScreenAlert(redirection: ScreenAlertRedirectionModel): Single<ScreenAlertResponseModel> =
        api.postScreenAlert(redirection, null)

    /**
     * The record's item as it now stands, read with the REST client's adapters.
     */
    fun getRefreshedItem(requestContext: String?, recordId: String?): Single<RefreshedItem> =
        api.postItem(PostItemBody(requestContext ?: "{}"), recordId).map { response ->
            val item = response.item?.let { ParcelGson.GSON.fromJson(it, CellsItem::class.java) }
            // A null requestContext was sent as the empty JSON object "{}"; item stays null when
            // the response carries none, and the two null and false arguments are fixed for every
            // refresh.
            RefreshedItem(recordId, null, null, item, false)
        }

    fun getAlp(alpId: String?): Single<AlpModel> = api.getAppletLauncher(alpId)

    /**
     * The favorite calls below all pick the V2 endpoint when isV2 holds and the V1 one otherwise,
     * with the same arguments.
     */
    fun getFavoriteList(): Single<FavoriteList> = if (isV2) api.getFavoriteListV2() else api.getFavoriteList()

    fun createNewFavorite(body: CreateFavoriteBody): Single<FavoriteModel> =
        if (isV2) api.createFavoriteV2(body) else api.createFavorite(body)

    fun renameFavorite(favoriteId: String?, body: RenameFavoriteBody): Single<FavoriteModel> =
        if (isV2) api.renameFavoriteV2(favoriteId, body) else api.renameFavorite(favoriteId, body)

    fun deleteFavoriteItem(favoriteId: String?): Completable =
        if (isV2) api.deleteFavoriteV2(favoriteId) else api.deleteFavorite(favoriteId)

    fun getGroup(documentId: String?, groupId: String?, params: List<ParamValue<*>?>?,
                 serverParams: List<ServerParamValue<*>?>?, requestContext: String?,
                 paginationContext: String? = null): Single<SGVGroup<ListTemplateItem>> {
        // Explicit serverParams win, with nulls dropped; only when they are null are they built
        // from params.
        val submitted = serverParams?.filterNotNull() ?: serverParams(params)
        // The filters picked on the filter screen go as the SubmittedFilter.
        val filter = params?.filterIsInstance<ListParamFilterValue>()?.firstOrNull()
        // The first ListParamFilterValue in params, if any, is converted on its own and sent as
        // the last argument; when serverParams is null the same filter is also among the converted
        // params.
        val body = GetGroupBody(groupId, paginationContext, documentId, submitted, requestContext,
            filter?.let { appConfig.constructServerParams(listOf(it)).first() })
        // groupId and documentId go both in the body and as path arguments.
        val request = if (isV2) api.getGroupV2(body, groupId, documentId) else api.getGroup(body, groupId, documentId)
        // The adapter yields nullable items; type erasure means this cast is not checked at run
        // time.
        @Suppress("UNCHECKED_CAST")
        return request.flatMap { documentConverter.adaptGroups(it, documentId.orEmpty()) }
            .map { it as SGVGroup<ListTemplateItem> }
    }

    /**
     * The redirection of a deep link; a response without one ends in an error.
     */
    fun fetchRedirection(id: String): Single<Redirection> = api.redirectDeeplink(id)
        .map { it.redirection ?: throw NoSuchElementException("No redirection for $id") }

    //endregion

    //region custom maps and reference lists

    fun getCustomMapSingle(attributes: Attributes?, component: String?, parameterData: ParameterData?,
                           templateCacheItem: JsonElement?): Single<FullDocumentNetworkModel> {
        // templateCacheItem is sent as the last field of the body as given, including null.
        val body = ParameterCustomMapBody(attributes, component, parameterData, templateCacheItem)
        val request = if (isV2) api.getCustomMapV2(body) else api.getCustomMap(body)
        // The custom map answer is a document and goes through the same converter and rules
        // listener.
        return request.flatMap { parseDocument(it) }
    }

    /**
     * customMapId fills the component slot, and changedParameterId becomes a JSON string
     * primitive, or stays null.
     */
    fun getCustomMap(attributes: Attributes?, customMapId: String?, parameterData: ParameterData?,
                     changedParameterId: String?): Single<FullDocumentNetworkModel> =
        getCustomMapSingle(attributes, customMapId, parameterData, changedParameterId?.let { JsonPrimitive(it) })

    fun fetchMapBundleUrl(customMapId: String?, providerId: String?, documentId: String?): Single<CustomMapTokenResponse> =
        api.getCustomMapToken(customMapId, providerId, documentId)

    /**
     * Shared by both reference list builders, so V1/V2 choice and adaptation happen in one place.
     */
    private fun referenceList(body: ParameterReferenceListBody): Single<ParameterReferenceListResponse> {
        val request = if (isV2) api.getReferenceListV2(body) else api.getReferenceList(body)
        return request.flatMap { documentConverter.adaptReferenceList(it) }
    }

    /**
     * Arguments are placed by position in the body: feedState falls back to searchQuery and
     * reportCode to groupId. Example: feedState null and searchQuery "abc" sends "abc" in that
     * slot.
     */
    fun queryParameterReferences(pagingKey: JsonElement?, attributes: Attributes?, reportId: String?,
                                 feedState: String?, pageSize: JsonElement?, parameterData: ParameterData?,
                                 reportCode: String?, parameterReference: String?, params: List<ParamValue<*>?>?,
                                 searchQuery: String?, groupId: String?): Single<ParameterReferenceListResponse> =
        referenceList(ParameterReferenceListBody(pagingKey, attributes, reportId, feedState ?: searchQuery, pageSize,
            parameterData, reportCode ?: groupId, parameterReference))

    /**
     * Same body as queryParameterReferences, filled differently: screenId goes in the third slot,
     * searchQuery falls back to dependentValue, buttonId falls back to groupId, and currentValue
     * goes last.
     */
    fun getReferenceListSingle(paginationContext: JsonElement?, attributes: Attributes?, dependentValue: String?,
                               searchQuery: String?, context: JsonElement?, parameterData: ParameterData?,
                               buttonId: String?, currentValue: String?, filterParams: List<ParamValue<*>?>?,
                               screenId: String?, groupId: String?): Single<ParameterReferenceListResponse> =
        referenceList(ParameterReferenceListBody(paginationContext, attributes, screenId, searchQuery ?: dependentValue,
            context, parameterData, buttonId ?: groupId, currentValue))

    //endregion

    //region lists

    fun fetchParamList(session: String?, view: String?, params: List<ParamValue<*>?>?, page: String?,
                       cursor: String?): Single<ListResponse> =
        api.getSearchList(PostSearchListBody(session, view, serverParams(params), page, null, cursor, 0), session)

    /**
     * Unlike fetchParamList, which sends no sort order and a page size of 0, this sends the given
     * sort order, page size and type; session is also the path argument.
     */
    fun fetchParamListPaged(session: String?, view: String?, params: List<ParamValue<*>?>?, page: String?,
                            cursor: String?, sortOrder: String?, pageSize: Int, type: String?): Single<ListResponse> =
        api.getSearchList(PostSearchListBody(session, view, serverParams(params), page, sortOrder, cursor, pageSize, type), session)

    /**
     * Calls the filter list endpoint, whose body is built only from session, view, cursor,
     * sortOrder and pageSize.
     */
    fun fetchParamListFiltered(session: String?, view: String?, params: List<ParamValue<*>?>?, page: String?,
                               cursor: String?, sortOrder: String?, pageSize: Int, type: String?): Single<ListResponse> =
        api.getFilterList(PostFilterSearchListBody(session, view, cursor, sortOrder, pageSize), session)

    //endregion

    //region global search

    /**
     * Deletes the term from the user's autocomplete suggestions of the search config.
     */
    fun globalSearch(globalSearchConfigId: String?, globalSearchTerm: String?): Completable =
        api.deleteSearchAutocomplete(globalSearchConfigId, globalSearchTerm)

    fun globalSearchAutoComplete(globalSearchConfigId: String?, globalSearchTerm: String?): Single<GlobalSearchAutoCompleteResponse> =
        api.getSearchAutocomplete(globalSearchConfigId, globalSearchTerm)

    /**
     * useCache is passed through; an answer without a template fails the Single with an
     * IOException.
     */
    fun globalSearchResultsTemplate(globalSearchTerm: String?, globalSearchConfigId: String?, fields: String?,
                                    sourceId: String?, useCache: Boolean): Single<GlobalSearchResultsTemplateModel> =
        api.search(globalSearchTerm, globalSearchConfigId, fields, sourceId, useCache)
            .map { it.template ?: throw IOException("Search results without a template") }

    /**
     * Only the suggestions list of the answer reaches the caller.
     */
    fun globalSearchSuggestions(globalSearchTerm: String?, globalSearchConfigId: String?,
                                sourceId: String?): Single<List<GlobalSearchSuggestionModel>> =
        api.getSearchSuggestions(globalSearchTerm, globalSearchConfigId, sourceId).map { it.suggestions }

    fun sendAutoCompleteSignal(signal: AutoCompleteSignal): Completable = api.publishAutocompleteSignal(signal)

    fun sendSearchRefinedSignal(applicationId: String?, searchConfigId: String?, searchTerm: String?): Completable =
        api.publishRefinementSignal(applicationId, searchConfigId, searchTerm)

    /**
     * A null clickRank is sent as 0.
     */
    fun sendResultClickedSignal(applicationId: String?, searchConfigId: String?, searchTerm: String?,
                                clickRank: Int?, signal: ClickedSignal?): Completable =
        api.publishResultClicked(applicationId, searchConfigId, searchTerm, clickRank ?: 0, signal)

    fun searchUsersForMention(atMentionRedirectUrl: String, searchTerm: String, page: Int): Single<MentionResponse> =
        api.getAtMentions(atMentionRedirectUrl, searchTerm, page)

    /**
     * Adds a note to the record of an activity stream document (its request context names the
     * record): a work note or a comment, with the ids of the users it mentions.
     */
    fun postActivityStreamNote(documentId: String?, requestContext: String?, text: String, isWorkNote: Boolean,
                               mentionIds: List<String>): Completable {
        // The body is built by hand as a JsonObject rather than a typed request class.
        val body = JsonObject().apply {
            addProperty("DocumentId", documentId)
            // The context string is parsed so it goes as nested JSON, not a quoted string;
            // malformed context throws from parseString before any request is made, and a null
            // context is stored as JSON null.
            add("Context", requestContext?.let { JsonParser.parseString(it) })
            addProperty("Text", text)
            addProperty("IsWorkNote", isWorkNote)
            // An empty mention list is sent as an empty array.
            add("Mentions", JsonArray().apply { mentionIds.forEach { add(it) } })
        }
        // The response body is discarded; only success or failure reaches the caller.
        return api.postActivityStreamNote(body).ignoreElement()
    }

    //endregion

    //region charts

    fun chartReport(chartReportId: String): Single<ReportResponse> = api.getReport(chartReportId)

    /**
     * The configuration is written with chartGson and the answer read with it, so the chart
     * deserializers apply both ways.
     */
    fun chartReportWithConfiguration(chartReportId: String, configuration: ChartDataConfiguration): Single<ChartReportModel> {
        val body = ReportConfigurationBody(chartGson.toJsonTree(configuration))
        // A missing report yields a default ChartReportModel; chartReportId is set on either
        // result so callers can tell which report it belongs to.
        return api.getReportSeries(body).map { response ->
            (response.report?.let { chartGson.fromJson(it, ChartReportModel::class.java) } ?: ChartReportModel())
                .also { it.chartReportId = chartReportId }
        }
    }

    /**
     * One batch request with a report request per id.
     */
    fun chartReportsBatch(chartReportIds: List<String>): Single<List<BatchResponseElement>> {
        // Each id becomes one POST sub-request to the report series path, and the sub-request's
        // own id is the report id. Example: ids ["a","b"] give two elements with ids "a" and "b".
        val requests = chartReportIds.map { id ->
            JsonParser.parseString(
                "{\"id\":\"" + id + "\",\"method\":\"POST\",\"url\":\"/api/now/v2/reporting/reports/series/" + id + "\",\"headers\":[]}"
            )
        }
        // Each batch gets a fresh random UUID as its id; the caller receives the serviced request
        // list.
        return api.executeBatch(BatchRequestBody(UUID.randomUUID().toString(), requests)).map { it.servicedRequests }
    }

    //endregion

    //region notifications

    fun getNotificationsList(platform: String, pushAppName: String, offset: Int): Single<ResultResponse<PushNotificationsList>> =
        api.getPushNotifications(platform, pushAppName, NOTIFICATION_TYPES, offset, NOTIFICATIONS_PAGE_SIZE)

    /**
     * Ids are joined with commas, so ["a","b"] is sent as "a,b"; a null list is sent as null.
     */
    fun deleteNotifications(platform: String, pushAppName: String, requestIds: List<String>?): Single<ResultResponse<NotificationOperationResult>> =
        api.removePushNotification(platform, pushAppName, NOTIFICATION_TYPES, requestIds?.joinToString(","))

    /**
     * Wraps the ids in a body and reuses the body overload.
     */
    fun updateNotificationsState(platform: String, pushAppName: String, state: String,
                                 requestIds: List<String>): Single<ResultResponse<NotificationOperationResult>> =
        updateNotificationsState(platform, pushAppName, state, UpdateNotificationStateBody(requestIds))

    fun updateNotificationsState(platform: String, pushAppName: String, state: String,
                                 body: UpdateNotificationStateBody): Single<ResultResponse<NotificationOperationResult>> =
        api.updateNotificationStatus(platform, pushAppName, state, body)

    /**
     * The context is turned into a JSON tree with a new default Gson; a null context is sent as
     * null.
     */
    fun postAlert(pushId: String?, pushActionId: String?, screenId: String?, context: ContextRecord?,
                  replyText: String?): Single<AlertResponse> {
        return api.sendPushAction(PushActionBody(pushActionId, context?.let { Gson().toJsonTree(it) }, pushId, screenId, replyText))
    }

    /**
     * Registers this device for the push application.
     */
    fun registerApp(pushAppName: String): Completable =
        api.registerPushNotification(pushAppName, PostPushNotificationRegistrationBody(PUSH_PLATFORM, null))

    //endregion

    //region impersonation and session

    fun fetchImpersonateUsers(start: Int, filter: String?): Single<ImpersonateListResponse> =
        api.getImpersonationUsers(start, filter)

    fun performImpersonation(userId: String): Single<ResultResponse<ImpersonateUserResponse>> = api.impersonateUser(userId)

    fun fetchImpersonateRole(): Single<ImpersonateRoleResponse> = api.getImpersonationSession()

    /**
     * An answer without a result fails with IOException rather than emitting null.
     */
    fun getCurrentUser(): Single<UserModel> =
        api.getCurrentUser().map { it.result ?: throw IOException("No current user") }

    /**
     * Revoking the session is done by the logout endpoint.
     */
    fun revokeSession(): Completable = api.logout()

    fun revokeToken(token: String): Completable = api.revokeToken(token)

    fun validateCredentials(signature: String?): Single<ValidateCredentialsResponse> =
        api.validateCredentials(ValidateCredentialsBody(signature))

    fun startChatSession(actionId: String, context: JsonElement?, submitted: SubmittedForm?,
                         request: StartSessionRequest): Single<JsonElement> =
        api.startChatHandshake(actionId, ChatHandshakeBody(context, submitted, request))

    fun postWriteBackAction(body: com.zennetec.sdk.rest.bodies.PostWriteBackActionBody, actionId: String?, reAuthToken: String?): Single<AlertResponse> =
        api.postWriteBackAction(body, actionId, reAuthToken)

    /**
     * Chooses the V2 user client endpoint when isV2 holds.
     */
    fun fetchUserClientResponse(): Single<UserClientModel> = if (isV2) api.getUserClientV2() else api.getUserClient()

    fun fetchServerPropertiesResponse(): Single<ServerPropertiesResponse> = api.getServerProperties()

    /**
     * Succeeds when the environment answers, with its server properties.
     */
    fun isEnvironmentActive(): Single<ServerPropertiesResponse> = api.getServerProperties()

    fun fetchApplicationsResponse(): Single<ApplicationsResponse> = api.getApplications()

    fun fetchTransactionInformation(transactionIds: List<String>): Single<List<TransactionInformation>> =
        api.getTransactionInfo(TransactionInformationRequest(transactionIds))

    //endregion

    //region offline

    fun getApplications(): Single<ApplicationsResponse> = api.getApplications()

    /**
     * A missing result becomes an empty schedule list rather than an error.
     */
    fun getAgentSchedule(userId: String?): Single<List<AgentDailySchedule>> =
        api.getAgentSchedule(userId).map { it.result ?: emptyList() }

    fun generateOfflineCache(): Single<OfflineGenerateResponse> {
        val request = if (isV2) api.generateOfflineV2() else api.generateOffline()
        // A missing result fails the Single with an IOException.
        return request.map { it.result ?: throw IOException("No offline generate result") }
    }

    /**
     * Fetches the generated cache, asking again every retryDelaySeconds while it is not ready.
     */
    fun downloadOfflineCache(token: String, maxRetries: Int, retryDelaySeconds: Int): Single<ResponseBody> {
        // The token from generateOfflineCache selects the result; the V1/V2 choice is made once,
        // before the retries.
        val request = if (isV2) api.retrieveOfflineResultV2(token) else api.retrieveOfflineResult(token)
        // Every error is paired with the next number from 1 to maxRetries; a pairing that reaches
        // maxRetries rethrows and ends the Single, otherwise the request is resubscribed after
        // retryDelaySeconds. Example: maxRetries 3 makes at most three requests, with two waits
        // between them.
        return request.retryWhen { errors ->
            errors.zipWith(io.reactivex.Flowable.range(1, maxRetries)) { error, attempt ->
                if (attempt >= maxRetries) throw error
                // The attempt number itself is not used; emitting any value triggers the wait and
                // retry.
                attempt
            }.flatMap { io.reactivex.Flowable.timer(retryDelaySeconds.toLong(), TimeUnit.SECONDS) }
        }
    }

    /**
     * lastUpdate is passed through unchanged to the chosen endpoint.
     */
    fun fetchIncrementalPayload(resultId: String?, lastUpdate: Long): Single<ResponseBody> =
        if (isV2) api.getIncrementalOfflineResultV2(resultId, lastUpdate) else api.getIncrementalOfflineResult(resultId, lastUpdate)

    /**
     * Sends the stored write-back actions in one request; the results come back in the same order.
     */
    fun executeWriteBackActions(actions: List<outbox.WriteBackOutboxItem>): Single<List<com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult>> =
        api.synchronizeOfflineWriteBack(com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody(actions.map { it.writeBackAction }))
            .map { it.results }

    /**
     * Asks the server to prepare the offline cache; the answer itself is not needed.
     */
    fun syncServerTime(): Completable =
        if (isV2) api.scheduleOfflineGenerationV2() else api.scheduleOfflineGeneration()

    /**
     * A missing result or flag reads as false, and the string counts as true only when it equals
     * "true" ignoring case.
     */
    val userEnabledOfflineIncrementalDownloadStatus: Single<Boolean>
        get() = api.getOfflinePreferences().map { it.result?.offlineIncrementalDownloadEnabled?.toBoolean() ?: false }

    /**
     * Emits the requested value once the update completes; only the incremental download
     * preference is set in the body.
     */
    fun postUserEnabledOfflineIncrementalDownloadStatus(enabled: Boolean): Single<Boolean> =
        api.updatePreferences(UserPreferencesBody(offlineIncrementalDownloadEnabled = enabled.toString()))
            .toSingleDefault(enabled)

    /**
     * Sets the scheduled download preference instead, yet emits the same boolean.
     */
    fun postUserEnabledOfflineIncrementalDownloadStatusAlt(enabled: Boolean): Single<Boolean> =
        api.updatePreferences(UserPreferencesBody(offlineScheduledDownloadEnabled = enabled.toString()))
            .toSingleDefault(enabled)

    /**
     * Both constructor positions receive the same string.
     */
    fun postUserEnabledOfflineIncrementalDownloadStatusOther(enabled: Boolean): Single<Boolean> =
        api.updatePreferences(UserPreferencesBody(enabled.toString(), enabled.toString()))
            .toSingleDefault(enabled)

    //endregion

    //region analytics and location

    fun getEventTrackingEnabled(): Single<Boolean> = api.getAnalyticsFrameworkDisabled().map { !it.isAnalyticsDisabled }

    /**
     * Copies the attributes into a new map so the caller's map is left unchanged; the event name
     * and the external flag overwrite any keys of the same name. Example: attributes
     * {"event.name":"x"} with eventName "Open" sends "Open".
     */
    fun postAnalyticsEvent(eventName: String, attributes: Map<String, String>?, isExternal: Boolean): Completable {
        val analytics = HashMap<String, String>(attributes ?: emptyMap())
        analytics["event.name"] = eventName
        analytics["user.external"] = isExternal.toString()
        return api.sendAnalytics(eventName, analytics)
    }

    /**
     * Delegates the upload to the geolocation helper.
     */
    fun postLocation(latitude: Double, longitude: Double, token: String?, timestamp: Long): Single<LocationPostResponse> =
        geolocationUploadHelper.uploadGeolocation(latitude, longitude, token, timestamp)

    //endregion

    //region downloads

    /**
     * Requests the url and hands its headers to the callback; the body is kept in the file store
     * under the tag, and dropped without one.
     */
    fun fetchUrl(isPublic: Boolean, urlModel: UrlModel, callback: app.rest.RestCallback<Map<String, String>>, tag: String?) {
        // The callers read the file back from the file store under the tag.
        if (tag != null) {
            // With a tag the URL is downloaded through downloadFile, using the tag as the single
            // path segment.
            downloadFile(isPublic, urlModel, callback, tag)
            return
        }
        // No observeOn here, so the callback runs on an io scheduler thread, unlike downloadFile
        // whose callbacks run on the main thread.
        api.download(urlModel.fullUrl)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                response.body()?.close()
                // The body was already closed unread, so only headers reach the callback.
                if (response.isSuccessful) {
                    callback.onSuccess(headersOf(response))
                } else {
                    callback.onError(IOException("HTTP " + response.code() + " for " + tag))
                }
            }, { error -> callback.onError(asException(error)) })
    }

    /**
     * Downloads the url into the file store under path and hands the response headers to the
     * callback.
     */
    fun downloadFile(isPublic: Boolean, urlModel: UrlModel, callback: app.rest.RestCallback<Map<String, String>>, vararg path: String) {
        // The DownloadRequest is dropped here, so this download can only be cancelled through
        // cancelDownload with its URL.
        startDownload(urlModel, path, { callback.onProgress(it) }, { callback.onSuccess(it) }, { callback.onError(it) })
    }

    /**
     * Returns the request so the caller can cancel it or check its state directly; success is
     * reported as onComplete.
     */
    fun download(isPublic: Boolean, urlModel: UrlModel, callback: DownloadCallback<Map<String, String>>,
                 vararg path: String): DownloadRequest =
        startDownload(urlModel, path, { callback.onProgress(it) }, { callback.onComplete(it) }, { callback.onError(it) })

    /**
     * Removes the entry first, then cancels; a URL that is not tracked does nothing.
     */
    fun cancelDownload(urlModel: UrlModel) {
        downloads.remove(urlModel.fullUrl)?.cancel()
    }

    private fun startDownload(urlModel: UrlModel, path: Array<out String>, onProgress: (Int) -> Unit,
                              onSuccess: (Map<String, String>) -> Unit, onError: (Exception) -> Unit): DownloadRequest {
        val url = urlModel.fullUrl
        val request = DownloadRequest()
        // Registered before subscribing, so cancelDownload can find it while the download runs.
        downloads[url] = request
        request.onStart()
        // Each percent change is posted to the main thread with scheduleDirect while the write
        // continues on the io thread.
        request.disposable = api.download(url)
            .subscribeOn(Schedulers.io())
            // The progress reaches the callers' views (DownloadFileView, VideoPreviewView) on the main thread.
            .map { response -> writeBody(response, path) { percent -> AndroidSchedulers.mainThread().scheduleDirect { onProgress(percent) } } }
            // The callers' callbacks (views, the user client's processing after the scripts'
            // download) run on the main thread.
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs on success, error or disposal, so the request always ends up not
                // in progress.
                request.onEnd()
                // Removes the entry only while it still maps this request, so a finished older
                // download of the same URL does not remove a newer one.
                downloads.remove(url, request)
            }
            .subscribe(onSuccess, { error ->
                Timber.e(error, "Download of %s failed", url)
                // Only Exceptions reach onError; other Throwables are wrapped first.
                onError(asException(error))
            })
        // Returns at once; the download itself runs asynchronously.
        return request
    }

    private fun writeBody(response: Response<ResponseBody>, path: Array<out String>, onProgress: (Int) -> Unit): Map<String, String> {
        val body = response.body()
        // A failed status or a missing body closes the body and fails with an IOException naming
        // the HTTP code, which ends up in onError.
        if (!response.isSuccessful || body == null) {
            body?.close()
            throw IOException("HTTP " + response.code())
        }
        // OkHttp reports -1 when the length is unknown; then every percent is -1 and is reported
        // only once.
        val total = body.contentLength()
        body.byteStream().use { input ->
            fileStore.openOutputStream(*path).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                var written = 0L
                var lastPercent = -1
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    written += read
                    // Example: total 20000 bytes read in 8192-byte chunks gives 40, 81 and then
                    // 100.
                    val percent = if (total > 0) (written * 100 / total).toInt() else -1
                    // Reports only when the percent changes, so the main thread is not flooded for
                    // each buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent
                        onProgress(percent)
                    }
                }
            }
        }
        // Headers are returned only after the whole body is in the file store; both streams are
        // closed by use.
        return headersOf(response)
    }

    /**
     * Copies every header into a plain map; for a repeated header the OkHttp getter gives its last
     * value.
     */
    private fun headersOf(response: Response<*>): Map<String, String> {
        val headers = HashMap<String, String>()
        for (name in response.headers().names()) {
            response.headers()[name]?.let { headers[name] = it }
        }
        // Readers look the content type up as "Content-type".
        response.headers()["Content-Type"]?.let { headers["Content-type"] = it }
        return headers
    }

    /**
     * Wraps a Throwable that is not an Exception, such as an Error, so it fits the Exception-typed
     * callbacks.
     */
    private fun asException(error: Throwable): Exception = error as? Exception ?: Exception(error)

    //endregion

    //region uploads

    /**
     * Starts the upload of file to the url; the logger hears how it goes.
     *
     * @return the upload id
     */
    fun uploadFile(urlModel: UrlModel, file: File, description: String?, mimeType: String?,
                   uploadId: String?, analyticsLogger: AnalyticsLogger?): Single<String> =
        Single.fromCallable {
            // Runs on whatever thread subscribes, as no scheduler is set here; a null description
            // becomes the file name and a null mimeType the default type.
            uploadManager.uploadFile(urlModel, file, description ?: file.name, mimeType ?: DEFAULT_MIME_TYPE, uploadId)
        }

    /**
     * nameKey becomes the description and contentType the mime type, with a new random upload id
     * on each call.
     */
    fun uploadAttachmentFile(URL: UrlModel, mediaFile: File, nameKey: String, contentType: String,
                             analyticsPolicy: String?, analyticsLogger: AnalyticsLogger?): Single<String> =
        uploadFile(URL, mediaFile, nameKey, contentType, UUID.randomUUID().toString(), analyticsLogger)

    /**
     * The id is the one uploadFile emitted.
     */
    fun cancelUpload(uploadId: String) {
        uploadManager.cancelUpload(uploadId)
    }

    fun cancelAllUploads() {
        uploadManager.cancelAllUploads()
    }

    //endregion

    companion object {
        /**
         * Sent as the page limit with each offset request.
         */
        private const val NOTIFICATIONS_PAGE_SIZE = 20
        /** The inbox's notification type, as UpdateNotificationStateBody sends it (the API's types is non-null). */
        private const val NOTIFICATION_TYPES = "origin_notification"
        /**
         * Sent as the platform of each push registration body.
         */
        private const val PUSH_PLATFORM = "Google"
        /**
         * Read buffer size in bytes for writeBody.
         */
        private const val BUFFER_SIZE = 8192
        /**
         * Used by uploadFile when mimeType is null.
         */
        private const val DEFAULT_MIME_TYPE = "application/octet-stream"
    }
}
