/*
 * Function object that forwards each session change broadcast to
 * ScreenChangeTracker.onSessionEvent, so it can be wrapped in ConsumerAdapter when
 * ScreenChangeTracker subscribes.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast

internal class SessionEventHandler(
    private val tracker: ScreenChangeTracker
) : (SessionChangeBroadcast) -> Unit {
    fun onSessionEventReceived(event: SessionChangeBroadcast) {
        tracker.onSessionEvent(event)
    }

    override fun invoke(event: SessionChangeBroadcast) {
        onSessionEventReceived(event)
    }
}
