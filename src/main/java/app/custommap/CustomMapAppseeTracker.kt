/*
 * Sends analytics events for the custom map screen and its inputs. Each public method fixes one
 * event name and hands off to one of two private builders. Both builders fetch the tracker from
 * the provider on every call and start from its applet name and screen id. Map events then add the
 * template id, and input events add the input name and the floor.
 */
package app.custommap

import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import javax.inject.Provider

/**
 * Sends the custom map events: the map screen's own events with the applet and screen it is shown
 * in, and the custom map input events with the input's name and the floor shown.
 */
class CustomMapAppseeTracker(private val analyticsProvider: Provider<AnalyticsTracker>) {

    fun trackCustomMapModel(templateModel: CustomMapTemplateModel?) = trackMap("Custom Map Loaded", templateModel)

    fun trackMapSelected(templateModel: CustomMapTemplateModel?) = trackMap("Custom Map Selected", templateModel)

    fun trackMapRefresh(templateModel: CustomMapTemplateModel?) = trackMap("Custom Map Refreshed", templateModel)

    fun trackMapInteraction(templateModel: CustomMapTemplateModel?) = trackMap("Custom Map Interaction", templateModel)

    fun trackInputAttached(input: Input?, floor: String) = trackInput("Custom Map Input Attached", input, floor)

    fun trackInputReattached(input: Input?, floor: String) = trackInput("Custom Map Input Reattached", input, floor)

    fun trackInputSelected(input: Input?, floor: String) = trackInput("Custom Map Input Selected", input, floor)

    fun trackInputReset(input: Input?, floor: String) = trackInput("Custom Map Input Reset", input, floor)

    fun trackInputCleared(input: Input?, floor: String) = trackInput("Custom Map Input Cleared", input, floor)

    fun trackInputRemoved(input: Input?, floor: String) = trackInput("Custom Map Input Removed", input, floor)

    fun trackInputUpdated(input: Input?, floor: String) = trackInput("Custom Map Input Updated", input, floor)

    /**
     * The template id goes under ITEM_ID. A null model or id sends an empty string, so the key is
     * still present.
     */
    private fun trackMap(eventName: String, templateModel: CustomMapTemplateModel?) {
        // If the provider yields no tracker, the event is dropped without error.
        val tracker = analyticsProvider.get() ?: return
        val properties = screenProperties(tracker)
        properties[AnalyticsTracker.PropertyKey.ITEM_ID.keyName] = templateModel?.id.orEmpty()
        tracker.addEvent(eventName, properties)
    }

    /**
     * The input's name goes under FUNCTION_NAME and the floor under VALUE. A null input sends an
     * empty name.
     */
    private fun trackInput(eventName: String, input: Input?, floor: String) {
        val tracker = analyticsProvider.get() ?: return
        val properties = screenProperties(tracker)
        properties[AnalyticsTracker.PropertyKey.FUNCTION_NAME.keyName] = input?.name.orEmpty()
        properties[AnalyticsTracker.PropertyKey.VALUE.keyName] = floor
        tracker.addEvent(eventName, properties)
    }

    /**
     * Each event gets a fresh mutable map, so keys added for one event never carry into the next.
     * A null applet name or screen id becomes an empty string.
     */
    private fun screenProperties(tracker: AnalyticsTracker): MutableMap<String, Any> = mutableMapOf(
        AnalyticsTracker.PropertyKey.APPLET_NAME.keyName to tracker.appletName.orEmpty(),
        AnalyticsTracker.PropertyKey.SCREEN_ID.keyName to tracker.screenId.orEmpty()
    )
}
