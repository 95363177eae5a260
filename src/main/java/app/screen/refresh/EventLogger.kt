package app.screen.refresh

/**
 * Logs the screen refresh events.
 */
interface EventLogger {
    fun log(event: ScreenRefreshEvent)
}
