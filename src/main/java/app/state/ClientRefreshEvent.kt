package app.state

/**
 * A refresh event for one screen, matched to the screen by screenId.
 */
sealed class ClientRefreshEvent(open val screenId: String) {
    /**
     * The key the event is matched on (the screen or document id).
     */
    val key: String
        get() = screenId

    /**
     * The screen is to be refreshed; value is the text shown with the refresh.
     */
    data class Screen(override val screenId: String, val value: String) : ClientRefreshEvent(screenId)

    /**
     * The screen was refreshed.
     */
    data class ScreenRefreshed(override val screenId: String) : ClientRefreshEvent(screenId)
}
