package app.viewmodel

/**
 * The custom map's route mode: the step of the journey and whether the accessible route is asked
 * for.
 */
data class NavigationState(
    val step: NavigationStep,
    val isNavigating: Boolean
)
