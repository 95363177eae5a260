package app.analytics.trace

/**
 * The trace FavoritesAdapter completes when its first row is shown: the one [Trace.FAVORITES]
 * started.
 */
object TraceType {
    val SCREEN_VIEW: TraceEvent = Trace.FAVORITES
}
