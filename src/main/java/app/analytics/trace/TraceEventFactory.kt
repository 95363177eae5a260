/*
 * Builds TraceMetadataBundle values: each method picks one TraceEvent and fills a fixed set of
 * TraceAttribute keys from its arguments. Nullable text arguments are replaced by an empty string,
 * so the bundle still holds every key its method declares, and non-null parameters pass through
 * unchanged. Lists are flattened with toString, booleans become "true" or "false", and methods
 * without attributes rely on the bundle's empty default. Each call returns a new bundle, and the
 * object keeps no state between calls.
 */
package app.analytics.trace

object TraceEventFactory {

    /**
     * The name and documentId arguments must be non-null, and only type falls back to an empty
     * string, so a null type and an empty type produce equal bundles.
     */
    fun createOpenApplet(name: String, documentId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.OpenApplet, mapOf(
                TraceAttribute.Name to name,
                TraceAttribute.DocumentId to documentId,
                TraceAttribute.Type to (type ?: "")
            )
        )

    fun createOpenAlp(alpId: String, alpName: String): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.OpenAlp, mapOf(
                TraceAttribute.AlpId to alpId,
                TraceAttribute.AlpName to alpName
            )
        )

    /**
     * Passing mapOf() gives the same attributes as the bundle's default, so these bundles equal
     * ones built without the map argument.
     */
    fun createPullToRefreshTrace(): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.PullToRefresh, mapOf())

    fun createRefreshAlpTrace(): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.RefreshAlp, mapOf())

    fun createLoadWebViewTrace(title: String?): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.LoadWebView, mapOf(TraceAttribute.Title to (title ?: "")))

    /**
     * This has the same Name and DocumentId shape as createLoadMap and createLoadCalendar, with
     * only the event differing, and all three events are untracked.
     */
    fun createLoadList(name: String?, documentId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.LoadList,
            mapOf(
                TraceAttribute.Name to (name ?: ""),
                TraceAttribute.DocumentId to (documentId ?: "")
            )
        )

    fun createRenderListTrace(documentId: String?): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.RenderList, mapOf(TraceAttribute.DocumentId to (documentId ?: "")))

    fun createLoadMap(name: String?, documentId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.LoadMap,
            mapOf(
                TraceAttribute.Name to (name ?: ""),
                TraceAttribute.DocumentId to (documentId ?: "")
            )
        )

    fun createLoadCalendar(name: String?, documentId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.LoadCalendar,
            mapOf(
                TraceAttribute.Name to (name ?: ""),
                TraceAttribute.DocumentId to (documentId ?: "")
            )
        )

    fun createLoadFormScreen(formScreenName: String?): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.LoadFormScreen, mapOf(TraceAttribute.FormScreenName to (formScreenName ?: "")))

    fun createRenderFormScreenTrace(formScreenName: String?): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.RenderFormScreenUi, mapOf(TraceAttribute.FormScreenName to (formScreenName ?: "")))

    /**
     * The param-screen and write-back methods share the ActionId and ActionName keys, with id
     * stored under ActionId and name under ActionName, and both are required non-null.
     */
    fun createLoadParamScreenTrace(id: String, name: String): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.LoadParamScreen,
            mapOf(
                TraceAttribute.ActionId to id,
                TraceAttribute.ActionName to name
            )
        )

    fun createRenderParamScreenTrace(id: String, name: String): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.RenderParamScreen,
            mapOf(
                TraceAttribute.ActionId to id,
                TraceAttribute.ActionName to name
            )
        )

    fun createLoadWritebackTrace(id: String, name: String): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.LoadWriteback,
            mapOf(
                TraceAttribute.ActionId to id,
                TraceAttribute.ActionName to name
            )
        )

    fun createRenderWritebackTrace(id: String, name: String): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.RenderWriteback,
            mapOf(
                TraceAttribute.ActionId to id,
                TraceAttribute.ActionName to name
            )
        )

    /**
     * These five builders use the default empty attribute map, so each call yields a bundle equal
     * to any other from the same method.
     */
    fun createEnvironmentsActivityVisible(): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.EnvironmentsActivityVisible)

    fun createAddEnvironmentFragmentVisible(): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.AddEnvironmentFragmentVisible)

    fun createSaveAndLogin(): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.SaveAndLoginToLaunchAuthScreen)

    fun createAppLaunchToShimmerGoneTrace(): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.AppLaunchToShimmerGone)

    fun createUserLoginToShimmerGoneTrace(): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.UserLoginToShimmerGone)

    /**
     * The query argument is required here, unlike searchTerm in the result builders, where null
     * becomes an empty string under SearchTerm.
     */
    fun createLoadSearchSuggestion(query: String): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.LoadSearchSuggestion, mapOf(TraceAttribute.Query to query))

    fun createShowSearchResults(searchTerm: String?): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.ShowSearchResults, mapOf(TraceAttribute.SearchTerm to (searchTerm ?: "")))

    fun createShowNextPageSearchResults(searchTerm: String?): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.ShowNextPageSearchResults, mapOf(TraceAttribute.SearchTerm to (searchTerm ?: "")))

    fun createDeleteSearchSuggestion(query: String):TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.DeleteSearchSuggestion,  mapOf(TraceAttribute.Query to query))

    /**
     * The display type is stored under FilterType, and both values must be non-null.
     */
    fun createRenderBackendFilterItemTrace(filterDisplayType: String, filterId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.RenderBackendFilterItemUi,
            mapOf(TraceAttribute.FilterType to filterDisplayType, TraceAttribute.FilterId to filterId)
        )

    /**
     * The document id is stored under DocumentIdForFilterRequest, not DocumentId, so it sits under
     * a different key than in the list, map and calendar traces.
     */
    fun createBackendFilterRequestTrace(documentId: String): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.BackendFilterRequest, mapOf(TraceAttribute.DocumentIdForFilterRequest to documentId))

    /**
     * Emits the event reported as WriteBackAction, with the id under ApiActionId, a different key
     * from the ActionId of the write-back load and render traces.
     */
    fun createWriteBackActionTrace(actionId: String): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.WriteBackAction2,
            mapOf(
                TraceAttribute.ApiActionId to actionId
            ))

    fun createRenderCampaignsTrace(alpId: String, sectionId: String) : TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.RenderCampaigns,
            mapOf(
                TraceAttribute.AlpId to alpId,
                TraceAttribute.SectionId to sectionId
            ))

    /**
     * Each call constructs a new ApiTrace, so the reported name is API_ followed by apiName
     * ("login" gives "API_login"), and two calls with the same arguments still give unequal
     * bundles. The attributes are passed through as given, and a Map<String, String> can be turned
     * into this form with toTraceAttributeMap.
     */
    fun createApiTrace(apiName: String, attributes:Map<TraceAttribute, String>): TraceMetadataBundle {
        return TraceMetadataBundle(TraceEvent.ApiTrace(apiName), attributes)
    }

    /**
     * The isPrefetch flag is stored as its toString form, "true" or "false", and a null id or
     * context becomes an empty string.
     */
    fun createDocumentPrefetchTrace(documentId: String?, documentContext: String?, isPrefetch: Boolean): TraceMetadataBundle =
        TraceMetadataBundle(
            DocumentPrefetch, mapOf(
                TraceAttribute.DocumentId to (documentId ?: ""),
                TraceAttribute.DocumentContext to (documentContext ?: ""),
                TraceAttribute.IsPrefetch to isPrefetch.toString()
            )
        )

    /**
     * This takes a single id under ChartReportId, while the ALP load builder below uses the plural
     * ChartReportIds key.
     */
    fun createLoadChartTrace(chartReportId : String): TraceMetadataBundle =
        TraceMetadataBundle(TraceEvent.LoadChart, mapOf(TraceAttribute.ChartReportId to chartReportId))

    fun createRenderChartTrace(name: String, reportId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.RenderChart, mapOf(
                TraceAttribute.ReportName to name,
                TraceAttribute.ReportId to reportId,
                TraceAttribute.Type to (type ?: "")
            )
        )

    /**
     * This has the same attributes as createRenderChartTrace, with only the event changed, and
     * type falls back to an empty string.
     */
    fun createRenderChartsInAlpTrace(name: String, reportId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.RenderChartsInAlp, mapOf(
                TraceAttribute.ReportName to name,
                TraceAttribute.ReportId to reportId,
                TraceAttribute.Type to (type ?: "")
            )
        )

    /**
     * The list is stored through toString, so listOf("r1", "r2") becomes "[r1, r2]" and an empty
     * list becomes "[]", and readers must parse that text to recover the ids.
     */
    fun createLoadChartsForAlpTrace(chartReportIds: List<String>): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.LoadChartsForAlp,
            mapOf(TraceAttribute.ChartReportIds to chartReportIds.toString())
        )

    fun createFetchParameterScreenContentTrace(documentId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.FetchParameterScreenContent, mapOf(TraceAttribute.DocumentId to documentId))

    /**
     * The event is FavoriteSingleItemView, and favoriteId is stored under FavoriteId with no null
     * fallback.
     */
    fun createSingleItemViewTrace(favoriteId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            FavoriteSingleItemView,
            mapOf(TraceAttribute.FavoriteId to favoriteId)
        )

    /**
     * The list-template and dynamic-segment builders use the untracked CreateSingleItemView and
     * CreateSingleSegmentItemView events, each with a null-to-empty fallback on its id.
     */
    fun createListTemplateItemViewTrace(listTemplateItemId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.CreateSingleItemView,
            mapOf(TraceAttribute.ListTemplateItemId to (listTemplateItemId ?: ""))
        )

    fun createDynamicSegmentItemViewTrace(dynamicSegmentItemId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            TraceEvent.CreateSingleSegmentItemView,
            mapOf(TraceAttribute.DynamicSegmentItemId to (dynamicSegmentItemId ?: ""))
        )

    /**
     * Wraps the FavoriteError event with the same FavoriteId attribute as
     * createSingleItemViewTrace, so only the event tells the two bundles apart.
     */
    fun createFavoriteViewTrace(favoriteId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            FavoriteError,
            mapOf(TraceAttribute.FavoriteId to favoriteId)
        )

    /**
     * Uses the CompletionErrors event, with SectionsIds holding the list's toString form, such as
     * "[s1, s2]".
     */
    fun createSingleSegmentItemViewTrace(sectionsIds: List<String>): TraceMetadataBundle =
        TraceMetadataBundle(
            CompletionErrors,
            mapOf(
                TraceAttribute.SectionsIds to sectionsIds.toString()
            )
        )
}
