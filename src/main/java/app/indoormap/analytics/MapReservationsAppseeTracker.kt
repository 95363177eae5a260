/*
 * Sends reservation map events to the analytics SDK with screen and scope values supplied by the
 * caller. setParameters must run before the first track call that finds a tracker, because the
 * five fields are lateinit and building the parameter map reads all of them. When the provider
 * yields no tracker, track logs the failure and throws only when the flag is enabled. Otherwise
 * that event is dropped.
 */
package app.indoormap.analytics

import app.core2.FlagState
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import javax.inject.Provider
import logging.Logger

internal class MapReservationsAppseeTracker(
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker?>,
    private val buildConfigWrapper: FlagState,
    private val indoorMapLogger: ResultCallback
) : IndoorMapEventTracker {

    /**
     * These stay unset until setParameters runs, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenName: String
    private lateinit var screenId: String
    private lateinit var screenType: String
    private lateinit var scopeName: String
    private lateinit var scopeId: String

    private fun screenParams(): Map<String, Any> = mapOf(
        AppseeAnalyticsTracker.PropertyKey.SCREEN_NAME.keyName to screenName,
        AppseeAnalyticsTracker.PropertyKey.SCREEN_ID.keyName to screenId,
        AppseeAnalyticsTracker.PropertyKey.SCREEN_TYPE.keyName to screenType,
        AppseeAnalyticsTracker.PropertyKey.SCOPE_NAME.keyName to scopeName,
        AppseeAnalyticsTracker.PropertyKey.SCOPE_ID.keyName to scopeId
    )

    override fun track(event: IndoorMapEvent) {
        Logger.d("MapReservationsAppSee - Event | ${event.eventType.eventName}")
        val tracker = appseeAnalyticsTracker.get()
        if (tracker == null) {
            val exception = IllegalStateException("Appsee tracker should not be null")
            indoorMapLogger.onResult(MapFailure.FailedToGetAppseeAnalyticsTracker(exception))
            if (buildConfigWrapper.enabled) {
                throw exception
            }
        } else {
            val params = screenParams()
            tracker.addEvent(event.eventType.eventName, params)
            Logger.d("MapReservationsAppSee params: $params")
        }
    }

    /**
     * Each call overwrites all five values, so events tracked afterwards carry the new screen and
     * scope.
     */
    override fun setParameters(parameters: IndoorMapsAnalyticsParameters) {
        screenName = parameters.screenName
        screenId = parameters.screenId
        screenType = parameters.screenType
        scopeName = parameters.scopeName
        scopeId = parameters.scopeId
    }
}
