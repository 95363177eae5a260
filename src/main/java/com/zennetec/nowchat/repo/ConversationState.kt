/*
 * Holds conversation items, conversations, the current chat state and the history sync state as
 * one value, which Moshi serializes through a generated adapter.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.SyncState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationState(
    val allConversationItems: List<ConversationItem>,
    val allConversations: List<Conversation>,
    val currentChatState: ChatState,
    val historySyncState: SyncState,
)
