package com.zennetec.nowchat

import android.os.Handler
import com.zennetec.nowchat.repo.UnreadMessageCountRepo
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Asks the server for the number of unread chat messages. While a request is running,
 * [isPolling] is true, and the auth token must stay in place.
 */
class UnreadMessageCountPoller(
    private val unreadMessageCountRepo: UnreadMessageCountRepo,
    private val mainThreadHandler: Handler
) {
    @Volatile
    var isPolling = false
        private set

    /**
     * The last count received, or null before the first answer.
     */
    @Volatile
    var unreadMessageCount: Int? = null
        private set

    private var pollDisposable: Disposable? = null

    /**
     * Requests the count now, on the main thread's queue. A request still running is not
     * repeated.
     */
    fun pollImmediate() {
        mainThreadHandler.post {
            if (isPolling) return@post
            isPolling = true
            pollDisposable = unreadMessageCountRepo.fetchUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .subscribe({ count ->
                    unreadMessageCount = count
                    isPolling = false
                    NowChatLog.d("UnreadMessageCountPoller: $count unread messages")
                }, {
                    isPolling = false
                    NowChatLog.e("UnreadMessageCountPoller: Unable to fetch unread message count: ${it.message}")
                })
        }
    }
}
