/*
 * Handles only SYSTEM_ERROR_CONTROL_MESSAGE: it logs the whole message as an error, then sets the
 * session's chat state to NO_ACTIVE_CHAT.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SystemTopicStarter
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * A system error ends the current topic: the chat goes back to having no active conversation.
 */
internal class SystemErrorHandler(
    private val sessionContextDao: SessionContextDao,
    private val systemTopicStarter: SystemTopicStarter
) : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean = type == MessageType.SYSTEM_ERROR_CONTROL_MESSAGE

    override fun handleMessage(message: AMBMessage, type: MessageType) {
        NowChatLog.e("SystemErrorHandler: system error received $message")
        sessionContextDao.applyUpdate {
            // Applied whatever the previous state was, including a live-agent chat. The stored
            // conversation and task ids are left as they are.
            currentChatState = ChatState.NO_ACTIVE_CHAT
        }
    }
}
