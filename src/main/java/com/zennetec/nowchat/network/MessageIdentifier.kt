package com.zennetec.nowchat.network

import com.zennetec.nowchat.amb.Message

/**
 * Tells the type of a message from its data: action messages by their action type, rich controls
 * by their ui type, messages of the client's own templates by matching the template.
 */
class MessageIdentifier(
    private val messageTemplates: Map<MessageType, Map<String, Any>>
) {
    /**
     * The type of a message of the channel, from the message data it carries.
     */
    fun identify(message: Message): MessageType {
        val messageData = message.data?.get("data") as? Map<*, *> ?: return MessageType.UNKNOWN_MESSAGE
        return identify(messageData)
    }

    /**
     * The type of the data of one message.
     */
    fun identify(messageData: Map<*, *>): MessageType {
        findTemplateType(messageData)?.let { return it }
        if (messageData["direction"] == "inbound") {
            return MessageType.AMB_REFLECTED_CLIENT_MESSAGE
        }
        (messageData["actionMessage"] as? Map<*, *>)?.let {
            return MessageType.fromActionMessageTypeString(it["type"] as? String)
        }
        (messageData["richControl"] as? Map<*, *>)?.let {
            return MessageType.fromUiTypeString(it["uiType"] as? String)
        }
        if (messageData["isAgent"] == true || messageData["text"] is String) {
            return MessageType.LIVE_AGENT_MESSAGE
        }
        return MessageType.UNKNOWN_MESSAGE
    }

    /**
     * A new message built from the template of the type, or an empty one without a template.
     */
    fun messageFromTemplate(type: MessageType): MutableMap<String, Any?> =
        deepCopy(messageTemplates[type].orEmpty())

    /**
     * The type whose template's text values all appear in the data.
     */
    private fun findTemplateType(messageData: Map<*, *>): MessageType? =
        messageTemplates.entries.firstOrNull { (_, template) ->
            val textValues = template.filterValues { it is String }
            textValues.isNotEmpty() && textValues.all { (key, value) -> messageData[key] == value }
        }?.key

    @Suppress("UNCHECKED_CAST")
    private fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> =
        map.mapValuesTo(mutableMapOf()) { (_, value) ->
            if (value is Map<*, *>) deepCopy(value as Map<String, Any?>) else value
        }
}
