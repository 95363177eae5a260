/*
 * Manages login state through an auth token repository. It stores a token only when its value is
 * non-empty, reports whether a user is logged in, and clears the token on logout unless
 * unread-message polling is active. It also declares exception types for token failures.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.repo.AuthTokenRepo
import retrofit2.HttpException
import io.reactivex.Completable

@NowChatScope
open class AuthManager(
    private val authTokenRepo: AuthTokenRepo,
    private val unreadMessageCountPoller: UnreadMessageCountPoller
) {
    val isLoggedIn: Boolean
        get() = authTokenRepo.isLoggedIn

    /**
     * While the poller runs, logout does nothing, so callers cannot assume the token is gone
     * afterwards.
     */
    fun logout() = if (!unreadMessageCountPoller.isPolling) {
        authTokenRepo.clear()
    } else {
        // Don't clear the auth token if we're currently polling messages
    }

    fun processUserToken(authToken: AuthToken): Completable {
        if (authToken.value.isEmpty()) {
            // An empty token value fails immediately, and nothing is stored.
            return Completable.error(NullTokenException())
        } else {
            // The token is stored only when the Completable is subscribed.
            return Completable.fromAction {
                authTokenRepo.authToken = authToken
            }
        }
    }

    class NullTokenException() : Exception()

    class InvalidTokenException(val httpException: HttpException) : Exception()

    class InstancePluginNotInstalledException : Exception()
}
