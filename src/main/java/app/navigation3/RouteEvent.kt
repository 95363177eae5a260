/*
 * Declares the closed set of route events: a chosen start location, a new direction mode, four
 * data-free requests, and three failures carrying their Throwable; because the class is sealed, a
 * when over it can be exhaustive.
 */
package app.navigation3

import app.map.StartLocation
import navigation.direction.DirectionMode

sealed class RouteEvent {
    data class StartLocationSelected(
        val startLocation: StartLocation,
    ) : RouteEvent()

    /**
     * Handlers can match RouteError once and read error for any of its failures.
     */
    sealed class RouteError : RouteEvent() {
        abstract val error: Throwable

        data class FailedToInitialize(
            override val error: Throwable,
        ) : RouteError()

        data class FailedViewingPreviousDirectionSegment(
            override val error: Throwable,
        ) : RouteError()

        data class FailedViewingNextDirectionSegment(
            override val error: Throwable,
        ) : RouteError()
    }

    data class RoutePreferenceUpdated(
        val directionMode: DirectionMode,
    ) : RouteEvent()

    object ResetRequested : RouteEvent()

    object StopRequested : RouteEvent()

    object ClearRouteRequested : RouteEvent()

    object CancelRequested : RouteEvent()
}
