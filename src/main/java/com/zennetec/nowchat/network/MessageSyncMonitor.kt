/*
 * Runs a background timer between startMonitoring and stopMonitoring; on each tick it syncs
 * messages only while the chat service says the channel should be connected.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * While monitoring, syncs the messages at a fixed interval, so that messages missed by the
 * message channel still arrive.
 */
class MessageSyncMonitor(private val chatService: ChatService) {
    private var monitorDisposable: Disposable? = null

    fun startMonitoring() {
        // A second start while a timer is live does nothing, so one timer runs at a time; after
        // stop, start begins a fresh one.
        if (monitorDisposable?.isDisposed == false) return
        // A failed sync completes quietly, so one error does not end the timer.
        monitorDisposable = Observable.interval(SYNC_INTERVAL_SECONDS, SYNC_INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
            .filter { chatService.shouldConnectToAmb() }
            .flatMapCompletable { chatService.syncMessages().onErrorComplete() }
            .subscribe({}, { NowChatLog.e("MessageSyncMonitor: ${it.message}") })
    }

    fun stopMonitoring() {
        monitorDisposable?.dispose()
        monitorDisposable = null
    }

    companion object {
        /**
         * The first sync runs 60 seconds after start, not at once.
         */
        private const val SYNC_INTERVAL_SECONDS = 60L
    }
}
