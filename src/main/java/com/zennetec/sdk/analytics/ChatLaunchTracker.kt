/*
 * Fires the CHAT_LAUNCHED event through an AnalyticsTracker fetched from the Provider on each
 * call, and does nothing if the Provider returns null.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.analytics.AnalyticsTracker.EventName.CHAT_LAUNCHED
import javax.inject.Provider

/**
 * Class responsible for tracking launching of chat
 */
class ChatLaunchTracker(private val appseeAnalyticsTracker: Provider<AnalyticsTracker>) {

    fun trackChatLaunched() {
        appseeAnalyticsTracker.get()?.let {
            it.trackEvent(eventName = CHAT_LAUNCHED.eventName)
        }
    }
}
