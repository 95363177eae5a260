package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.amb.Message as AMBMessage
import com.zennetec.nowchat.network.MessageType

/**
 * Handles the messages of the chat channel of some types.
 */
interface IncomingMessageHandler {
    fun canHandle(type: MessageType): Boolean

    fun handleMessage(message: AMBMessage, type: MessageType)
}
