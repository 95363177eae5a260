package com.zennetec.nowchat.repo

import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChatScope

/**
 * Holds the auth token the host app gave, in memory only.
 */
@NowChatScope
class AuthTokenRepo {
    @Volatile
    var authToken: AuthToken? = null

    val isLoggedIn: Boolean
        get() = authToken != null

    fun clear() {
        authToken = null
    }

    /**
     * The value of the Authorization header for the token, or null without one.
     */
    fun getAuthorizationHeader(): String? = authToken?.let {
        when (it.type) {
            AuthToken.Type.BASIC_AUTH -> "Basic ${it.value}"
            AuthToken.Type.ACCESS, AuthToken.Type.ID -> "Bearer ${it.value}"
        }
    }
}
