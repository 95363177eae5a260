/*
 * Sends map route events to the analytics SDK with the screen and scope values attached. Those
 * five values are read once, at construction, from the tracker provider. Each becomes an empty
 * string when no tracker is available, and the same values are reused for every event. track asks
 * the provider for the tracker again on each call. If there is none, it reports a failure to the
 * logger and throws when the flag is enabled.
 */
package app.indoormap.analytics

import app.core2.FlagState
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import javax.inject.Provider
import logging.Logger

internal class MapFentelinAppseeTracker(
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker?>,
    private val buildConfigWrapper: FlagState,
    private val indoorMapLogger: ResultCallback
) : FentelinEventTracker {

    /**
     * These are captured when the object is built, so a tracker that appears later, or a later
     * screen change, does not update them.
     */
    private val screenName = appseeAnalyticsTracker.get()?.appletName.orEmpty()
    private val screenId = appseeAnalyticsTracker.get()?.screenId.orEmpty()
    private val screenType = appseeAnalyticsTracker.get()?.getPreviousScreenType().orEmpty()
    private val scopeName = appseeAnalyticsTracker.get()?.scopeName.orEmpty()
    private val scopeId = appseeAnalyticsTracker.get()?.scopeId.orEmpty()

    private fun screenParams(): Map<String, Any> = mapOf(
        AppseeAnalyticsTracker.PropertyKey.SCREEN_NAME.keyName to screenName,
        AppseeAnalyticsTracker.PropertyKey.SCREEN_ID.keyName to screenId,
        AppseeAnalyticsTracker.PropertyKey.SCREEN_TYPE.keyName to screenType,
        AppseeAnalyticsTracker.PropertyKey.SCOPE_NAME.keyName to scopeName,
        AppseeAnalyticsTracker.PropertyKey.SCOPE_ID.keyName to scopeId
    )

    override fun track(event: AnalyticsEvent) {
        Logger.d("MapFentelinAppsee - Event | ${event.eventType.eventName}")
        val tracker = appseeAnalyticsTracker.get()
        if (tracker == null) {
            val exception = IllegalStateException("Appsee tracker should not be null")
            indoorMapLogger.onResult(MapFailure.FailedToGetAppseeAnalyticsTracker(exception))
            // When the flag is off, the event is dropped after the failure is logged.
            if (buildConfigWrapper.enabled) {
                throw exception
            }
        } else {
            val params = screenParams()
            tracker.addEvent(event.eventType.eventName, params)
            Logger.d("MapFentelinAppsee params: $params")
        }
    }
}
