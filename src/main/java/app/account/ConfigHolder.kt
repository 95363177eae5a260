package app.account

import okhttp3.Request

/**
 * Keeps the instance's CSRF user token and puts it on authentication requests.
 */
class ConfigHolder {

    /**
     * The user token the instance issued, or null while there is none.
     */
    @Volatile
    var userToken: String? = null

    fun addHeaders(builder: Request.Builder) {
        userToken?.let { builder.header(USER_TOKEN_HEADER, it) }
    }

    companion object {
        private const val USER_TOKEN_HEADER = "X-UserToken"
    }
}
