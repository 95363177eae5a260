/*
 * Publishes START_LIVE_AGENT_SUPPORT_ACKNOWLEDGEMENT_MESSAGE carrying the localized
 * live-agent-requested text as "message", then sets the chat state to WAITING_FOR_LIVE_AGENT.
 */
package com.zennetec.nowchat.network.handshake

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import io.reactivex.Completable

/**
 * Asks for a live agent, and waits for one.
 */
class StartLiveAgentHandshake(private val resources: Resources) : Handshake() {
    /**
     * The text is read from resources when start() is called, not when the Completable is
     * subscribed. The state changes only after the publish completes.
     */
    override fun start(): Completable =
        publishTemplate(
            MessageType.START_LIVE_AGENT_SUPPORT_ACKNOWLEDGEMENT_MESSAGE,
            mapOf("message" to resources.getString(R.string.nowchat_live_agent_requested))
        ).andThen(Completable.fromAction {
            sessionContextDao.applyUpdate { currentChatState = ChatState.WAITING_FOR_LIVE_AGENT }
        })
}
