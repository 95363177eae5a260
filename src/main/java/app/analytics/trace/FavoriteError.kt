package app.analytics.trace

/**
 * Favorite view trace, built by createFavoriteViewTrace.
 */
object FavoriteError : TraceEvent(name = "FavoriteError", tracked = false)
