package com.zennetec.nowchat.network

import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.SessionContextDao
import com.squareup.moshi.Moshi

/**
 * Turns the raw messages of a sync or of the history into conversation items. Messages that are
 * not shown in the conversation (echoes, action messages other than system and separator
 * messages) are dropped.
 */
class MessageDataToConversationItemTransformer(
    private val messageIdentifier: MessageIdentifier,
    private val moshi: Moshi,
    private val dateFormatUtils: DateFormatUtils,
    private val sessionContextDao: SessionContextDao,
    private val chatAgentStateRepository: ChatAgentStateRepository
) {
    /**
     * Items of the messages, in message order. A message without a conversation id is given
     * [conversationId]. The last live agent message sets the agent shown in the header.
     */
    fun convertMessages(
        messages: List<Map<String, Any?>>,
        conversationId: String?,
        isFromHistory: Boolean = false
    ): List<ConversationItem> {
        val items = messages.mapNotNull { messageData ->
            val type = messageIdentifier.identify(messageData)
            if (!isShown(type)) return@mapNotNull null
            val data = if (messageData["conversationId"] == null && conversationId != null) {
                messageData + ("conversationId" to conversationId)
            } else {
                messageData
            }
            val withDate = (data["sendTime"] as? String)?.let { sendTime ->
                dateFormatUtils.parse(sendTime)?.let { data + ("sendTime" to it.time) }
            } ?: data
            ConversationItem.fromMessageData(withDate, type, isFromHistory)
        }
        items.lastOrNull { it.isLiveAgentItem }?.let {
            chatAgentStateRepository.emit(ChatAgentState.LiveAgentState(it.avatarUrl, it.senderName, null))
        }
        return items
    }

    private fun isShown(type: MessageType): Boolean =
        type.isInputRichControl || type.isOutputRichControl ||
            type == MessageType.LIVE_AGENT_MESSAGE || type == MessageType.SYSTEM || type == MessageType.SEPARATOR
}
