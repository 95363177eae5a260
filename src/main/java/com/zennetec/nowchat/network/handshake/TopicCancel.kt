package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.repo.SessionContextDao
import yn.b
import yn.v_2
import yo.a

/**
 * Sends cancel topic request for the current conversation
 */
internal class TopicCancel {
    lateinit var sessionContextDao: SessionContextDao
    lateinit var sessionIdProvider: a<String>
    lateinit var channelIdProvider: a<String>
    lateinit var ambClient: AMBClient

    /**
     * The cancel message carries the session id and the conversation id currently stored in the
     * session context.
     */
    fun cancelTopic(): b {
        return v_2.w {
            ChatMessage(CancelTopicMessage(sessionIdProvider.get(), sessionContextDao.get().currentConversationId))
        }
            .s {
                publishMessage(it)
            }.U(vo.a.c())
    }

    protected fun publishMessage(chatMessage: ChatMessage): b {
        // The message is published on the channel id supplied by channelIdProvider.
        return ambClient.publish(channelIdProvider.get(), chatMessage)
    }

}
