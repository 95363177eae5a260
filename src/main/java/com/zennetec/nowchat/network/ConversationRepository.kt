/*
 * Passes conversations between callers and the conversation DAO: reads, batch inserts, and a
 * status pass that marks each conversation open or closed from a list of items and writes it back.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.zennetec.nowchat.repo.ConversationDao
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationStatus
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * The stored conversations of the history.
 */
class ConversationRepository(
    private val sessionContextDao: SessionContextDao,
    private val conversationDao: ConversationDao
) {
    fun getAll(): List<Conversation> = conversationDao.getAll()

    fun saveConversations(conversations: List<Conversation>?) {
        // A null or empty list makes no DAO call, so insertList only receives at least one
        // conversation.
        conversations?.takeIf { it.isNotEmpty() }?.let(conversationDao::insertList)
    }

    /**
     * Conversations with no items left are closed; the others stay open.
     */
    fun updateConversationState(history: List<Conversation>, transformedHistory: List<ConversationItem>) {
        // Items without a conversation id are skipped; e.g. items for A, A and B give {A, B}, so a
        // history of A, B and C leaves C closed.
        val withItems = transformedHistory.mapNotNull { it.conversationId }.toSet()
        history.forEach { conversation ->
            conversation.status =
                if (conversation.conversationId in withItems) ConversationStatus.OPEN else ConversationStatus.CLOSED
            // Each conversation in history is written back on its own, whether or not its status
            // changed.
            conversationDao.update(conversation)
        }
    }
}
