package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider

/**
 * Finds where the unread messages start: after the last message the user has read.
 */
internal class UnreadMessageHelper(
    private val sessionInformationDao: SessionInformationDao,
    private val displayOrientationProvider: DisplayOrientationProvider
) {
    private fun lastReadIndex(list: List<ConversationItem>): Int {
        val lastReadMessageId = sessionInformationDao.get()?.lastReadMessageId ?: return -1
        return list.indexOfFirst { it.messageId == lastReadMessageId }
    }

    /**
     * True for the last read item when unread items follow it in the same conversation.
     */
    fun isUnreadMessageBoundary(index: Int, list: List<ConversationItem>): Boolean {
        val lastRead = lastReadIndex(list)
        return lastRead >= 0 && index == lastRead && index < list.size - 1 &&
            list[index].conversationId == list[index + 1].conversationId
    }

    /**
     * True for the last read item when the unread items after it start a new conversation.
     */
    fun isUnreadNewConversationBoundary(index: Int, list: List<ConversationItem>): Boolean {
        val lastRead = lastReadIndex(list)
        return lastRead >= 0 && index == lastRead && index < list.size - 1
    }
}
