/*
 * Routes channel messages: canHandleMessage and dispatchMessage both classify a message through
 * MessageIdentifier, then test the type against every handler's canHandle.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * Hands each message of the chat channel to the handlers of its type, and keeps the serial number
 * of the last message received.
 */
class IncomingMessageDispatcher(
    private val handlers: Set<@JvmSuppressWildcards IncomingMessageHandler>,
    private val messageIdentifier: MessageIdentifier,
    private val sessionContextDao: SessionContextDao
) {
    fun canHandleMessage(message: Message): Boolean {
        val type = messageIdentifier.identify(message)
        return handlers.any { it.canHandle(type) }
    }

    fun dispatchMessage(message: Message) {
        // The serial number is stored before any handler runs, even when no handler matches; a
        // missing or non-numeric serialNumber leaves the stored value as it was, and 12.0 is
        // stored as 12.
        val type = messageIdentifier.identify(message)
        (message.data?.get("serialNumber") as? Number)?.let { serialNumber ->
            sessionContextDao.applyUpdate { lastSerialNumber = serialNumber.toInt() }
        }
        // Several handlers may claim one type, and each of them gets the message.
        val handling = handlers.filter { it.canHandle(type) }
        if (handling.isEmpty()) {
            NowChatLog.d("IncomingMessageDispatcher: no handler for $type")
        }
        handling.forEach { it.handleMessage(message, type) }
    }
}
