package com.zennetec.nowchat.repo

/**
 * Access to the stored conversations of the history.
 */
abstract class ConversationDao {

    abstract fun insertList(conversations: List<Conversation>)

    abstract fun update(conversation: Conversation)

    abstract fun getAll(): List<Conversation>

    abstract fun deleteAll()
}
