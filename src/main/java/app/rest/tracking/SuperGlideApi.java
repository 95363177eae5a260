/*
 * Declares the server's REST endpoints as a Retrofit interface: Retrofit builds the
 * implementation, and each method becomes one HTTP request whose response body the configured
 * converter maps to the declared type. Calls return an RxJava Single when a body is read and a
 * Completable when only success or failure matters. The request is made when the result is
 * subscribed, not when the method is called. Many endpoints come in pairs under api/now/sg and
 * api/now/v2/sg, with the same parameters and sometimes different response types. The groups are
 * offline data, push notifications, favorites, search, notification preferences, analytics and
 * impersonation.
 */
package app.rest.tracking;

import com.google.gson.JsonElement;
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.properties.AnalyticsProperties;
import com.zennetec.sdk.rest.bodies.AnalyticsFrameworkDisabledResult;
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal;
import com.zennetec.sdk.rest.bodies.BatchRequestBody;
import com.zennetec.sdk.rest.bodies.BatchResponse;
import com.zennetec.sdk.rest.bodies.ChatHandshakeBody;
import com.zennetec.sdk.rest.bodies.CreateFavoriteBody;
import com.zennetec.sdk.rest.bodies.CriticalNotificationsPreferenceBody;
import com.zennetec.sdk.rest.bodies.GcfPostAnalyticBody;
import com.zennetec.sdk.rest.bodies.GetGroupBody;
import com.zennetec.sdk.rest.bodies.GetSelreVanItemsBody;
import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest;
import com.zennetec.sdk.rest.bodies.ParameterCustomMapBody;
import com.zennetec.sdk.rest.bodies.ParameterReferenceListBody;
import com.zennetec.sdk.rest.bodies.PostDocumentBody;
import com.zennetec.sdk.rest.bodies.PostFilterSearchListBody;
import com.zennetec.sdk.rest.bodies.PostItemBody;
import com.zennetec.sdk.rest.bodies.PostListBody;
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody;
import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody;
import com.zennetec.sdk.rest.bodies.PostPushMarkReadBody;
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody;
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody;
import com.zennetec.sdk.rest.bodies.PostSearchListBody;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.PrefetchDocumentRedirectionsBody;
import com.zennetec.sdk.rest.bodies.PushActionBody;
import com.zennetec.sdk.rest.bodies.RenameFavoriteBody;
import com.zennetec.sdk.rest.bodies.ReportConfigurationBody;
import com.zennetec.sdk.rest.bodies.SGFilterRequest;
import com.zennetec.sdk.rest.bodies.TransactionInformationRequest;
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody;
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody;
import com.zennetec.sdk.rest.bodies.UserPreferencesBody;
import com.zennetec.sdk.rest.bodies.ValidateCredentialsBody;
import com.zennetec.sdk.rest.models.TransactionInformation;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse;
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse;
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult;
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList;
import com.zennetec.sdk.rest.responces.AgentDailySchedule;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.AlpFeeds;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements;
import com.zennetec.sdk.rest.responces.GetSelreVanItemsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse;
import com.zennetec.sdk.rest.responces.GlobalSearchSuggestionsResult;
import com.zennetec.sdk.rest.responces.ItemResponse;
import com.zennetec.sdk.rest.responces.ListResponse;
import com.zennetec.sdk.rest.responces.LocationPostResponse;
import com.zennetec.sdk.rest.responces.MentionResponse;
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse;
import com.zennetec.sdk.rest.responces.OfflineGenerateResponse;
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse;
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse;
import com.zennetec.sdk.rest.responces.RedirectionResponse;
import com.zennetec.sdk.rest.responces.ReportResponse;
import com.zennetec.sdk.rest.responces.ResultResponse;
import com.zennetec.sdk.rest.responces.SGFilterResponse;
import com.zennetec.sdk.rest.responces.StrippedReportResponse;
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse;
import com.zennetec.sdk.rest.responces.UserResponse;
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse;

import app.auth.impersonation.ImpersonateUserResponse;

import okhttp3.ResponseBody;

import retrofit2.http.PUT;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.Response;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * A path without a leading slash is appended to the base URL's path, while a path starting with a
 * slash resolves from the host root and drops any path in the base URL. Both styles reach the same
 * place only when the base URL has no path. A null query or header argument is left out of the
 * request, but int and boolean parameters are always sent.
 */
public interface SuperGlideApi {

    /**
     * For every Single<T> here whose T is not a Response, a non-2xx status makes the Single fail
     * with an HttpException instead of emitting a value.
     */
    @GET("api/now/sg/offline/generate") Single<ResultResponse<OfflineGenerateResponse>> generateOffline();

    @Streaming @GET("api/now/sg/offline/retrieve/{result_token}") Single<ResponseBody> retrieveOfflineResult(@Path("result_token") String resultId);

    /**
     * The Completable completes on any 2xx status and discards the body, so this call only asks
     * for generation to be scheduled and returns no result.
     */
    @GET("api/now/sg/offline/schedule_generate") Completable scheduleOfflineGeneration();

    @GET("api/now/sg/user_client") Single<UserClientModel> getUserClient();

    /**
     * Uses the same response model as getUserClient; only the path differs.
     */
    @GET("api/now/v2/sg/user_client") Single<UserClientModel> getUserClientV2();

    /**
     * platformName and appName fill path segments and are percent-encoded, so a value containing a
     * slash stays within one segment. offset and limit are ints and always sent, so an offset of 0
     * goes out as sysparm_offset=0 rather than being omitted.
     */
    @GET("api/now/push/{platform}/{appName}/notifications") Single<ResultResponse<PushNotificationsList>> getPushNotifications(
            @Path("platform") String platformName,
            @Path("appName") String appName,
            @Query("types") String types,
            @Query("sysparm_offset") int offset,
            @Query("sysparm_limit") int limit);

    @GET("api/now/sg/applications") Single<ApplicationsResponse> getApplications();

    /**
     * Every applet launcher call sends the launcher id as applet_launcher_id, and a null id drops
     * the parameter rather than sending an empty value.
     */
    @GET("api/now/sg/applet_launcher") Single<AlpModel> getAppletLauncher(@Query("applet_launcher_id") String request);

    @GET("api/now/sg/applet_launcher/feed") Single<AlpFeeds>  getAppletLauncherFeed(@Query("applet_launcher_id") String request);

    /**
     * Returns a raw JsonElement, so the caller walks the JSON tree itself instead of getting a
     * typed model.
     */
    @GET("api/now/sg/applet_launcher/initialize") Single<JsonElement> initializeAppletLauncher(@Query("applet_launcher_id") String request);

    @GET("api/now/sg/applet_launcher/refresh") Single<JsonElement> refreshAppletLauncher(@Query("applet_launcher_id") String request);

    @GET("api/now/v2/sg/applet_launcher/initialize") Single<JsonElement> initializeAppletLauncherV2(@Query("applet_launcher_id") String request);

    @GET("api/now/v2/sg/applet_launcher/refresh") Single<JsonElement> refreshAppletLauncherV2(@Query("applet_launcher_id") String request);

    @GET("api/now/sg/favorite") Single<FavoriteList> getFavoriteList();

    @GET("api/now/v2/sg/favorite") Single<FavoriteList> getFavoriteListV2();

    /**
     * The favorite id fills a path segment, so it is percent-encoded, and a null id makes Retrofit
     * throw when the request is built.
     */
    @GET("api/now/sg/favorite/navigate/{favoriteId}") Single<JsonElement> navigateFavorite(@Path("favoriteId") String favoriteId);

    @GET("api/now/v2/sg/favorite/navigate/{favoriteId}") Single<JsonElement> navigateFavoriteV2(@Path("favoriteId") String favoriteId);

    /**
     * The list of schedules arrives wrapped in ResultResponse and is not returned bare.
     */
    @GET("api/now/sg/schedule/{user_id}") Single<ResultResponse<List<AgentDailySchedule>>> getAgentSchedule(@Path("user_id") String user_id);

    /**
     * lastUpdateTS is a boxed Long, so null omits the parameter entirely, while 42 is sent as
     * lastUpdateTS=42. The streaming body must be closed by the subscriber.
     */
    @Streaming
    @GET("api/now/sg/offline/incremental/{resultId}") Single<ResponseBody> getIncrementalOfflineResult(@Path("resultId") String resultId, @Query("lastUpdateTS") Long lastUpdateTS);

    @GET("api/now/v2/sg/offline/schedule_generate") Completable scheduleOfflineGenerationV2();

    @GET("api/now/v2/sg/offline/generate") Single<ResultResponse<OfflineGenerateResponse>> generateOfflineV2();

    /**
     * Follows the same streaming and body-closing rules as retrieveOfflineResult, under the v2
     * path.
     */
    @Streaming
    @GET("api/now/v2/sg/offline/retrieve/{result_token}") Single<ResponseBody> retrieveOfflineResultV2(@Path("result_token") String resultId);

    /**
     * As with getIncrementalOfflineResult, a null lastUpdateTS omits the parameter.
     */
    @Streaming
    @GET("api/now/v2/sg/offline/incremental/{resultId}") Single<ResponseBody> getIncrementalOfflineResultV2(@Path("resultId") String resultId, @Query("lastUpdateTS") Long lastUpdateTS);

    /**
     * start is an int and always sent, for example start=0. filter is dropped when null.
     */
    @GET("api/now/sg/impersonation/users") Single<ImpersonateListResponse> getImpersonationUsers(@Query("start") int start, @Query("filter") String query);

    /**
     * The leading slash makes this resolve from the host root regardless of any path in the base
     * URL.
     */
    @GET("/api/now/sg/properties") Single<ServerPropertiesResponse> getServerProperties();

    /**
     * Returns the typed GetSelreVanItemsResponse. The v2 call below takes the same body but
     * returns raw JSON.
     */
    @POST("api/now/sg/section/initialize") Single<GetSelreVanItemsResponse> initializeSections(@Body GetSelreVanItemsBody body);

    @POST("api/now/v2/sg/section/initialize") Single<JsonElement> initializeSectionsV2(@Body GetSelreVanItemsBody body);

    /**
     * The whole request path is the given at-mention redirect URL.
     */
    @GET("{atMentionRedirectUrl}") Single<MentionResponse> getAtMentions(@Path("atMentionRedirectUrl") String atMentionRedirectUrl, @Query("term") String term, @Query("limit") int limit);

    /**
     * Adds a note (a work note or a comment, with the users it mentions) to a record's activity stream.
     */
    @POST("api/now/sg/activity_stream/note") Single<JsonElement> postActivityStreamNote(@Body JsonElement body);

    /**
     * Each of the three search parameters is omitted when null, so a call with only a term sends
     * just sysparm_term.
     */
    @GET("api/now/search/suggestions") Single<GlobalSearchSuggestionsResult> getSearchSuggestions( @Query("sysparm_term") String term, @Query("sysparm_search_context_config_id") String searchContextId, @Query("sysparm_search_sources") String searchContextAppId);

    @GET("api/now/sg/impersonation/session") Single<ImpersonateRoleResponse> getImpersonationSession();

    /**
     * The boolean is always sent, as include_consent_settings=true or
     * include_consent_settings=false.
     */
    @GET("api/now/sg/analytics/settings") Single<ResultResponse<AnalyticsProperties> > getAnalyticsSettings(@Query("include_consent_settings") boolean consentStatus);

    @POST("api/now/ui/impersonate/{user_id}") Single<ResultResponse<ImpersonateUserResponse>> impersonateUser(@Path("user_id") String userId);

    /**
     * Uses the same path as deleteSearchAutocomplete; only the HTTP method differs.
     */
    @GET("api/now/sg/search/autocomplete") Single<GlobalSearchAutoCompleteResponse> getSearchAutocomplete(@Query("sysparm_search_config") String searchContextId, @Query("sysparm_term") String queryString);

    /**
     * Relative to the base URL path. Only the status code decides whether the Completable
     * completes or errors.
     */
    @GET("logout.do") Completable logout();

    /**
     * The token goes in the query string of a GET, so it is part of the request URL itself.
     */
    @GET("oauth_revoke_token.do") Completable revokeToken(@Query("token") String token);

    @GET("api/now/sg/ulink/document") Single<JsonElement> getUlinkDocument(@Query("url") String url);

    /**
     * A null categorySysId drops the category parameter, so the request goes to the bare
     * preference path.
     */
    @GET("/api/now/v1/notification/preference") Single<ResultResponse<NotificationCategoryPreferencesResponse>> getNotificationPreferences(@Query("category") String categorySysId);

    /**
     * Uses the same leading-slash v1 preference path as the other notification preference calls,
     * with the response wrapped in ResultResponse.
     */
    @GET("/api/now/v1/notification/preference/category") Single<ResultResponse<NotificationSettingsCategoriesResponse>> getNotificationCategories();

    @GET("/api/now/v1/notification/preference/channel") Single<ResultResponse<NotificationSettingsChannelResponse>> getNotificationChannelPreferences();

    /**
     * A PUT whose RenameFavoriteBody is serialized as the request body. It returns the updated
     * FavoriteModel.
     */
    @PUT("api/now/sg/favorite/{favoriteId}") Single<FavoriteModel> renameFavorite(@Path("favoriteId") String favoriteId, @Body RenameFavoriteBody newName);

    @PUT("api/now/v2/sg/favorite/{favoriteId}") Single<FavoriteModel> renameFavoriteV2(@Path("favoriteId") String favoriteId, @Body RenameFavoriteBody newName);

    /**
     * The body, the ActionId query and the Reauth-Token header go in one request. A null
     * callBackSignature leaves the header out, and a null actionIdParam leaves out the query.
     */
    @POST("api/now/sg/writeback") Single<AlertResponse> postWriteBackAction(@Body PostWriteBackActionBody writeBackModel, @Query("ActionId") String actionIdParam,
                                                                                                   @Header("Reauth-Token") String callBackSignature);

    /**
     * nextToken is sent as the DocumentId query parameter, and a null value omits it.
     */
    @POST("api/now/sg/document") Single<JsonElement> postDocument(@Body PostDocumentBody bodyModel, @Query("DocumentId") String nextToken);

    @POST("api/now/v2/sg/document") Single<JsonElement> postDocumentV2(@Body PostDocumentBody bodyModel, @Query("DocumentId") String nextToken);

    @POST("api/now/sg/favorite") Single<FavoriteModel> createFavorite(@Body CreateFavoriteBody body);

    @POST("api/now/v2/sg/favorite") Single<FavoriteModel> createFavoriteV2(@Body CreateFavoriteBody body);

    /**
     * Writes preferences with a POST to the same path that getOfflinePreferences reads with a GET.
     * UserPreferencesBody is used both as the request body here and as the result type there.
     */
    @POST("/api/now/sg/preferences") Completable updatePreferences(@Body UserPreferencesBody body);

    /**
     * Returns a bare list of TransactionInformation rather than a ResultResponse wrapper.
     */
    @POST("/api/now/sg/transactions_info") Single<List<TransactionInformation>> getTransactionInfo(@Body TransactionInformationRequest body);

    @POST("api/now/sg/custom_map") Single<JsonElement> getCustomMap(@Body ParameterCustomMapBody body);

    @POST("api/now/v2/sg/custom_map") Single<JsonElement> getCustomMapV2(@Body ParameterCustomMapBody body);

    /**
     * displayValue is sent as documentId. Each of the three parameters is omitted when null.
     */
    @GET("api/now/sg_custom_map/token") Single<CustomMapTokenResponse> getCustomMapToken(@Query("externalId") String externalUserSysId, @Query("providerId") String providerSysId,
                                                                                                @Query("documentId") String displayValue);

    @POST("api/now/sg/validate_credentials") Single<ValidateCredentialsResponse> validateCredentials(@Body ValidateCredentialsBody body);

    /**
     * GroupId and DocumentId are independent query parameters, and either is dropped when null.
     */
    @POST("api/now/sg/group") Single<JsonElement> getGroup(@Body GetGroupBody body, @Query("GroupId") String groupId, @Query("DocumentId") String documentId);

    @POST("api/now/v2/sg/group") Single<JsonElement> getGroupV2(@Body GetGroupBody body, @Query("GroupId") String groupId, @Query("DocumentId") String documentId);

    /**
     * getSearchList and getList post to the same api/now/sg/list path and differ only in the body
     * type serialized.
     */
    @POST("api/now/sg/list") Single<ListResponse> getSearchList(@Body PostSearchListBody body, @Query("ListId") String listId);

    @POST("api/now/sg/list") Single<ListResponse> getList(@Body PostListBody body, @Query("ListId") String listId);

    /**
     * Posts to filter_list with a filter search body, and the result uses the same ListResponse
     * model as the list calls.
     */
    @POST("api/now/sg/filter_list") Single<ListResponse> getFilterList(@Body PostFilterSearchListBody body, @Query("ListId") String listId);

    /**
     * recId is sent as the RecordId query parameter.
     */
    @POST("api/now/sg/item") Single<ItemResponse> postItem(@Body PostItemBody body, @Query("RecordId") String recId);

    @POST("api/now/sg/reference_list") Single<JsonElement> getReferenceList(@Body ParameterReferenceListBody body);

    @POST("api/now/v2/sg/reference_list") Single<JsonElement> getReferenceListV2(@Body ParameterReferenceListBody body);

    /**
     * The stream id goes in the query string and the analytic in the body, and the Completable
     * reports only success or failure.
     */
    @POST("/api/now/ua_gcf/postAnalytic") Completable postGcfAnalytic(@Query("sysparm_streamid") String streamId, @Body  GcfPostAnalyticBody body);

    /**
     * With Gson, the string map is serialized as a flat JSON object, for example {"event":"open"}.
     */
    @POST("/api/now/v1/ua/analytics/sendAnalytic") Completable sendAnalytics(@Query("sysparm_streamid") String streamId, @Body Map<String,String> streamAnalytics);


    /**
     * screenName is sent as the ScreenId query parameter next to the redirection body.
     */
    @POST("api/now/sg/alert") Single<ScreenAlertResponseModel> postScreenAlert(@Body ScreenAlertRedirectionModel body, @Query("ScreenId") String screenName);

    /**
     * Sends the queued offline write-back actions in one body and returns the synchronize result.
     */
    @POST("api/now/sg/offline/synchronize") Single<OfflineWriteBackActionsSynchronizeResponse> synchronizeOfflineWriteBack(@Body PostOfflineWriteBackActionsBody body);

    @POST("api/now/sg/document/pre_fetch") Single<PrefetchDocumentsResponse> prefetchDocuments(@Body PrefetchDocumentRedirectionsBody body);

    /**
     * actionId fills the path segment, and the handshake details travel in the body.
     */
    @POST("api/now/sg/chat_handshake/{actionId}") Single<JsonElement>  startChatHandshake(@Path("actionId") String actionId, @Body ChatHandshakeBody body);

    @POST("api/now/sg/push/action") Single<AlertResponse> sendPushAction(@Body PushActionBody body);

    /**
     * Sends several sub-requests in one BatchRequestBody, relative to the base URL path.
     */
    @POST("api/now/v1/batch") Single<BatchResponse> executeBatch(@Body BatchRequestBody body);

    /**
     * Uses a leading-slash path, so it resolves from the host root.
     */
    @POST("/api/now/sg/search/analytics/publish/autocomplete") Completable publishAutocompleteSignal(@Body AutoCompleteSignal autocompleteValue);

    @PUT("/api/now/sg/search/analytics/publish/refinement") Completable publishRefinementSignal(@Query("sysparm_search_context_application_id") String searchContextApplicationIdKey,
            @Query("sysparm_search_config") String searchTableName,
            @Query("sysparm_term") String searchText);

    /**
     * The click rank is an int and always sent, for example sysparm_click_rank=3. The
     * ClickedSignal rides in the body next to the query parameters.
     */
    @PUT("/api/now/sg/search/analytics/publish/resultclicked") Completable publishResultClicked(@Query("sysparm_search_context_application_id") String searchContextApplicationIdKey,
            @Query("sysparm_search_config") String searchConfig,
            @Query("sysparm_term") String searchText,
            @Query("sysparm_click_rank") int searchClickRank,
            @Body ClickedSignal clickedSignal);

    /**
     * The report configuration is posted in the body and returns a StrippedReportResponse.
     */
    @POST("api/now/v2/reporting/reports/series") Single<StrippedReportResponse> getReportSeries(@Body ReportConfigurationBody body);

    /**
     * A POST with only a path parameter, so Retrofit sends an empty body. The report id fills the
     * last segment.
     */
    @POST("api/now/v2/reporting/reports/series/{report_id}") Single<ReportResponse> getReport(@Path("report_id") String report);

    /**
     * Uses the same path as getSearchAutocomplete, with DELETE, to remove a stored term for a
     * search config.
     */
    @DELETE("api/now/sg/search/autocomplete") Completable deleteSearchAutocomplete(@Query("sysparm_search_config") String autoCompleteTableName, @Query("sysparm_term") String searchText);

    @DELETE("api/now/sg/favorite/{favoriteId}") Completable deleteFavorite(@Path("favoriteId") String favoriteId);

    /**
     * The v2 delete of a favorite. The Completable carries no body and reports only success or
     * failure.
     */
    @DELETE("api/now/v2/sg/favorite/{favoriteId}") Completable deleteFavoriteV2(@Path("favoriteId") String favoriteId);

    /**
     * documentId is sent as DocumentId and is omitted when null.
     */
    @POST("api/now/sg/filter") Single<SGFilterResponse> getFilteredResults(@Body SGFilterRequest body, @Query("DocumentId") String documentId);

    /**
     * sysparm_disable_spell_check is always sent because it is a boolean. A null currentToken
     * omits sysparm_next_token.
     */
    @GET("api/now/sg/search") Single<GlobalSearchResultsResponse> search( @Query("sysparm_term") String term,
            @Query("sysparm_search_config") String searchContextId,
            @Query("sysparm_sources") String searchThisApplication,
            @Query("sysparm_next_token") String currentToken,
            @Query("sysparm_disable_spell_check") boolean spellCheckDisable);

    /**
     * Uses a leading-slash v1 path. The device info is the body and the result is a
     * LocationPostResponse.
     */
    @POST("/api/now/v1/mobileapp/devices") Single<LocationPostResponse> registerMobileDevice(@Body MobileDeviceInfoRequest requestBody);

    /**
     * A DELETE whose identifiers travel in path segments and query parameters; it returns a
     * NotificationOperationResult.
     */
    @DELETE("api/now/push/{platform}/{appName}/notification/remove") Single<ResultResponse<NotificationOperationResult>> removePushNotification(
            @Path("platform") String platform,
            @Path("appName") String appName,
            @Query("types") String types,
            @Query("mobileRequestIds") String mobileRequestId);

    /**
     * The platform segment is fixed as Google here, while the other push calls take it as a
     * parameter.
     */
    @PUT("api/now/push/Google/{pushApplicationName}/notification/status/read") Completable markPushNotificationRead(
             @Path("pushApplicationName") String pushApplicationName, @Body PostPushMarkReadBody notificationStatusBody);

    /**
     * appName fills the path segment, and the registration body is serialized as JSON.
     */
    @POST("/api/now/v1/push/{appName}/installation") Completable registerPushNotification(@Path("appName") String appName,
                                                                                                         @Body PostPushNotificationRegistrationBody body);

    /**
     * The application name fills the path, and the body names the installation to deactivate.
     */
    @POST("/api/now/v1/push/{appName}/removeInstallation") Completable deactivatePushNotification(
            @Path("appName") String application,
            @Body PostPushNotificationDeactivateBody body);

    /**
     * Updates one preference and returns the updated state wrapped in ResultResponse.
     */
    @POST("/api/now/v1/notification/preference") Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> updateNotificationPreference(
            @Body NotificationSettingsUpdateIndividualRequest individualPrefRequest);

    @POST("/api/now/v1/notification/preference/channel") Completable updateNotificationChannel(
            @Body PostNotificationSettingsUpdateBody individualPrefRequest);

    /**
     * state fills the last path segment. With platform Google and state read, the path matches the
     * one markPushNotificationRead uses, but the body and response types differ.
     */
    @PUT("api/now/push/{platform}/{appName}/notification/status/{state}") Single<ResultResponse<NotificationOperationResult>> updateNotificationStatus(
            @Path("platform") String platform,
            @Path("appName") String appName,
            @Path("state") String state,
            @Body UpdateNotificationStateBody updateNotificationStateBody);

    /**
     * Uses its own API namespace from the host root, not the api/now prefix.
     */
    @POST("/api/sn_air_core/v1/user/notifications/critical/mobile/selection")
    Completable updateCriticalNotificationSelection(@Body CriticalNotificationsPreferenceBody body);

    @GET("/api/now/ui/user/current_user")
    Single<UserResponse> getCurrentUser(); // used to fetch the current logged in user

    /**
     * The payload fills a path segment and is percent-encoded, so slashes inside it stay within
     * that segment.
     */
    @GET("api/now/sg/deeplink/redirect/{payload}")
    Single<RedirectionResponse> redirectDeeplink(@Path("payload") String payload);


    /**
     * Posts the consent change and returns the consent requirements wrapped in ResultResponse.
     */
    @POST("/api/now/consent/update")
    Single<ResultResponse<AppseeConsentRequirements>> updateUserConsent( @Body UpdateUserConsentBody body);


    /**
     * Uses a leading-slash v1 path, and the result maps straight to
     * AnalyticsFrameworkDisabledResult without a wrapper.
     */
    @GET("/api/now/v1/ua/analytics/frameworkdisabled")
    Single<AnalyticsFrameworkDisabledResult> getAnalyticsFrameworkDisabled();

    /**
     * Fetches the offline preferences.
     */
    @GET("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled&sysparm_pref_name=glide.sg.offline.incremental.enabled")
    Single<ResultResponse<UserPreferencesBody>> getOfflinePreferences();


    /**
     * Gets the schedule download preference.
     */
    @GET("api/now/sg/preferences?sysparm_pref_name=glide.sg.offline.scheduled_download.enabled")
    Single<ResultResponse<UserPreferencesBody>> getScheduledDownloadPreference();

    /**
     * Streams the resource at url, which may be absolute or relative to the base URL.
     */
    @Streaming @GET Single<Response<ResponseBody>> download(@Url String url);

}
