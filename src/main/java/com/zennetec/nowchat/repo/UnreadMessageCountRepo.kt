package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.PlatformService
import dagger.Lazy
import io.reactivex.Single

/**
 * Reads the unread message count from the server. Without a signed-in user the count is 0 and no
 * request is made.
 */
class UnreadMessageCountRepo(
    private val platformService: Lazy<PlatformService>,
    private val authManager: Lazy<AuthManager>,
    private val nowChat: NowChat
) {
    fun fetchUnreadMessageCount(): Single<Int> = Single.defer {
        if (!authManager.get().isLoggedIn) {
            Single.just(0)
        } else {
            platformService.get().fetchUnreadMessageCount().map { it.count ?: 0 }
        }
    }
}
