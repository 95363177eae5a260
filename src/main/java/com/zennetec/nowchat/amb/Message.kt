package com.zennetec.nowchat.amb

/**
 * A message of the message channel (Bayeux): its channel, id and data.
 */
data class Message(
    val channel: String?,
    val id: String? = null,
    val data: Map<String, Any?>? = null,
)

/**
 * A message delivered on a subscribed channel.
 */
data class ChannelMessage(
    val channel: String,
    val message: Message,
)
