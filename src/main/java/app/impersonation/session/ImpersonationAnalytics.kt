/*
 * Reports the start and end of an impersonation session to the analytics tracker and measures how
 * long it lasted. trackStart starts the stopwatch, and trackEnd sends the elapsed milliseconds as
 * a string duration property.
 */
package app.impersonation.session

import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.ElapsedTimer

class ImpersonationAnalytics(
        private val appseeAnalyticsTracker: AnalyticsTracker,
        private val stopwatch: ElapsedTimer) {

    fun trackStart() {
        appseeAnalyticsTracker.trackEvent(AnalyticsTracker.EventName.START_IMPERSONATION.eventName)
        stopwatch.start()
    }

    fun trackEnd() {
        val duration = stopwatch.getElapsedMillis()
        appseeAnalyticsTracker.addEvent(
                AnalyticsTracker.EventName.END_IMPERSONATION.eventName,
                mapOf(Pair(AnalyticsTracker.PropertyKey.DURATION.keyName, duration.toString()))
        )
    }

}
