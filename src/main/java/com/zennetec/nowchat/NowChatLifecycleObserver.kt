package com.zennetec.nowchat

import android.annotation.SuppressLint
import android.text.format.DateUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zennetec.nowchat.utilities.RxUtils
import com.zennetec.nowchat.utilities.defaultSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

/**
 * A LifecycleObserver capturing application life cycle and potentially causing side effects
 * based on the current state.
 */
class NowChatLifecycleObserver() : LifecycleObserver {

    /**
     * Flag to track if the host app has been in the background long enough to disconnect from amb
     */
    var hostBackgrounded = false
    private var backgroundTimer: Timer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Does nothing until NowChat.nowChat has been set.
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("App Lifecycle Starting")

        //Always register for network change events.
        nowChat.networkChangeHandler?.get()?.registerForNetworkChangeEvents()

        nowChat.messageSyncMonitor?.startMonitoring()

        // Cancelling here stops a pending disconnect when the app returns within the grace period,
        // so quick activity switches keep the AMB connection.
        synchronized(this) {
        backgroundTimer?.cancel()
        backgroundTimer = null

        //This flag indicates whether the app was in background for greater than a pre-determined
        //amount of time
        if (hostBackgrounded) {
            //Re-connect to AMB if not connected. Refresh messages when connect to amb.
            refreshChat()
            // Cleared so that a later start only refreshes again after another full background
            // period.
            hostBackgrounded = false
        }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("App Lifecycle Stopping")
        //Always unregister from network change events when we stop.
        nowChat.networkChangeHandler?.get()?.unregisterFromNetworkChangeEvents()
        nowChat.messageSyncMonitor?.stopMonitoring()

        // The sync is fire-and-forget: the subscription is not kept, and failures are only logged.
        nowChat.chatService?.get()?.syncMessages()?.defaultSchedulers()
            ?.subscribeBy(
                onError = { NowChatLog.e("Error syncing messages while backgrounding") },
                onComplete = { NowChatLog.d("Synced messages while backgrounding") }
            )

        //Start timer that will task app as backgrounded after 30 seconds.
        synchronized(this) {
        backgroundTimer = Timer(true).also {
            // Fires once after 30 x 1000 = 30000 ms on a daemon timer thread, which does not keep
            // the process alive.
            it.schedule(
                object : TimerTask() {
                    override fun run() {
                        synchronized(this@NowChatLifecycleObserver) {
                        // Only the timer that is still current may mark the app as backgrounded.
                        if (backgroundTimer !== it) return
                        // Runs on the timer's thread, not the main thread.
                        disconnectFromAMB()
                        //App is highly likely, though not guaranteed, to be backgrounded and not
                        //just switching activities. If the timer runs out disconnect from amb.
                        hostBackgrounded = true
                        }
                    }
                },
                DateUtils.SECOND_IN_MILLIS * SECONDS_UNTIL_APP_CONSIDERED_BACKGROUNDED
            )
        }
        }
    }

    @SuppressLint("CheckResult")
    private fun disconnectFromAMB() {
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("SnowChat AMB: Disconnecting from amb due to app backgrounding")
        // The result is observed on the io scheduler, and errors go to RxUtils.handleError.
        nowChat.chatService?.get()?.disconnectFromAMB()
            ?.observeOn(Schedulers.io())
            ?.subscribe({ NowChatLog.d("AMB disconnected due to backgrounding") }, { RxUtils.handleError(it) })
    }

    @SuppressLint("CheckResult")
    private fun refreshChat() {
        val nowChat = NowChat.nowChat ?: return

        NowChatLog.d("SnowChat AMB: Reconnecting to amb and updating conversation due to app foregrounding")
        // syncMessages() is called while building the chain, but andThen subscribes to it only
        // after the session is re-established.
        nowChat
            .establishUserSession(false, true)
            .andThen(nowChat.chatService.get().syncMessages())
            .observeOn(Schedulers.io())
            .subscribe(
                { NowChatLog.d("NowChat: Successfully refreshed session") },
                { throwable: Throwable ->
                    NowChatLog.e("NowChat: Failed to refreshSession session : ${throwable.message}")
                })
    }

    companion object {
        /**
         * Grace period before the app counts as backgrounded. Shorter values risk disconnecting
         * during plain activity switches.
         */
        private const val SECONDS_UNTIL_APP_CONSIDERED_BACKGROUNDED = 30L
    }
}
