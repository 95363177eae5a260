package app.analytics.trace

/**
 * Single item view of a favorite, built by createSingleItemViewTrace.
 */
object FavoriteSingleItemView : TraceEvent(name = "FavoriteSingleItemView", tracked = false)
