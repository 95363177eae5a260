package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationItem

/**
 * Turns conversations of the history into conversation items, conversation by conversation.
 */
class ConversationHistoryTransformer(
    private val messageIdentifier: MessageIdentifier,
    private val messageDataToConversationItemTransformer: MessageDataToConversationItemTransformer
) {
    /**
     * Items of the conversations. Items of conversations other than [currentConversationId] are
     * marked as coming from the history.
     */
    fun transformHistory(conversations: List<Conversation>?, currentConversationId: String?): List<ConversationItem> =
        conversations.orEmpty().flatMap { conversation ->
            messageDataToConversationItemTransformer.convertMessages(
                conversation.messages.orEmpty(),
                conversation.conversationId,
                conversation.conversationId != currentConversationId
            )
        }
}
