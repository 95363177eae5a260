/*
 * Builds a cancel-topic chat message from the current session id and the stored current
 * conversation id, then publishes it on the channel through the AMB client. All four lateinit
 * fields must be assigned before cancelTopic is subscribed. The ids are read only at subscription
 * time, on the io scheduler, so each subscription sends a fresh message.
 */
package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers

/**
 * Sends cancel topic request for the current conversation
 */
internal class TopicCancel {
    lateinit var sessionContextDao: SessionContextDao
    lateinit var sessionIdProvider: Provider<String>
    lateinit var channelIdProvider: Provider<String>
    lateinit var ambClient: AMBClient

    fun cancelTopic(): Completable {
        return Single.fromCallable {
            ChatMessage(CancelTopicMessage(sessionIdProvider.get(), sessionContextDao.get().currentConversationId))
        }
            .flatMapCompletable {
                publishMessage(it)
            }.subscribeOn(Schedulers.io())
    }

    protected fun publishMessage(chatMessage: ChatMessage): Completable {
        return ambClient.publish(channelIdProvider.get(), chatMessage)
    }

}
