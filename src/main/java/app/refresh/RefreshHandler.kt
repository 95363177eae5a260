package app.refresh

import app.refresh2.RefreshAction
import app.state.ClientRefreshEvent

/**
 * Works out, for a refresh action, the refresh events to send, keyed by screen title.
 */
interface RefreshHandler {
    fun refresh(event: RefreshAction): Result<Map<String, Set<ClientRefreshEvent.Screen>>>
}
