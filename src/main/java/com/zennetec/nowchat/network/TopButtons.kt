package com.zennetec.nowchat.network

/**
 * Configuration of the buttons of the chat toolbar, sent by the server.
 */
data class TopButtons(val newConversation: TopButtonConfig?)

data class TopButtonConfig(
    val displayText: String?,
    val enabled: Boolean?,
)
