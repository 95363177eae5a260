package app.analytics.trace

/**
 * The favorites screen trace: FavoritesViewModel starts it when the screen is shown and
 * FavoritesAdapter completes it as [TraceType.SCREEN_VIEW] once the first row is bound.
 */
object Trace {
    val FAVORITES: TraceEvent = FavoritesScreenView
}

object FavoritesScreenView : TraceEvent(name = "FavoritesScreenView", tracked = true)
