package com.zennetec.nowchat.network

/**
 * A message the client sends, over the REST endpoint or the message channel. The payload is one
 * of the message classes below, or the data map of an answered control.
 */
data class ChatMessage(val message: Any)

/**
 * An answer to a live agent, with the rich control it answers.
 */
data class LiveAgentMessage(
    val conversationItemId: String,
    val sessionId: String,
    val conversationTaskId: String,
    val sessionLogicProcessorId: String,
    val userInteractionItem: String,
    val date: Long?,
    val richControl: RichControl? = null,
)

/**
 * An answer to a live agent that carries only the selected value.
 */
data class SimpleLiveAgentMessage(
    val conversationItemId: String,
    val sessionId: String,
    val conversationTaskId: String,
    val sessionLogicProcessorId: String,
    val userInteractionItem: String,
    val date: Long?,
)

/**
 * Turns the data of a message into the answer sent back: the same data, marked as coming from the
 * client, for the given session and with the id of the answer.
 */
internal fun MutableMap<String, Any?>.toResponse(sessionId: String?, messageId: String): MutableMap<String, Any?> {
    val response = toMutableMap()
    response["sessionId"] = sessionId
    response["messageId"] = messageId
    response["direction"] = "inbound"
    // The rich control is copied too, so that the answer can be written into it.
    (this["richControl"] as? Map<*, *>)?.let { response["richControl"] = it.toMutableMap() }
    return response
}

internal fun MutableMap<String, Any?>.toChatMessage(): ChatMessage = ChatMessage(this)
