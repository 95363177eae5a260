/*
 * Publishes a VENDOR_TOPIC_FINISHED_MESSAGE with no extra values and, once that publish completes,
 * sets the chat state to NO_ACTIVE_CHAT.
 */
package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import io.reactivex.Completable

/**
 * Ends the conversation with the live agent.
 */
class EndLiveAgentHandshake : Handshake() {
    override fun start(): Completable =
        publishTemplate(MessageType.VENDOR_TOPIC_FINISHED_MESSAGE, emptyMap())
            .andThen(Completable.fromAction {
                // Runs only after a successful publish, so a failed publish leaves the chat state
                // unchanged.
                sessionContextDao.applyUpdate { currentChatState = ChatState.NO_ACTIVE_CHAT }
            })
}
