/*
 * Listens for network gains and losses through NetworkChangeNotifier and writes the new state into
 * the session context. When the network returns, it reconnects to AMB if ChatService reports that
 * a connection is needed. Events arrive only between registerForNetworkChangeEvents and
 * unregisterFromNetworkChangeEvents.
 */
package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

/**
 * Records the network state in the session context, and reconnects to the message channel when
 * the network comes back.
 */
@NowChatScope
class NetworkChangeHandler(
    private val networkChangeNotifier: NetworkChangeNotifier,
    private val sessionContextDao: SessionContextDao,
    private val chatServiceProvider: Provider<ChatService>
) {
    fun registerForNetworkChangeEvents() {
        // The work moves onto the RxJava io scheduler, so the session write and the reconnect do
        // not run on the thread that delivers the callback.
        networkChangeNotifier.register { connected ->
            Schedulers.io().scheduleDirect {
                sessionContextDao.applyUpdate {
                    networkConnectionState =
                        if (connected) NetworkConnectionState.CONNECTED else NetworkConnectionState.NOT_CONNECTED
                }
                // Fetched through the Provider when the event arrives, not when the handler is
                // built.
                val chatService = chatServiceProvider.get()
                if (connected && chatService.shouldConnectToAmb()) {
                    chatService.connectToAmb().subscribe(
                        { NowChatLog.d("NetworkChangeHandler: reconnected to AMB") },
                        { NowChatLog.e("NetworkChangeHandler: unable to reconnect to AMB: ${it.message}") }
                    )
                }
            }
        }
    }

    fun unregisterFromNetworkChangeEvents() {
        networkChangeNotifier.unregister()
    }
}
