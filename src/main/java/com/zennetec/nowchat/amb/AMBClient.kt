/*
 * Keeps one BayeuxClient at a time for the chat's message channel. connect creates or reuses it,
 * handshakes and resubscribes when it isn't connected, and starts one background loop that
 * long-polls it and pushes each message into a shared subject. The channel set outlives a lost
 * connection so the loop can subscribe them again; disconnect clears the set, stops the loop and
 * drops the client.
 */
package com.zennetec.nowchat.amb

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.Collections

/**
 * The client of the message channel (AMB). After connect it long-polls in the background and
 * delivers the messages of the subscribed channels through [getChannelObservable]. A lost
 * connection is re-established, with the channels subscribed again.
 */
@NowChatScope
class AMBClient(
    private val bayeuxClientProvider: BayeuxClientProvider,
    private val nowChat: NowChat,
    private val sessionContextDao: SessionContextDao
) {
    /**
     * A PublishSubject replays nothing, so an observer from getChannelObservable sees only
     * messages delivered after it subscribes.
     */
    private val messages = PublishSubject.create<ChannelMessage>()
    private val channels: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    @Volatile
    private var client: BayeuxClient? = null

    @Volatile
    private var polling = false

    fun connect(): Completable = Completable.fromAction {
        // The client is created once and kept until disconnect, so repeated connects reuse it.
        val bayeuxClient = client ?: bayeuxClientProvider.get().also { client = it }
        if (!bayeuxClient.isConnected) {
            bayeuxClient.handshake()
            channels.toList().forEach(bayeuxClient::subscribe)
        }
        startPolling(bayeuxClient)
    }.subscribeOn(Schedulers.io())

    fun disconnect(): Completable = Completable.fromAction {
        // polling is cleared before the client is dropped, so the loop exits on its next check or
        // after its current connect fails, instead of reconnecting.
        polling = false
        channels.clear()
        client?.disconnect()
        client = null
    }.subscribeOn(Schedulers.io())

    /**
     * Subscribes to the channel in the background; a failure is only logged, and the channel is
     * subscribed again on the next reconnect.
     */
    fun subscribe(channel: String) {
        // The channel is recorded first, so when no client exists yet the call below does nothing
        // and the next handshake subscribes it.
        channels.add(channel)
        Completable.fromAction { client?.subscribe(channel) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { NowChatLog.d("AMB: subscribed to $channel") },
                { NowChatLog.e("AMB: unable to subscribe to $channel: ${it.message}") }
            )
    }

    fun unsubscribe(channel: String): Completable = Completable.fromAction {
        channels.remove(channel)
        client?.unsubscribe(channel)
    }.subscribeOn(Schedulers.io())

    fun publish(channel: String?, chatMessage: ChatMessage): Completable = Completable.fromAction {
        // With no client or no channel the Completable fails with IOException; the message is not
        // queued.
        val bayeuxClient = client ?: throw IOException("AMB is not connected")
        bayeuxClient.publish(channel ?: throw IOException("No channel to publish on"), chatMessage.message)
    }.subscribeOn(Schedulers.io())

    /**
     * The messages delivered on the channel.
     */
    fun getChannelObservable(channel: String): Observable<ChannelMessage> =
        messages.filter { it.channel == channel }

    private fun startPolling(bayeuxClient: BayeuxClient) {
        // A connect while the loop is already running returns here, so repeated connects don't
        // start a second loop.
        if (polling) return
        polling = true
        Schedulers.io().scheduleDirect { poll(bayeuxClient) }
    }

    private fun poll(bayeuxClient: BayeuxClient) {
        // The loop ends once disconnect clears polling or a different client is in place.
        while (polling && client === bayeuxClient) {
            try {
                if (!bayeuxClient.isConnected) {
                    bayeuxClient.handshake()
                    channels.toList().forEach(bayeuxClient::subscribe)
                    sessionContextDao.applyUpdate { ambState = AMBConnectionState.CONNECTED }
                }
                // Each connect() returns the messages of one poll; a message without a channel is
                // skipped.
                bayeuxClient.connect().forEach { message ->
                    val channel = message.channel ?: return@forEach
                    messages.onNext(ChannelMessage(channel, message))
                }
            } catch (e: IOException) {
                NowChatLog.e("AMB: connection lost: ${e.message}")
                bayeuxClient.disconnect()
                if (!polling) break
                sessionContextDao.applyUpdate { ambState = AMBConnectionState.NOT_CONNECTED }
                try {
                    // The next attempt waits 2000 ms when the network is available, otherwise
                    // 10000 ms; an interrupt during the wait ends the loop.
                    Thread.sleep(if (bayeuxClientProvider.isNetworkAvailable()) RETRY_DELAY_MILLIS else OFFLINE_RETRY_DELAY_MILLIS)
                } catch (interrupted: InterruptedException) {
                    break
                }
            }
        }
    }

    companion object {
        private const val RETRY_DELAY_MILLIS = 2000L
        private const val OFFLINE_RETRY_DELAY_MILLIS = 10000L
    }
}
