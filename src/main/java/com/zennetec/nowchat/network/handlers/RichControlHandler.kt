/*
 * Turns a rich-control message into a ConversationItem, writes it to the conversation store, and
 * only then updates the session context from the item's ids. Every input or output rich-control
 * type is claimed except UNKNOWN_RICH_CONTROL.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.MessageIdentifier
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * Stores the rich controls the virtual agent sends, and makes their conversation the current one.
 */
internal class RichControlHandler(
    private val conversationItemDao: ConversationItemDao,
    private val messageIdentifier: MessageIdentifier,
    private val sessionContextDao: SessionContextDao
) : IncomingMessageHandler {
    /**
     * UNKNOWN_RICH_CONTROL is excluded even when it counts as input or output, so this handler and
     * UnknownRichControlHandler, whose test is the exact opposite, never claim the same type.
     */
    override fun canHandle(type: MessageType): Boolean =
        type != MessageType.UNKNOWN_RICH_CONTROL && (type.isInputRichControl || type.isOutputRichControl)

    override fun handleMessage(message: AMBMessage, type: MessageType) {
        // Returns without storing anything when the message has no data, no "data" entry, or an
        // entry that is not a map. The cast does not check the key type.
        @Suppress("UNCHECKED_CAST")
        val messageData = message.data?.get("data") as? Map<String, Any?> ?: return
        val conversationItem = ConversationItem.fromMessageData(messageData, type)
        conversationItemDao.insert(conversationItem)
        sessionContextDao.applyUpdate {
            // An item without a conversation or task id keeps the current ids instead of clearing
            // them.
            currentConversationId = conversationItem.conversationId ?: currentConversationId
            currentTaskId = conversationItem.taskId ?: currentTaskId
            // Only a chat with no active conversation becomes a virtual-agent chat. For example, a
            // chat waiting for a live agent keeps that state.
            if (currentChatState == ChatState.NO_ACTIVE_CHAT) {
                currentChatState = ChatState.VIRTUAL_AGENT_CHAT
            }
        }
    }
}
