package app.analytics.trace

/**
 * Keys of the attributes sent with a trace. The constant names are the reported keys, so
 * toTraceAttributeMap can look them up with valueOf.
 */
enum class TraceAttribute {
    ActionId,
    ActionName,
    AlpId,
    AlpName,
    ApiActionId,
    ApiAlpId,
    ApiBatchId,
    ApiDocumentId,
    ApiFavoriteId,
    ApiHttpMethod,
    ApiReportId,
    ApiReportType,
    ApiSysparm,
    ApiType,
    ChartReportId,
    ChartReportIds,
    DocumentContext,
    DocumentId,
    DocumentIdForFilterRequest,
    DynamicSegmentItemId,
    FavoriteId,
    FilterId,
    FilterType,
    FormScreenName,
    IsPrefetch,
    ListTemplateItemId,
    Name,
    NotificationsDeleteIsSingle,
    Query,
    ReportId,
    ReportName,
    SearchTerm,
    SectionId,
    SectionsIds,
    Title,
    Type;

    /**
     * The key reported with the value, the constant's own name.
     */
    val key: String
        get() = name
}
