package app.indoormap.analytics

/**
 * Sends the events of the reservation map to analytics, with the screen parameters set last.
 */
interface IndoorMapEventTracker {
    fun track(event: IndoorMapEvent)

    fun setParameters(parameters: IndoorMapsAnalyticsParameters)
}
