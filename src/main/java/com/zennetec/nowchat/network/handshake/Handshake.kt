package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.MessageIdentifier
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.Completable
import javax.inject.Provider

/**
 * A message exchange that switches the conversation between the virtual and a live agent. The
 * members are injected.
 */
abstract class Handshake {
    lateinit var ambClient: AMBClient
    lateinit var channelIdProvider: Provider<String?>
    lateinit var sessionIdProvider: Provider<String?>
    lateinit var sessionContextDao: SessionContextDao
    lateinit var chatServiceProvider: Provider<ChatService>
    lateinit var messageIdentifier: MessageIdentifier

    abstract fun start(): Completable

    /**
     * Publishes the template message of the type on the chat channel, with the session's ids and
     * the given values added.
     */
    protected fun publishTemplate(type: MessageType, values: Map<String, Any?>): Completable =
        Completable.defer {
            val message = messageIdentifier.messageFromTemplate(type).apply {
                put("sessionId", sessionIdProvider.get())
                put("conversationId", sessionContextDao.get().currentConversationId)
                putAll(values)
            }
            ambClient.publish(channelIdProvider.get(), ChatMessage(message))
        }
}
