/*
 * Defines the closed set of trace kinds, with one singleton object per fixed trace plus ApiTrace,
 * a class built per API name with tracked set to false. Because TraceEvent is sealed, an
 * exhaustive when over it must be extended whenever a subtype is added here. Each object has
 * exactly one instance, but ApiTrace declares no equals, so two ApiTrace values with the same name
 * are distinct. TraceEventFactory pairs these events with attribute maps to form
 * TraceMetadataBundle values.
 */
package app.analytics.trace

/**
 * Base for every trace. traceName is the string that gets reported, not the Kotlin identifier, so
 * renaming an object changes nothing in the data while editing a name string does. isTracked is
 * fixed per event and cannot vary between uses.
 */
sealed class TraceEvent(
    name: String,
    tracked: Boolean
) {
    val traceName: String = name
    val isTracked: Boolean = tracked

    object EnvironmentsActivityVisible : TraceEvent(name = "EnvironmentsActivityVisible", tracked = true)
    object AddEnvironmentFragmentVisible : TraceEvent(name = "AddEnvironmentFragmentVisible", tracked = true)

    object SaveAndLoginToLaunchAuthScreen : TraceEvent(name = "SaveAndLoginToLaunchAuthScreen", tracked = true)
    object AppLaunchToShimmerGone : TraceEvent(name = "AppLaunchToShimmerGone", tracked = true)
    object UserLoginToShimmerGone : TraceEvent(name = "UserLoginToShimmerGone", tracked = true)

    //load and render charts when open alp
    object LoadChartsForAlp : TraceEvent(name = "LoadChartsForAlp", tracked = true)
    /**
     * Paired with LoadChartsForAlp, which carries the list of report ids, while this render trace
     * carries one report's name, id and type.
     */
    object RenderChartsInAlp : TraceEvent(name = "RenderChartsInAlp", tracked = true)

    //open and render one chart
    object LoadChart : TraceEvent(name = "LoadChart", tracked = true)
    /**
     * This is the single-chart counterpart of the ALP pair: LoadChart carries one ChartReportId,
     * and RenderChart carries the same name, id and type keys as RenderChartsInAlp.
     */
    object RenderChart : TraceEvent(name = "RenderChart", tracked = true)

    object OpenApplet : TraceEvent(name = "OpenApplet", tracked = true)
    /**
     * The reported string uses the upper-case ALP spelling, so it differs from the identifier, and
     * RefreshALP below does the same.
     */
    object OpenAlp : TraceEvent(name = "OpenALP", tracked = true)
    object RefreshAlp : TraceEvent(name = "RefreshALP", tracked = true)
    object LoadWebView : TraceEvent(name = "LoadWebView", tracked = true)
    /**
     * LoadList through LoadFormScreen are built with tracked set to false, so isTracked is false
     * for them, while RenderFormScreenUi next to them is true.
     */
    object LoadList : TraceEvent(name = "LoadList", tracked = false)
    object RenderList : TraceEvent(name = "RenderList", tracked = false)
    object LoadMap : TraceEvent(name = "LoadMap", tracked = false)
    object LoadCalendar : TraceEvent(name = "LoadCalendar", tracked = false)
    object LoadFormScreen : TraceEvent(name = "LoadFormScreen", tracked = false)
    object RenderFormScreenUi : TraceEvent(name = "RenderFormScreenUI", tracked = true)

    //Param Screen
    object LoadParamScreen : TraceEvent(name = "LoadParamScreen", tracked = true)
    object RenderParamScreen : TraceEvent(name = "RenderParamScreen", tracked = true)

    //write back
    object LoadWriteback : TraceEvent(name = "LoadWriteback", tracked = true)
    object RenderWriteback : TraceEvent(name = "RenderWriteback", tracked = true)
    /**
     * Both item-view traces are untracked, and the factory attaches their ids with a null-to-empty
     * fallback.
     */
    object CreateSingleItemView : TraceEvent(name = "CreateSingleItemView", tracked = false)
    object CreateSingleSegmentItemView : TraceEvent(name = "CreateSingleSegmentItemView", tracked = false)

    //search screen
    object LoadSearchSuggestion : TraceEvent(name = "LoadSearchSuggestion", tracked = true)
    object ShowSearchResults : TraceEvent(name = "ShowSearchResults", tracked = true)
    object ShowNextPageSearchResults : TraceEvent(name = "ShowNextPageSearchResults", tracked = true)
    object DeleteSearchSuggestion : TraceEvent(name = "DeleteSearchSuggestion", tracked = true)

    //backend-filtering
    object RenderBackendFilterItemUi : TraceEvent(name = "RenderBackendFilterItemUI", tracked = false)
    /**
     * Both backend-filter traces are untracked, and this one is keyed by
     * DocumentIdForFilterRequest.
     */
    object BackendFilterRequest : TraceEvent(name = "BackendFilterRequest", tracked = false)

    /**
     * The identifier ends in 2, but the reported string is WriteBackAction, and its bundle carries
     * ApiActionId rather than the ActionId used by the write-back load and render pair.
     */
    object WriteBackAction2 : TraceEvent(name = "WriteBackAction", tracked = true)

    //render campaigns trace
    object RenderCampaigns : TraceEvent(name = "RenderCampaigns", tracked = true)

    //api calls
    class ApiTrace(apiName:String) : TraceEvent(name = "API_${apiName}", tracked = false)

    //pull to refresh
    object PullToRefresh : TraceEvent(name = "PullToRefresh", tracked = true)

    //parameter screen
    object OpenParameterScreen : TraceEvent(name = "OpenParameterScreen", tracked = true)
    object FetchParameterScreenContent : TraceEvent(name = "FetchParameterScreenContent", tracked = true)

    //map
    object CustomMapLoad : TraceEvent(name = "CustomMapLoad", tracked = true)
    /**
     * No TraceEventFactory method produces any of the custom-map traces, so callers wrap them in a
     * TraceMetadataBundle themselves, where attributes default to empty.
     */
    object CustomMapDownload : TraceEvent(name = "CustomMapDownload", tracked = true)
    object CustomMapRender : TraceEvent(name = "CustomMapRender", tracked = true)
    object CustomMapIdentifyUserPosition : TraceEvent(name = "CustomMapIdentifyUserPosition", tracked = true)
    object ReservationLoadCustomMap : TraceEvent(name = "ReservationLoadCustomMap", tracked = true)
    object ReservationLoadCustomMapFloorList : TraceEvent(name = "ReservationLoadCustomMapFloorList", tracked = true)
    object ReservationCustomMapFloorSwitch : TraceEvent(name = "ReservationCustomMapFloorSwitch", tracked = true)
    object LoadCustomMap : TraceEvent(name = "LoadCustomMap", tracked = true)
    object LoadStartLocationCustomMap : TraceEvent(name = "LoadStartLocationCustomMap", tracked = true)
    object CustomMapFloorSwitch : TraceEvent(name = "CustomMapFloorSwitch", tracked = true)

     object VideoMediaCell : TraceEvent(name = "VideoMediaCell", tracked = true)

    //form screen embedded templates (Java callers read the object as `instance`)
    object EmbeddedTemplatesShown : TraceEvent(name = "EmbeddedTemplatesShown", tracked = true) {
        /**
         * Refers to the same object as the generated INSTANCE field, so identity and equality
         * checks from Java match Kotlin usage.
         */
        @JvmField val instance = this
    }
    object EmbeddedTemplatesLoaded : TraceEvent(name = "EmbeddedTemplatesLoaded", tracked = true) {
        @JvmField val instance = this
    }


}
