/*
 * Handles live-agent text messages. It stores each message as a conversation item, then marks the
 * session as a live-agent chat and records the agent's avatar and the message's task id. A payload
 * that has no data map, or that the factory cannot turn into an item, is skipped with no state
 * change.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao

internal class LiveAgentMessageHandler(
        private val conversationItemDao: ConversationItemDao,
        private val sessionContextDao: SessionContextDao
) : IncomingMessageHandler {
    override fun canHandle(type: MessageType): Boolean {
        return type == MessageType.LIVE_AGENT_MESSAGE
    }

    override fun handleMessage(message: AMBMessage, type: MessageType) {
        val messageData = message.data?.get("data") as? Map<String, Any?> ?: return
        val conversationItem = ConversationItem.liveAgentTextItemFromMessgeData(
                messageData
        ) ?: return
        conversationItemDao.insert(conversationItem)

        // Read from the same data map; if it is absent, the session's current task id is
        // overwritten with null.
        val taskId = messageData["taskId"] as? String
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.LIVE_AGENT_CHAT
            // Uses the avatar from the item just built, so the session's avatar follows the sender
            // of the most recent agent message.
            liveAgentAvatar = conversationItem.avatarUrl
            currentTaskId = taskId
        }
    }
}
