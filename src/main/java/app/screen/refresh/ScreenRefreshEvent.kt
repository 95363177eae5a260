/*
 * Closed set of screen refresh events: two singleton toggles, and two failures carrying nullable
 * screen details or a Throwable.
 */
package app.screen.refresh

import app.navigation2.ScreenChangeObserver

sealed class ScreenRefreshEvent {
    object Enabled : ScreenRefreshEvent()
    object Disabled : ScreenRefreshEvent()
    data class FailedToRegisterScreenRefresh(
        val screenId: String?,
        val screenChangeObserver: ScreenChangeObserver?
    ) : ScreenRefreshEvent()

    data class GenericFailure(val error: Throwable) : ScreenRefreshEvent()
}
