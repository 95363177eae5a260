package app.indoormap.analytics

/**
 * Sends the events of the fentelin (directions) map to analytics.
 */
interface FentelinEventTracker {
    fun track(event: AnalyticsEvent)
}
