/*
 * Wraps another SuperGlideApi implementation so that each call it forwards can report its timing
 * to an optional analytics tracker. Nearly every override passes its arguments unchanged to
 * restService and then wraps the returned Single or Completable with trackSingle or
 * trackCompletable. Those helpers send a start event when a subscriber subscribes and a stop event
 * when the stream succeeds, fails or is disposed, so nothing is recorded until a caller
 * subscribes. Most calls use a fixed trace name, some build the name from path arguments, and
 * several methods share one name and differ only by attributes. revokeToken and download return
 * the delegate's stream untouched.
 */
package app.rest.tracking

import app.analytics.trace.TraceAttribute
import app.auth.impersonation.ImpersonateUserResponse
import app.data2.AnalyticsTracker
import com.google.gson.JsonElement
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse
import com.zennetec.sdk.properties.AnalyticsProperties
import com.zennetec.sdk.rest.bodies.AnalyticsFrameworkDisabledResult
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal
import com.zennetec.sdk.rest.bodies.BatchRequestBody
import com.zennetec.sdk.rest.bodies.BatchResponse
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody
import com.zennetec.sdk.rest.bodies.CriticalNotificationsPreferenceBody
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody
import com.zennetec.sdk.rest.bodies.GetGroupBody
import com.zennetec.sdk.rest.bodies.GetSelreVanItemsBody
import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.ParameterCustomMapBody
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody
import com.zennetec.sdk.rest.bodies.PostDocumentBody
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody
import com.zennetec.sdk.rest.bodies.PostItemBody
import com.zennetec.sdk.rest.bodies.PostListBody
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.bodies.PostPushMarkReadBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody
import com.zennetec.sdk.rest.bodies.PostSearchListBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody
import com.zennetec.sdk.rest.bodies.PushActionBody
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody
import com.zennetec.sdk.rest.bodies.SGFilterRequest
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody
import com.zennetec.sdk.rest.bodies.UserPreferencesBody
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody
import com.zennetec.sdk.rest.models.TransactionInformation
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.responces.AgentDailySchedule
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.rest.responces.ApplicationsResponse
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.GetSelreVanItemsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchSuggestionsResult
import com.zennetec.sdk.rest.responces.ItemResponse
import com.zennetec.sdk.rest.responces.ListResponse
import com.zennetec.sdk.rest.responces.LocationPostResponse
import com.zennetec.sdk.rest.responces.MentionResponse
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse
import com.zennetec.sdk.rest.responces.RedirectionResponse
import com.zennetec.sdk.rest.responces.ReportResponse
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.rest.responces.SGFilterResponse
import com.zennetec.sdk.rest.responces.StrippedReportResponse
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse
import com.zennetec.sdk.rest.responces.UserResponse
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Implements SuperGlideApi by delegating to restService, which implements the same interface, so
 * this class can stand in anywhere the plain API is expected. apiPerformanceTracker may be null;
 * the two helpers then skip every start and stop call, and each stream still carries its
 * doOnSubscribe and doFinally operators but emits the delegate's results and errors unchanged.
 */
class TrackingRestService constructor(private val restService: SuperGlideApi, private val apiPerformanceTracker: AnalyticsTracker?) : SuperGlideApi {

    override fun getUserClient(): Single<UserClientModel> {
        // getUserClient and getUserClientV2 both record under "user_client" with no attributes, so
        // neither the name nor the attributes tell their timings apart.
        return restService.getUserClient().trackSingle("user_client")
    }

    override fun getUserClientV2(): Single<UserClientModel> {
        // The V2 source is read as the property userClientV2, which means the delegate exposes it
        // as a no-argument getter rather than a function.
        return restService.userClientV2.trackSingle("user_client")
    }

    override fun getCurrentUser(): Single<UserResponse> {
        // The name is fixed and carries no attributes, so every current-user fetch lands under the
        // same trace name.
        return restService.getCurrentUser().trackSingle("user/current_user")
    }

    override fun impersonateUser(userId: String): Single<ResultResponse<ImpersonateUserResponse>> {
        // The trace name includes userId, so each impersonated user gets its own name; for
        // example, userId "abc" gives "api/now/ui/impersonate/abc".
        return restService.impersonateUser(userId).trackSingle("api/now/ui/impersonate/$userId")
    }

    override fun getImpersonationSession(): Single<ImpersonateRoleResponse> {
        // Unlike most names in this class, this one and the other impersonation names carry the
        // full api/now path prefix.
        return restService.impersonationSession.trackSingle("api/now/sg/session/current")
    }

    override fun getImpersonationUsers(start: Int, filter: String?): Single<ImpersonateListResponse> {
        // start and filter are forwarded but not recorded, so every page and every filter share
        // one trace name.
        return restService.getImpersonationUsers(start, filter).trackSingle("api/now/sg/impersonation/users")
    }

    override fun logout(): Completable {
        // A Completable has no value, so the stop event marks only completion, error or disposal.
        return restService.logout().trackCompletable("logout")
    }

    override fun revokeToken(token: String): Completable {
        // The delegate's Completable is returned as is, so no start or stop event is sent for a
        // token revocation even when a tracker is present.
        return restService.revokeToken(token)
    }

    override fun validateCredentials(validateCredentialsBody: ValidateCredentialsBody?): Single<ValidateCredentialsResponse> {
        // A null body is passed through to the delegate unchanged, and the trace name does not
        // depend on it.
        return restService.validateCredentials(validateCredentialsBody).trackSingle("validate_credentials")
    }

    override fun updateNotificationStatus(platform: String, pushAppName: String, state: String, body: UpdateNotificationStateBody): Single<ResultResponse<NotificationOperationResult>> {
        // All four path arguments go into the name; for example, platform "android", pushAppName
        // "app" and state "read" give "push/android/app/notifications/status/read".
        return restService.updateNotificationStatus(platform, pushAppName, state, body).trackSingle("push/$platform/$pushAppName/notifications/status/$state")
    }

    override fun sendPushAction(pushActionBody: PushActionBody): Single<AlertResponse> {
        // The body is forwarded and not recorded; the name is fixed whatever action it holds.
        return restService.sendPushAction(pushActionBody).trackSingle("push/action")
    }

    override fun postWriteBackAction(postWriteBackActionBody: PostWriteBackActionBody?, actionId: String?, reauthToken: String?): Single<AlertResponse> {
        // actionId is recorded as ApiActionId, and a null id becomes an empty string, so the map
        // always holds that key. reauthToken is forwarded but never recorded.
        return restService.postWriteBackAction(postWriteBackActionBody, actionId, reauthToken).trackSingle("writeback", mapOf(TraceAttribute.ApiActionId to (actionId ?: "")))
    }

    override fun getPushNotifications(platform: String, pushAppName: String, types: String, offset: Int, limit: Int): Single<ResultResponse<PushNotificationsList>> {
        // offset, limit and types are forwarded but not recorded, so all pages for one platform
        // and app share a name.
        return restService.getPushNotifications(platform, pushAppName, types, offset, limit).trackSingle("push/$platform/$pushAppName/notifications")
    }

    override fun markPushNotificationRead(pushAppName: String, payload: PostPushMarkReadBody?): Completable {
        // format replaces %s with pushAppName, so "app" gives "push/app/markRead". A null payload
        // is forwarded unchanged.
        return restService.markPushNotificationRead(pushAppName, payload).trackCompletable("push/%s/markRead".format(pushAppName))
    }

    override fun deactivatePushNotification(appName: String, request: PostPushNotificationDeactivateBody): Completable {
        // Built with format like markPushNotificationRead, so appName "app" gives
        // "push/app/removeInstallation".
        return restService.deactivatePushNotification(appName, request).trackCompletable("push/%s/removeInstallation".format(appName))
    }

    override fun registerPushNotification(pushAppName: String, request: PostPushNotificationRegistrationBody): Completable {
        // String concatenation gives the same shape as the format calls above, for example
        // "push/app/installation" for pushAppName "app".
        return restService.registerPushNotification(pushAppName, request).trackCompletable("push/" + pushAppName + "/installation")
    }

    override fun removePushNotification(platform: String, pushAppName: String, types: String, commaSeparatedRequestIds: String?): Single<ResultResponse<NotificationOperationResult>> {
        // A single request id (no comma separation) counts as a single delete
        val singleReq = commaSeparatedRequestIds?.takeIf { !it.isBlank() }?.let { it.split(",").size <= 1 } == true
        // singleReq is true only for a non-blank id string without commas. "abc" splits into one
        // part and records "true". "a,b" gives two parts and "false". "a," also gives two parts,
        // because split keeps the trailing empty part. For null or blank input, takeIf yields null
        // and null == true is false. The Boolean is stored as the text "true" or "false".
        return restService.removePushNotification(platform, pushAppName, types, commaSeparatedRequestIds).trackSingle("push/" + platform + "/" + pushAppName + "/notifications/remove", mapOf(TraceAttribute.NotificationsDeleteIsSingle to singleReq.toString()))
    }

    override fun getGroup(getGroupBody: GetGroupBody?, groupId: String?, documentId: String?): Single<JsonElement> {
        // getGroup and getGroupV2 share the name "group" and the ApiDocumentId attribute, so V1
        // and V2 timings cannot be told apart. A null documentId is recorded as an empty string,
        // while groupId is not recorded.
        return restService.getGroup(getGroupBody, groupId, documentId).trackSingle("group", mapOf(TraceAttribute.ApiDocumentId to (documentId ?: "")))
    }

    override fun getGroupV2(getGroupBody: GetGroupBody?, groupId: String?, documentId: String?): Single<JsonElement> {
        return restService.getGroupV2(getGroupBody, groupId, documentId).trackSingle("group", mapOf(TraceAttribute.ApiDocumentId to (documentId ?: "")))
    }

    override fun getReport(reportId: String?): Single<ReportResponse> {
        // This name is shared with getReportSeries, and both set ApiReportType to
        // "report_with_configuration". Only this method adds ApiReportId, with null mapped to an
        // empty string, so a trace that has that key came from here.
        return restService.getReport(reportId).trackSingle("reporting/reports/series", mapOf(TraceAttribute.ApiReportId to (reportId ?: ""), TraceAttribute.ApiReportType to "report_with_configuration"))
    }

    override fun getReportSeries(body: ReportConfigurationBody?): Single<StrippedReportResponse> {
        // The configuration body is not recorded, so series fetches differ from getReport traces
        // only because ApiReportId is missing.
        return restService.getReportSeries(body).trackSingle("reporting/reports/series", mapOf(TraceAttribute.ApiReportType to "report_with_configuration"))
    }

    override fun getTransactionInfo(request: TransactionInformationRequest): Single<List<TransactionInformation>> {
        // The request is forwarded unchanged, and the name holds no attributes.
        return restService.getTransactionInfo(request).trackSingle("transaction_info")
    }

    override fun getList(postListBody: PostListBody?, listId: String?): Single<ListResponse> {
        // getList, getSearchList and getFilterList all record under "list". They differ only in
        // ApiType: this method uses "list" and the other two use "search_list". listId is not
        // recorded.
        return restService.getList(postListBody, listId).trackSingle("list", mapOf(TraceAttribute.ApiType to "list"))
    }

    override fun getSearchList(postSearchListBody: PostSearchListBody?, listId: String?): Single<ListResponse> {
        // Search lists and filter lists send the same ApiType, so the tracker cannot tell them
        // apart.
        return restService.getSearchList(postSearchListBody, listId).trackSingle("list", mapOf(TraceAttribute.ApiType to "search_list"))
    }

    override fun getFilterList(postSearchListBody: PostFilterSearchListBody?, listId: String?): Single<ListResponse> {
        return restService.getFilterList(postSearchListBody, listId).trackSingle("list", mapOf(TraceAttribute.ApiType to "search_list")) // Filter list would be visible as search list
    }

    override fun getCustomMap(parameterCustomMapBody: ParameterCustomMapBody): Single<JsonElement> {
        // getCustomMap and getCustomMapV2 share "custom_map_list" with no attributes.
        return restService.getCustomMap(parameterCustomMapBody).trackSingle("custom_map_list")
    }

    override fun getCustomMapV2(parameterCustomMapBody: ParameterCustomMapBody): Single<JsonElement> {
        return restService.getCustomMapV2(parameterCustomMapBody).trackSingle("custom_map_list")
    }

    override fun getAtMentions(atMentionRedirectUrl: String, term: String, limit: Int): Single<MentionResponse> {
        // The redirect URL, term and limit are forwarded only, and the name stays fixed whatever
        // URL is used.
        return restService.getAtMentions(atMentionRedirectUrl, term, limit).trackSingle("searchUsersForMention")
    }

    override fun postActivityStreamNote(body: JsonElement): Single<JsonElement> {
        // The note body is a raw JsonElement passed through as is, and the response is returned
        // untyped.
        return restService.postActivityStreamNote(body).trackSingle("activity_stream_note")
    }

    override fun getReferenceList(parameterReferenceListBody: ParameterReferenceListBody): Single<JsonElement> {
        // Both reference list versions record under "reference_list" without attributes.
        return restService.getReferenceList(parameterReferenceListBody).trackSingle("reference_list")
    }

    override fun getReferenceListV2(parameterReferenceListBody: ParameterReferenceListBody): Single<JsonElement> {
        return restService.getReferenceListV2(parameterReferenceListBody).trackSingle("reference_list")
    }

    override fun postItem(body: PostItemBody?, RecordId: String?): Single<ItemResponse> {
        // The record id parameter is forwarded but not recorded, unlike documentId in
        // postDocument.
        return restService.postItem(body, RecordId).trackSingle("item")
    }

    override fun postDocument(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> {
        // postDocument and postDocumentV2 share the name "document" and the ApiDocumentId
        // attribute, with null ids recorded as empty strings.
        return restService.postDocument(postDocumentBody, documentId).trackSingle("document", mapOf(TraceAttribute.ApiDocumentId to (documentId ?: "")))
    }

    override fun postDocumentV2(postDocumentBody: PostDocumentBody?, documentId: String?): Single<JsonElement> {
        return restService.postDocumentV2(postDocumentBody, documentId).trackSingle("document", mapOf(TraceAttribute.ApiDocumentId to (documentId ?: "")))
    }

    override fun generateOffline(): Single<ResultResponse<OfflineGenerateResponse>> {
        // The offline pairs are named unevenly. generateOffline uses "offline/generate" while V2
        // uses the full "api/now/v2/sg/offline/generate", so those two are told apart, as are the
        // retrieve pair. The incremental and schedule pairs share one name each.
        return restService.generateOffline().trackSingle("offline/generate")
    }

    override fun generateOfflineV2(): Single<ResultResponse<OfflineGenerateResponse>> {
        return restService.generateOfflineV2().trackSingle("api/now/v2/sg/offline/generate")
    }

    override fun retrieveOfflineResult(requestToken: String?): Single<ResponseBody> {
        // requestToken is forwarded only. The result is a raw ResponseBody, and the trace ends
        // when the Single ends, whatever the body contains.
        return restService.retrieveOfflineResult(requestToken).trackSingle("offline/retrieve")
    }

    override fun retrieveOfflineResultV2(requestToken: String?): Single<ResponseBody> {
        return restService.retrieveOfflineResultV2(requestToken).trackSingle("api/now/v2/sg/offline/retrieve")
    }

    override fun getIncrementalOfflineResult(resultID: String?, lastFetchTs: Long?): Single<ResponseBody> {
        // resultID and lastFetchTs may be null and are passed through without being recorded.
        return restService.getIncrementalOfflineResult(resultID, lastFetchTs).trackSingle("offline/incremental")
    }

    override fun getIncrementalOfflineResultV2(resultID: String?, lastFetchTs: Long?): Single<ResponseBody> {
        return restService.getIncrementalOfflineResultV2(resultID, lastFetchTs).trackSingle("offline/incremental")
    }

    override fun getOfflinePreferences(): Single<ResultResponse<UserPreferencesBody>> {
        // "preferences" is shared by getOfflinePreferences, getScheduledDownloadPreference and
        // updatePreferences. Only the update adds an attribute.
        return restService.getOfflinePreferences().trackSingle("preferences")
    }

    override fun updatePreferences(userPreferencesBody: UserPreferencesBody): Completable {
        // ApiSysparm is a fixed property name, recorded whatever the body actually sets.
        return restService.updatePreferences(userPreferencesBody).trackCompletable("preferences", mapOf(TraceAttribute.ApiSysparm to "glide.sg.offline.scheduled_download.enabled"))
    }

    override fun synchronizeOfflineWriteBack(body: PostOfflineWriteBackActionsBody?): Single<OfflineWriteBackActionsSynchronizeResponse> {
        // A null body is forwarded unchanged, and the synchronize response type is returned as the
        // delegate produced it.
        return restService.synchronizeOfflineWriteBack(body).trackSingle("offline/synchronize")
    }

    override fun scheduleOfflineGeneration(): Completable {
        // scheduleOfflineGeneration and its V2 record under the same name, so their timings merge
        // under one name.
        return restService.scheduleOfflineGeneration().trackCompletable("offline/schedule_generate")
    }

    override fun scheduleOfflineGenerationV2(): Completable {
        return restService.scheduleOfflineGenerationV2().trackCompletable("offline/schedule_generate")
    }

    override fun getApplications(): Single<ApplicationsResponse> {
        // applications is read as a getter property of the delegate, like favoriteList and
        // serverProperties below.
        return restService.applications.trackSingle("applications")
    }

    override fun getFavoriteList(): Single<FavoriteList> {
        // The V1 and V2 favorite lists share "favorites_list".
        return restService.favoriteList.trackSingle("favorites_list")
    }

    override fun getFavoriteListV2(): Single<FavoriteList> {
        return restService.favoriteListV2.trackSingle("favorites_list")
    }

    override fun createFavorite(createFavoriteBody: CreateFavoriteBody): Single<FavoriteModel> {
        // V1 requires a non-null body while V2 accepts null; both record under "add_favorite".
        return restService.createFavorite(createFavoriteBody).trackSingle("add_favorite")
    }

    override fun createFavoriteV2(createFavoriteBody: CreateFavoriteBody?): Single<FavoriteModel> {
        return restService.createFavoriteV2(createFavoriteBody).trackSingle("add_favorite")
    }

    override fun deleteFavorite(favoriteId: String): Completable {
        // V1 and V2 deletions share "delete_favorite", and favoriteId is not recorded.
        return restService.deleteFavorite(favoriteId).trackCompletable("delete_favorite")
    }

    override fun deleteFavoriteV2(favoriteId: String?): Completable {
        return restService.deleteFavoriteV2(favoriteId).trackCompletable("delete_favorite")
    }

    override fun renameFavorite(favoriteId: String?, body: RenameFavoriteBody): Single<FavoriteModel> {
        // The rename pair shares "rename_favorite"; V2 also accepts a null body.
        return restService.renameFavorite(favoriteId, body).trackSingle("rename_favorite")
    }

    override fun renameFavoriteV2(favoriteId: String?, body: RenameFavoriteBody?): Single<FavoriteModel> {
        return restService.renameFavoriteV2(favoriteId, body).trackSingle("rename_favorite")
    }

    override fun navigateFavorite(favoriteId: String?): Single<JsonElement> {
        // Navigation records favoriteId as ApiFavoriteId, with null mapped to an empty string. The
        // V2 call uses the same name and key.
        return restService.navigateFavorite(favoriteId).trackSingle("favorite", mapOf(TraceAttribute.ApiFavoriteId to (favoriteId ?: "")))
    }

    override fun navigateFavoriteV2(favoriteId: String?): Single<JsonElement> {
        return restService.navigateFavoriteV2(favoriteId).trackSingle("favorite", mapOf(TraceAttribute.ApiFavoriteId to (favoriteId ?: "")))
    }

    override fun getAppletLauncher(alpId: String?): Single<AlpModel> {
        // Every applet launcher call records alpId as ApiAlpId, with null mapped to an empty
        // string. Names differ by suffix: "applet_launcher", "/feed", "/initialize" and
        // "/refresh".
        return restService.getAppletLauncher(alpId).trackSingle("applet_launcher", mapOf(TraceAttribute.ApiAlpId to (alpId ?: "")))
    }

    override fun getAppletLauncherFeed(alpId: String?): Single<AlpFeeds> {
        return restService.getAppletLauncherFeed(alpId).trackSingle("applet_launcher/feed", mapOf(TraceAttribute.ApiAlpId to (alpId ?: "")))
    }

    override fun initializeAppletLauncher(alpId: String?): Single<JsonElement> {
        // initialize and initializeV2 share one name and attribute, and both return untyped
        // JsonElement.
        return restService.initializeAppletLauncher(alpId).trackSingle("applet_launcher/initialize", mapOf(TraceAttribute.ApiAlpId to (alpId ?: "")))
    }

    override fun initializeAppletLauncherV2(alpId: String?): Single<JsonElement> {
        return restService.initializeAppletLauncherV2(alpId).trackSingle("applet_launcher/initialize", mapOf(TraceAttribute.ApiAlpId to (alpId ?: "")))
    }

    override fun refreshAppletLauncher(alpId: String?): Single<JsonElement> {
        // refresh and refreshV2 share one name, like the initialize pair.
        return restService.refreshAppletLauncher(alpId).trackSingle("applet_launcher/refresh", mapOf(TraceAttribute.ApiAlpId to (alpId ?: "")))
    }

    override fun refreshAppletLauncherV2(alpId: String?): Single<JsonElement> {
        return restService.refreshAppletLauncherV2(alpId).trackSingle("applet_launcher/refresh", mapOf(TraceAttribute.ApiAlpId to (alpId ?: "")))
    }

    override fun getAgentSchedule(userId: String?): Single<ResultResponse<List<AgentDailySchedule>>> {
        // userId is forwarded but, unlike impersonateUser, not placed in the trace name.
        return restService.getAgentSchedule(userId).trackSingle("schedule")
    }

    override fun initializeSections(getSelreVanItemsBody: GetSelreVanItemsBody): Single<GetSelreVanItemsResponse> {
        // V1 returns a typed response and V2 returns a raw JsonElement. Both record
        // "item_sections" with ApiType "item_sections_initialize", so their traces cannot be told
        // apart.
        return restService.initializeSections(getSelreVanItemsBody).trackSingle("item_sections", mapOf(TraceAttribute.ApiType to "item_sections_initialize"))
    }

    override fun initializeSectionsV2(getSelreVanItemsBody: GetSelreVanItemsBody): Single<JsonElement> {
        return restService.initializeSectionsV2(getSelreVanItemsBody).trackSingle("item_sections", mapOf(TraceAttribute.ApiType to "item_sections_initialize"))
    }

    override fun registerMobileDevice(body: MobileDeviceInfoRequest?): Single<LocationPostResponse> {
        // A null device body is forwarded unchanged.
        return restService.registerMobileDevice(body).trackSingle("mobileapp/devices")
    }

    override fun getSearchSuggestions(globalSearchTerm: String, globalSearchConfigId: String, globalSearchSources: String?): Single<GlobalSearchSuggestionsResult> {
        // Search terms, config ids and sources are forwarded only; none of them reach the tracker.
        return restService.getSearchSuggestions(globalSearchTerm, globalSearchConfigId, globalSearchSources).trackSingle("search/suggestions")
    }

    override fun getSearchAutocomplete(globalSearchConfigId: String, globalSearchTerm: String?): Single<GlobalSearchAutoCompleteResponse> {
        return restService.getSearchAutocomplete(globalSearchConfigId, globalSearchTerm).trackSingle("search/autocomplete")
    }

    override fun search(searchTerm: String?, searchConfigId: String?, searchSources: String?, searchToken: String?, disableSpellCheck: Boolean): Single<GlobalSearchResultsResponse> {
        // Every search records the fixed name "search"; disableSpellCheck and searchToken are not
        // recorded.
        return restService.search(searchTerm, searchConfigId, searchSources, searchToken, disableSpellCheck).trackSingle("search")
    }

    override fun getFilteredResults(sgFilterResponse: SGFilterRequest?, documentId: String?): Single<SGFilterResponse> {
        // documentId is forwarded but, unlike getGroup, not recorded as an attribute.
        return restService.getFilteredResults(sgFilterResponse, documentId).trackSingle("filter")
    }

    override fun deleteSearchAutocomplete(globalSearchConfigId: String, globalSearchTerm: String): Completable {
        // Deleting an autocomplete entry shares "search/autocomplete" with getSearchAutocomplete.
        // One is a Completable and the other a Single, but the tracker sees the same name.
        return restService.deleteSearchAutocomplete(globalSearchConfigId, globalSearchTerm).trackCompletable("search/autocomplete")
    }

    override fun publishResultClicked(clientId: String?, searchConfigId: String?, term: String?, searchRank: Int, clickedSignal: ClickedSignal?): Completable {
        // searchRank and clickedSignal are forwarded only; the trace records just the fixed name.
        return restService.publishResultClicked(clientId, searchConfigId, term, searchRank, clickedSignal).trackCompletable("analytics/publish/resultclicked")
    }

    override fun publishAutocompleteSignal(autoCompleteSignal: AutoCompleteSignal): Completable {
        // The autocomplete signal is forwarded as is under a fixed name.
        return restService.publishAutocompleteSignal(autoCompleteSignal).trackCompletable("analytics/publish/autocomplete")
    }

    override fun publishRefinementSignal(refinementId: String?, searchConfigId: String?, searchTerm: String?): Completable {
        // This analytics name starts with "search/", unlike the other two publish calls above.
        return restService.publishRefinementSignal(refinementId, searchConfigId, searchTerm).trackCompletable("search/analytics/publish/refinement")
    }

    override fun getNotificationChannelPreferences(): Single<ResultResponse<NotificationSettingsChannelResponse>> {
        // The channel get and post share one name and differ only by ApiHttpMethod, "get" here and
        // "post" in updateNotificationChannel.
        return restService.notificationChannelPreferences.trackSingle("notification/preference/channel", mapOf(TraceAttribute.ApiHttpMethod to "get"))
    }

    override fun updateNotificationChannel(updateChannelRequest: PostNotificationSettingsUpdateBody?): Completable {
        // A null update request is forwarded unchanged.
        return restService.updateNotificationChannel(updateChannelRequest).trackCompletable("notification/preference/channel", mapOf(TraceAttribute.ApiHttpMethod to "post"))
    }

    override fun getNotificationCategories(): Single<ResultResponse<NotificationSettingsCategoriesResponse>> {
        // The category name is "preference/category", without the "notification/" prefix that its
        // neighbours use.
        return restService.notificationCategories.trackSingle("preference/category")
    }

    override fun getNotificationPreferences(categoryId: String?): Single<ResultResponse<NotificationCategoryPreferencesResponse>> {
        // Reading and updating a preference both record "notification/preference". Unlike the
        // channel pair, they add no method attribute, so reads and updates cannot be told apart.
        return restService.getNotificationPreferences(categoryId).trackSingle("notification/preference")
    }

    override fun updateNotificationPreference(preferenceUpdateRequest: NotificationSettingsUpdateIndividualRequest?): Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> {
        return restService.updateNotificationPreference(preferenceUpdateRequest).trackSingle("notification/preference")
    }

    override fun sendAnalytics(streamId: String?, eventSampleMap: MutableMap<String, String>?): Completable {
        // The event map is forwarded as given, including null, and is not copied into the trace.
        return restService.sendAnalytics(streamId, eventSampleMap).trackCompletable("ua/analytics/sendAnalytic")
    }

    override fun getAnalyticsFrameworkDisabled(): Single<AnalyticsFrameworkDisabledResult> {
        // Read through the delegate's getter property, like the other no-argument calls.
        return restService.analyticsFrameworkDisabled.trackSingle("ua/analytics/frameworkdisabled")
    }

    override fun startChatHandshake(actionId: String?, body: ChatHandshakeBody?): Single<JsonElement> {
        // actionId is recorded as ApiActionId, with null mapped to an empty string; the handshake
        // body is not recorded.
        return restService.startChatHandshake(actionId, body).trackSingle("chat_handshake", mapOf(TraceAttribute.ApiActionId to (actionId ?: "")))
    }

    override fun getCustomMapToken(customMapId: String, providerId: String, documentId: String): Single<CustomMapTokenResponse> {
        // customMapId, providerId and documentId are forwarded only, under the fixed name
        // "getMapBundleUrl".
        return restService.getCustomMapToken(customMapId, providerId, documentId).trackSingle("getMapBundleUrl")
    }

    override fun redirectDeeplink(payload: String?): Single<RedirectionResponse> {
        // The payload may be null and is not recorded.
        return restService.redirectDeeplink(payload).trackSingle("deeplink/redirect")
    }

    override fun getServerProperties(): Single<ServerPropertiesResponse> {
        return restService.serverProperties.trackSingle("properties")
    }

    override fun getUlinkDocument(url: String?): Single<JsonElement> {
        // The URL is forwarded but not recorded, so all ulink documents share one name.
        return restService.getUlinkDocument(url).trackSingle("ulink/document")
    }

    override fun getAnalyticsSettings(includeConsentSettings: Boolean): Single<ResultResponse<AnalyticsProperties>> {
        // includeConsentSettings changes the request but not the trace name.
        return restService.getAnalyticsSettings(includeConsentSettings).trackSingle("analytics/settings")
    }

    override fun updateUserConsent(updateUserConsentBody: UpdateUserConsentBody): Single<ResultResponse<AppseeConsentRequirements>> {
        return restService.updateUserConsent(updateUserConsentBody).trackSingle("now/consent/update")
    }

    override fun updateCriticalNotificationSelection(body: CriticalNotificationsPreferenceBody?): Completable {
        // The name holds a full path and is fixed; a null body is forwarded.
        return restService.updateCriticalNotificationSelection(body).trackCompletable("sn_air_core/v1/user/notifications/critical/mobile/selection")
    }

    override fun executeBatch(body: BatchRequestBody?): Single<BatchResponse> {
        // body?.batchRequestId.orEmpty() records an empty string when the body or its id is null,
        // so ApiBatchId is always present.
        return restService.executeBatch(body).trackSingle("batch", mapOf(TraceAttribute.ApiBatchId to body?.batchRequestId.orEmpty()))
    }

    override fun getScheduledDownloadPreference(): Single<ResultResponse<UserPreferencesBody>> {
        return restService.getScheduledDownloadPreference().trackSingle("preferences")
    }

    override fun postGcfAnalytic(streamId: String?, GcfPostAnalyticBody: GcfPostAnalyticBody): Completable {
        // The parameter named after the body type is forwarded with streamId; neither is recorded.
        return restService.postGcfAnalytic(streamId, GcfPostAnalyticBody).trackCompletable("ua_gcf/postAnalytic")
    }

    override fun postScreenAlert(screenAlertRedirectionModel: ScreenAlertRedirectionModel, screenId: String?): Single<ScreenAlertResponseModel> {
        // screenId is forwarded but not recorded, and every screen alert shares the name "alert".
        return restService.postScreenAlert(screenAlertRedirectionModel, screenId).trackSingle("alert")
    }

    override fun prefetchDocuments(prefetchDocumentRedirectionsBody: PrefetchDocumentRedirectionsBody): Single<PrefetchDocumentsResponse> {
        // The prefetch body is forwarded as is under one fixed name.
        return restService.prefetchDocuments(prefetchDocumentRedirectionsBody).trackSingle("document/pre_fetch")
    }

    /**
     * Downloads pass through untracked: their time depends on the file size, not on the server.
     */
    override fun download(url: String): Single<Response<ResponseBody>> {
        return restService.download(url)
    }

    /**
     * doOnSubscribe sends the start, with its attributes, once for each subscriber. doFinally
     * sends the stop, with the name alone, after success, error or disposal. A Single subscribed
     * twice, for example through a retry, therefore produces two start and stop pairs. The tracker
     * gets the attributes only at start, and only the name ties a stop to its start.
     */
    private inline fun <T> Single<T>.trackSingle(name: String, attributes: Map<TraceAttribute, String> = emptyMap()): Single<T> {
        return this
            .doOnSubscribe { apiPerformanceTracker?.trackApiStart(name, attributes) }
            .doFinally { apiPerformanceTracker?.trackApiStop(name) }
    }

    /**
     * Same rules as trackSingle, applied to a Completable: one start per subscription and one stop
     * when it completes, fails or is disposed.
     */
    private inline fun Completable.trackCompletable(name: String, attributes: Map<TraceAttribute, String> = emptyMap()): Completable {
        return this.doOnSubscribe { apiPerformanceTracker?.trackApiStart(name, attributes) }
            .doFinally { apiPerformanceTracker?.trackApiStop(name) }
    }

}
