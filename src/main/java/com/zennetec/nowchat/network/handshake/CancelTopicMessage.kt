package com.zennetec.nowchat.network.handshake

/**
 * Asks the server to cancel the topic of the given conversation.
 */
data class CancelTopicMessage(
    val sessionId: String?,
    val conversationId: String?,
    val action: String = "cancelTopic",
)
